/*
 * Closes StartActivity on click and then ends the whole process with System.exit(0).
 */
package app.wallpaper;

import android.view.View;

import com.solmerix.lofiwallpaper.StartActivity;

public class ExitButtonListener implements View.OnClickListener {
    public final StartActivity activity;

    public ExitButtonListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        System.exit(0);
    }
}
