package app.wallpaper;

import c.a.b.u;

public class CatErrorListener
        implements c.a.b.q.a_2 {

    /**
     * The task argument is not kept. Failures are only printed.
     */
    public CatErrorListener (CatTabFragment.CatJsonTask task){

    }

    @Override
    public void a(u error) {
        error.printStackTrace();
    }
}
