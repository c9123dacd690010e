package app.wallpaper;

/**
 * Holds an adapter and a list position, stored without any checks.
 */
public class ClickPosition implements c.d.a.e_2 {
    public final WallAdapter adapter;
    public final int position;

    public ClickPosition(WallAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
}
