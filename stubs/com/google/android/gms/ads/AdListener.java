// Stand-in for Google Mobile Ads (not served here): receives the stand-in InterstitialAd's load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
