/*
 * Previews a saved image whose path arrives in the IMAGE_PATH extra and shares it to a fixed app
 * or through a chooser. One onClick serves the three app buttons and the more button: it builds a
 * single ACTION_SEND intent with a file URI, then picks the target by view id. The home icon and
 * the back key both restart StartActivity as a new task with the old task cleared.
 */
package com.evrifen.funnyjokes;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evrifen.funnyjokes.Funny_jokes.constant.GIFImage;

import java.io.File;

public class ShareingActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView iv_whatsapp;
    private ImageView iv_facebook;
    private ImageView iv_instagram;
    private ImageView iv_Share_More;
    private GIFImage gifImage;
    private ImageView iv_Show_Image;
    private String image_path;
    private ImageView ivHomeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareing);

        Toolbar toolbar = findViewById(R.id.toolbar);
         setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        ivHomeIcon = findViewById(R.id.ivHomeIcon);
        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_facebook = findViewById(R.id.iv_facebook);
        iv_instagram = findViewById(R.id.iv_instagram);
        iv_Share_More = findViewById(R.id.iv_Share_More);
        iv_Show_Image = findViewById(R.id.iv_Show_Image);
        // A missing extra leaves the preview empty; decodeFile returns null for a file it cannot
        // read, which also leaves it blank.
        image_path = getIntent().getStringExtra("IMAGE_PATH");
        if (image_path != null)
            iv_Show_Image.setImageBitmap(BitmapFactory.decodeFile(image_path));

        ivHomeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ShareingActivity.this, StartActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // back from StartActivity cannot return here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        iv_whatsapp.setOnClickListener(this);
        iv_facebook.setOnClickListener(this);
        iv_instagram.setOnClickListener(this);
        iv_Share_More.setOnClickListener(this);


    }


    @Override
    public void onBackPressed() {
        // super finishes this activity, and the new StartActivity then replaces the whole task.
        super.onBackPressed();
        Intent i = new Intent(this, StartActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        // image_path must be non-null here; the null check in onCreate only guards the preview,
        // not these clicks.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image_path)));


        switch (view.getId()) {
            case R.id.iv_whatsapp:
                // Setting the package limits the intent to that one app; if it is not installed,
                // startActivity throws and the catch shows a toast instead.
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareingActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareingActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_instagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareingActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Share_More:
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
        }


    }
}
