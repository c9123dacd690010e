package app.wallpaper;

import c.a.b.u;

import com.solmerix.lofiwallpaper.CatActivity;

public class CatActivityErrorListener
        implements c.a.b.q.a_2 {

    /**
     * The owner argument is not kept. Errors are only printed.
     */
    public CatActivityErrorListener (CatActivity.WallpaperListTask owner){

    }

    @Override
    public void a(u error) {
        error.printStackTrace();
    }
}
