/*
 * Opens the category screen the way a category tap does, with the name under "Cat", and points it
 * at a feed served by Feeds. The tests check which entries the screen keeps, its three-column
 * grid, a tap into the wallpaper screen, and what an entry without a category does. The grid
 * helpers come from MainActivityTest.
 */
package com.solmerix.lofiwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatActivityTest {
    Feeds feeds;

    /** Opens the category screen as a category tap does, reading this feed. */
    CatActivity open(String category, String feed) {
        ActivityController<CatActivity> controller = Robolectric.buildActivity(CatActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("Cat", category));
        // The activity object exists before setup runs its lifecycle, so the feed address is in
        // place before onCreate fetches it.
        controller.get().jsonUrl = feed;
        return controller.setup().visible().get();
    }

    CatActivity openWithFeed(String category) throws Exception {
        feeds = new Feeds();
        return open(category, feeds.feed("/wall.json", "/a.png", "Rain", "/b.png", "Night", "/c.png", "rainy City"));
    }

    @Test
    public void categoryScreenShowsOnlyItsCategoryInThreeColumnsAndATapOpensTheWallpaper() throws Exception {
        // RAIN keeps Rain and rainy City but not Night, so case is ignored and the category need
        // not equal the name exactly.
        CatActivity activity = openWithFeed("RAIN");
        assertEquals("RAIN", activity.getTitle().toString());
        RecyclerView recycler = activity.findViewById(R.id.catRecycler);
        MainActivityTest.waitForThumbnails(recycler, 2);
        assertEquals(Set.of(feeds.base + "/a.png", feeds.base + "/c.png"), MainActivityTest.images(activity.items));
        // At 320 pixels wide, for example, cells are 106 wide and 106 * 16 / 9 = 188 tall, with
        // integer division throughout.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        MainActivityTest.assertGrid(recycler, 3, width, width * 16 / 9);
        MainActivityTest.tapOpensTheWallpaper(activity, recycler.getChildAt(1), activity.items);
    }

    @Test
    public void anEmptyCategoryKeepsEveryItem() throws Exception {
        CatActivity activity = openWithFeed("");
        MainActivityTest.waitForThumbnails(activity.findViewById(R.id.catRecycler), 3);
        assertEquals(3, activity.items.size());
    }

    @Test
    public void anEntryWithoutCategoryStopsParsingAndLeavesNoAdapter() throws Exception {
        feeds = new Feeds();
        String img = feeds.serve("/a.png", 200, Feeds.png(0xFF0000FF));
        // The middle entry has no "cat" key; the checks below show that parsing stops there, with
        // only the first item kept and no adapter attached.
        CatActivity activity = open("", feeds.serve("/wall.json", 200,
                ("{\"wops\":[{\"img\":\"" + img + "\",\"cat\":\"Rain\"},{\"img\":\"" + img + "\"},{\"img\":\"" + img + "\",\"cat\":\"Night\"}]}").getBytes()));
        Feeds.waitFor(() -> activity.items.size() == 1);
        assertNull(activity.recycler.getAdapter());
        assertNull(activity.adapter);
    }
}
