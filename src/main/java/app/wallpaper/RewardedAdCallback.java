package app.wallpaper;

import android.util.Log;

import com.solmerix.lofiwallpaper.WallActivity;

public class RewardedAdCallback extends c.b.b.a.a.d0.b_2 {
    public final WallActivity activity;

    public RewardedAdCallback(WallActivity activity){
        this.activity = activity;
    }

    /**
     * On a failed load, the activity's rewarded ad is cleared to null.
     */
    @Override
    public void a(c.b.b.a.a.k error){
        Log.d(activity.logTag, error.b);
        activity.rewardedAd = null;
    }

    /**
     * A loaded ad replaces whatever rewarded ad the activity held.
     */
    @Override
    public void b(Object ad){
        c.b.b.a.a.d0.a_2 rewardedAd = (c.b.b.a.a.d0.a_2) ad;
        activity.rewardedAd = rewardedAd;
        Log.d(activity.logTag, "Ad was loaded.");
    }
}
