// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in a layout. It loads nothing and makes no network call. */
public class AdView extends View {

    /**
     * Unlike the SDK's AdView, which is a ViewGroup, this extends plain View.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
