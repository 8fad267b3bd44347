// Stand-in for the ad SDK's interstitial: nothing is displayed, so showing it closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
    }

    /** No ad service is asked, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loaded and not yet shown. */
    public boolean a() {
        return loaded && !shown;
    }

    /** Shows the ad; the stand-in closes it at once. */
    public void b() {
        shown = true;
        if (listener != null) {
            listener.c();
        }
    }
}
