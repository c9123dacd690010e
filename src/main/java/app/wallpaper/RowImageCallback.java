/*
 * A Picasso callback for one row's image load: a successful load does nothing, and a failed load
 * only prints the exception's stack trace.
 */
package app.wallpaper;

/**
 * Holds an adapter and a list position, stored without any checks.
 */
public class RowImageCallback implements com.squareup.picasso.Callback {
    public final WallAdapter adapter;
    public final int position;

    public RowImageCallback(WallAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
