/*
 * Sets WallActivity's bitmap as the lock screen wallpaper only when clicked, then shows a Snackbar
 * and closes the chooser dialog.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.os.Build;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.solmerix.lofiwallpaper.WallActivity;

import java.io.IOException;

public class SetLockScreenClickListener implements View.OnClickListener {
    public final WallActivity activity;

    public SetLockScreenClickListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            if (activity.bitmap != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // A null crop hint uses the whole bitmap, true allows backup, and FLAG_LOCK limits
                // the change to the lock screen; below API 24 or with no bitmap, nothing happens
                // and the dialog stays open.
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
