package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view: an empty view that logs each ad request
 * under the tag "Ads", as no ad network can be reached.
 */
public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This only logs; the real AdView requests an ad over the network and shows it in the banner.
     */
    public void loadAd(AdRequest request) {
        Log.d("Ads", "ad requested for banner " + getId());
    }
}
