/*
 * Stand-in for the ad service's ad loader (AppOnAdActivity.apponAds). It loads no ad and opens
 * no link: it logs, under the tag "AppOnAds", what the game asks of it.
 */
package com.garlevel.ads;

import android.util.Log;

public class AppOnAds {

    private AppOnAdActivity context;

    AppOnAds(AppOnAdActivity context) {
        this.context = context;
    }

    public AppOnAdActivity getContext() {
        return context;
    }

    public void loadAd(int place) {
        Log.i(AppOnAdActivity.TAG, "loadAd " + place);
    }

    public void openGiftBoxLink() {
        Log.i(AppOnAdActivity.TAG, "openGiftBoxLink");
    }
}
