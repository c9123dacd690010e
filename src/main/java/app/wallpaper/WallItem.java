/*
 * One list entry: image holds the URL from "img", and category holds the "cat" value.
 */
package app.wallpaper;

public class WallItem{
    public String image;
    public String category;

    public WallItem( String image, String category){
        this.image = image;
        this.category = category;
    }
}
