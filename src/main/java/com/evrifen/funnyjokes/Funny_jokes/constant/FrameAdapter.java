/*
 * Feeds a RecyclerView with cards built from a list of GIFImage items and turns taps into a share
 * screen plus an interstitial ad. Binding picks the loader from the item: items flagged drawable
 * carry a resource id as text, and the rest go through Glide. A tap starts ShareActivity with the
 * tapped item as the "imagePath" extra, then shows the current interstitial only if it has
 * finished loading. The ad is created and loaded from onCreateViewHolder and reloaded whenever it
 * is closed, so nothing can be shown until the first holder exists.
 */
package com.evrifen.funnyjokes.Funny_jokes.constant;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrifen.funnyjokes.Funny_jokes.Listwallpper;
import com.evrifen.funnyjokes.R;
import com.evrifen.funnyjokes.ShareActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    ArrayList<GIFImage> images = new ArrayList<>();
    Context context;
    InterstitialAd mInterstitialAdMob;

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView card;
        ImageView image;
        final FrameAdapter adapter;

        public ViewHolder(FrameAdapter frameAdapter, View view) {
            super(view);
            this.adapter = frameAdapter;
            this.card = view.findViewById(R.id.itemofframe);
            this.image = view.findViewById(R.id.frame);
            this.card.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View view) {
                    Intent intent = new Intent(adapter.context, ShareActivity.class);
                    // getAdapterPosition is read at click time, so the extra matches the item
                    // currently bound to this recycled holder. GIFImage is Serializable, which
                    // lets it pass as an extra.
                    intent.putExtra("imagePath", adapter.images.get(getAdapterPosition()));
                    adapter.context.startActivity(intent);
                    // The activity is started before the ad check; if no ad has loaded yet, the
                    // tap only opens the share screen.
                    FrameAdapter.this.ShowGoogleInterstitial();
                }
            });
        }
    }

    public FrameAdapter(Listwallpper activity, ArrayList<GIFImage> images) {
        this.context = activity;
        this.images = images;

    }

    public int getItemCount() {
        return this.images.size();
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (images.get(position).isdrawable()) {
            // The path must be a decimal integer string, such as "123" becoming resource id 123.
            // Any other text makes Integer.valueOf throw NumberFormatException.
            viewHolder.image.setImageResource(Integer.valueOf(this.images.get(position).getImagepath()));
        } else {
            // The suffix test is case-sensitive, so "cat.GIF" falls through to the bitmap branch.
            if (images.get(position).getImagepath().endsWith(".gif")) {
                Glide.with(this.context).load(this.images.get(position).getImagepath()).into(viewHolder.image);
            } else {
                // asBitmap decodes a single still frame rather than an animation.
                Glide.with(this.context).load(this.images.get(position).getImagepath()).asBitmap().into(viewHolder.image);
            }
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each new holder replaces the shared interstitial with a fresh instance and starts
        // loading it. Every click then uses whichever instance was created last.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        return new ViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gif_view, viewGroup, false));
    }


    /**
     * Only builds and configures the ad; loading and showing happen elsewhere.
     */
    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitial = new InterstitialAd(this.context);
        interstitial.setAdUnitId(this.context.getString(R.string.interstitial_full_screen));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing an ad loads the next one into the same field, so a later tap has one
                // ready.
                loadAdmobAd();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        return interstitial;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void ShowGoogleInterstitial() {
        // The field stays null until the first holder is created.
        if (mInterstitialAdMob != null) {
            if (mInterstitialAdMob.isLoaded()) {
                mInterstitialAdMob.show();
            }
        }
    }
}
