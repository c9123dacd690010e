// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Always loads, on the main thread; showing only logs. */
public class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    /**
     * Never calls the listener, which the SDK calls when a reward is earned.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.i("Ads", "rewarded shown");
    }
}
