// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads;

/** Told when an interstitial ad closes. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
