/*
 * Forwards a button click to StartActivity.onStartClicked, using the activity passed in at
 * construction.
 */
package app.wallpaper;

import android.view.View;

import com.solmerix.lofiwallpaper.StartActivity;

public class StartButtonListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartButtonListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onStartClicked();
    }
}
