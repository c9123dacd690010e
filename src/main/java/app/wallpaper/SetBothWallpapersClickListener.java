/*
 * Applies WallActivity's bitmap as both the home and the lock screen wallpaper when clicked. The
 * result is reported in a Snackbar on the activity's root view, and the chooser dialog is closed.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.os.Build;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.solmerix.lofiwallpaper.WallActivity;

import java.io.IOException;

public class SetBothWallpapersClickListener implements View.OnClickListener {
    public final WallActivity activity;

    public SetBothWallpapersClickListener(WallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            // The flagged setBitmap overload exists only from API 24 (N); with a null bitmap or an
            // older device the click does nothing and the dialog stays open.
            if (activity.bitmap != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                activity.wallpaperManager.setBitmap(activity.bitmap);
                // A null crop hint uses the whole bitmap, true allows backup, and FLAG_LOCK
                // targets the lock screen.
                activity.wallpaperManager.setBitmap(activity.bitmap, null, true, WallpaperManager.FLAG_LOCK);
                Snackbar snackbar = Snackbar.make(activity.rootView, "Wallpaper Set Successfully!!", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
                activity.chooserDialog.dismiss();
            }
        } catch (IOException e){
            e.printStackTrace();
            Snackbar snackbar = Snackbar.make(activity.rootView, "Downloading WallPaper Failed!!", Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();
            activity.chooserDialog.dismiss();
        }
    }
}
