/*
 * Shows a grid of six image tiles that each open the Listwallpper screen, with a back arrow that
 * closes this screen. A click on a tile stores that tile's number in the static id field, starts
 * the list screen, and then shows a Facebook interstitial ad if one has finished loading. onCreate
 * loads the first ad before it wires up the views. The ad object is refreshed after each display
 * and released in onDestroy.
 */
package com.evrifen.funnyjokes.Funny_jokes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.evrifen.funnyjokes.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Funny_tablistActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it keeps the last picked tile number (1 to 6, or 0 before any click) beyond this
     * instance, and other classes can read it without an Intent extra.
     */
    public static int id = 0;
    ImageView ivBack;
    private ImageView fl1, fl2, fl3, fl4, fl5, fl6;
    InterstitialAd interstitialAd;
    /**
     * Must run after setContentView, because findViewById searches the layout that call inflates.
     */
    private void bind() {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fl1 = findViewById(R.id.fl1);
        fl1.setOnClickListener(this);
        fl2 = findViewById(R.id.fl2);
        fl2.setOnClickListener(this);
        fl3 = findViewById(R.id.fl3);
        fl3.setOnClickListener(this);
        fl4 = findViewById(R.id.fl4);
        fl4.setOnClickListener(this);
        fl5 = findViewById(R.id.fl5);
        fl5.setOnClickListener(this);
        fl6 = findViewById(R.id.fl6);
        fl6.setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each case sets id before startActivity, so the value is in place before the launched
        // screen starts. For example, clicking fl3 leaves id at 3. A click from any view not
        // listed here does nothing.
        Intent i = new Intent(this, Listwallpper.class);
        switch (v.getId()) {
            case R.id.fl1:
                id = 1;
                startActivity(i);
                showFBInterestial();
                break;

            case R.id.fl2:
                id = 2;
                startActivity(i);
                showFBInterestial();
                break;

            case R.id.fl3:
                id = 3;
                startActivity(i);
                showFBInterestial();
                break;

            case R.id.fl6:
                id = 6;
                startActivity(i);
                showFBInterestial();
                break;

            case R.id.fl5:
                id = 5;
                startActivity(i);
                showFBInterestial();
                break;

            case R.id.fl4:
                id = 4;
                startActivity(i);
                showFBInterestial();
                break;


        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funny_tablist);
        // Runs before bind(), so interstitialAd is non-null by the time a tile can be clicked.
        LoadFBInterestial();
        bind();
    }
    private void LoadFBInterestial()
    {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_fb));

        // Every callback is empty, so readiness is checked only by polling isAdLoaded at click
        // time.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }
    /**
     * If the ad has not loaded yet, the click only opens the list screen. After a display, a new
     * ad is created and loaded so that a later click can show another one.
     */
    private void showFBInterestial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
            LoadFBInterestial();
        }
    }
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        // Releases only the ad object that the field currently holds.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
