/*
 * Handles a failed Volley request for CatActivity's wallpaper list by printing the stack trace;
 * the screen shows nothing about it.
 */
package app.wallpaper;

import com.android.volley.VolleyError;

import com.solmerix.lofiwallpaper.CatActivity;

public class CatActivityErrorListener
        implements com.android.volley.Response.ErrorListener {

    public CatActivityErrorListener (CatActivity.WallpaperListTask owner){

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
