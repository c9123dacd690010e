package app.wallpaper;

import android.util.Log;

import com.solmerix.lofiwallpaper.WallActivity;

public class InterstitialAdCallback extends c.b.b.a.a.z.b_2 {
    public final WallActivity activity;

    public InterstitialAdCallback(WallActivity activity){
        this.activity = activity;
    }

    /**
     * On a failed load, the activity's ad is cleared to null and the message is logged.
     */
    @Override
    public void a(c.b.b.a.a.k error){
        Log.i(activity.logTag, error.b);
        activity.interstitialAd = null;
    }

    /**
     * A loaded ad replaces whatever ad the activity held.
     */
    @Override
    public void b(Object ad){
        c.b.b.a.a.z.a_2 interstitialAd = (c.b.b.a.a.z.a_2) ad;
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }
}
