/*
 * Receives the media scanner's completion callback for one file and only logs the scanned path
 * under the owning WallActivity's log tag; the content URI it is handed is ignored.
 */
package app.wallpaper;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.solmerix.lofiwallpaper.WallActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final WallActivity activity;

    public MediaScanListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i(activity.logTag, "Scanned " + path);
    }
}
