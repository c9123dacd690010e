/*
 * Receives the result of an interstitial ad load for WallActivity. A loaded ad is stored in
 * activity.interstitialAd, while a failure logs the message and sets the field to null. A null
 * there means no ad is ready.
 */
package app.wallpaper;

import android.util.Log;

import com.solmerix.lofiwallpaper.WallActivity;

public class InterstitialAdCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final WallActivity activity;

    public InterstitialAdCallback(WallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error){
        Log.i(activity.logTag, error.getMessage());
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd){
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }
}
