/*
 * Handles a failed Volley request from WallTabFragment by printing the stack trace; the grid gets
 * no adapter.
 */
package app.wallpaper;

import com.android.volley.VolleyError;

public class WallErrorListener
        implements com.android.volley.Response.ErrorListener {

    public WallErrorListener (WallTabFragment.WallJsonTask task){

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
