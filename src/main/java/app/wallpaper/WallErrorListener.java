package app.wallpaper;

import c.a.b.u;

public class WallErrorListener
        implements c.a.b.q.a_2 {

    /**
     * The task argument is not kept. Failures are only printed.
     */
    public WallErrorListener (WallTabFragment.WallJsonTask task){

    }

    @Override
    public void a(u error) {
        error.printStackTrace();
    }
}
