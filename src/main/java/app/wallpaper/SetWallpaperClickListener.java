/*
 * Sets WallActivity's bitmap as the home wallpaper through the one-argument setBitmap, then
 * confirms in a Snackbar and closes the chooser dialog.
 */
package app.wallpaper;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.solmerix.lofiwallpaper.WallActivity;

import java.io.IOException;

public class SetWallpaperClickListener implements View.OnClickListener {
    public final WallActivity activity;

    public SetWallpaperClickListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        try {
            // Unlike the lock-screen listeners, this one has no version check; a null bitmap
            // leaves the click without effect and the dialog open.
            if (activity.bitmap != null){
                activity.wallpaperManager.setBitmap(activity.bitmap);
                Snackbar snackbar = Snackbar.make(activity.rootView, "Wallpaper Set Successfully!!", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
                activity.chooserDialog.dismiss();
            }
        } catch (IOException e){
            // An IOException from the wallpaper manager still closes the dialog, after a failure
            // Snackbar.
            e.printStackTrace();
            Snackbar snackbar = Snackbar.make(activity.rootView, "Downloading WallPaper Failed!!", Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();
            activity.chooserDialog.dismiss();
        }
    }
}
