// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
