/*
 * Handles a failed Volley request from CatTabFragment by printing the stack trace; the grid is
 * left without an adapter.
 */
package app.wallpaper;

import com.android.volley.VolleyError;

public class CatErrorListener
        implements com.android.volley.Response.ErrorListener {

    public CatErrorListener (CatTabFragment.CatJsonTask task){

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
