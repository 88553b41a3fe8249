// Stand-in for Google Mobile Ads (not served here): hears the stand-in InterstitialAd's load end.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
