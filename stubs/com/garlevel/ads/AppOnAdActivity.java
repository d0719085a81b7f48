/*
 * Stand-in for the ad service's activity, which the game's activity extends. It shows no ad and
 * calls no server: it logs, under the tag "AppOnAds", what the game asks of it.
 */
package com.garlevel.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppOnAdActivity extends Activity {

    static final String TAG = "AppOnAds";

    public static AppOnAds apponAds;

    private static AppOnAdActivity adsActivity;

    private Handler adsHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsActivity = this;
        apponAds = new AppOnAds(this);
    }

    public static void enableAdvertise() {
        Log.i(TAG, "enableAdvertise");
    }

    public static void disableAdvertise() {
        Log.i(TAG, "disableAdvertise");
    }

    public static AppOnAdActivity getAdsActivity() {
        return adsActivity;
    }

    public Handler getAdsHandler() {
        return adsHandler;
    }

    public boolean isPackageExists(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
