/*
 * Receives the result of a rewarded ad load for WallActivity. A loaded ad goes into
 * activity.rewardedAd, while a failure logs the error at debug level and sets the field to null,
 * so null means no ad is available.
 */
package app.wallpaper;

import android.util.Log;

import com.solmerix.lofiwallpaper.WallActivity;

public class RewardedAdCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final WallActivity activity;

    public RewardedAdCallback(WallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error){
        Log.d(activity.logTag, error.getMessage());
        activity.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd rewardedAd){
        activity.rewardedAd = rewardedAd;
        Log.d(activity.logTag, "Ad was loaded.");
    }
}
