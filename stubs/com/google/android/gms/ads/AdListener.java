// Stand-in for Google Mobile Ads' AdListener (the SDK is not served here): the callbacks the app
// overrides, none of which is ever called, as no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
