/*
 * Drives the main screen end to end against feeds served by Feeds. start sets each tab's feed
 * address as the tab attaches, before the tab reads it, and keeps both tabs for the checks. The
 * static helpers wait for thumbnails, check grid sizes, collect image URLs and check a tap's
 * intent; CatActivityTest reuses them. The tests cover the tabs and banner, both grids, taps into
 * the wallpaper and category screens, and HTTP errors.
 */
package com.solmerix.lofiwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.CatTabFragment;
import app.wallpaper.WallItem;
import app.wallpaper.WallTabFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    Feeds feeds;
    WallTabFragment wallTab;
    CatTabFragment catTab;

    /** Starts the main screen as Start does, with its tabs pointed at these feeds before they read them. */
    MainActivity start(String wallFeed, String catFeed) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The listener is registered before setup so it sees the first attach; false limits it to
        // fragments added directly to this manager, not to their children.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager manager, Fragment fragment, Context context) {
                if (fragment instanceof WallTabFragment) {
                    wallTab = (WallTabFragment) fragment;
                    wallTab.jsonUrl = wallFeed;
                } else {
                    catTab = (CatTabFragment) fragment;
                    catTab.jsonUrl = catFeed;
                }
            }
        }, false);
        MainActivity activity = controller.setup().visible().get();
        // The pager builds both pages, so both tabs attach even though only the first is on
        // screen.
        Feeds.waitFor(() -> wallTab != null && catTab != null);
        return activity;
    }

    MainActivity startWithFeeds() throws Exception {
        feeds = new Feeds();
        // Four wallpapers and two categories; the grid tests below count on these sizes.
        return start(feeds.feed("/wall.json", "/a.png", "Rain", "/b.png", "Night", "/c.png", "City", "/d.png", "Rain"),
                feeds.feed("/cat.json", "/rain.png", "Rain", "/night.png", "Night"));
    }

    /** Waits until every cell of the grid shows its thumbnail. */
    static void waitForThumbnails(RecyclerView recycler, int count) throws Exception {
        Feeds.waitFor(() -> {
            // Only laid-out cells are counted, so count must not exceed what fits on screen.
            if (recycler.getChildCount() != count) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                // A cell counts as loaded once its image view has any drawable.
                if (((ImageView) recycler.getChildAt(i).findViewById(R.id.rowimg)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Checks the grid's column count and the size of every cell. */
    static void assertGrid(RecyclerView recycler, int columns, int cellWidth, int cellHeight) {
        assertEquals(columns, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View cell = recycler.getChildAt(i).findViewById(R.id.rowimg);
            // These are the sizes set in the layout params, not measured sizes.
            assertEquals(cellWidth, cell.getLayoutParams().width);
            assertEquals(cellHeight, cell.getLayoutParams().height);
        }
    }

    static Set<String> images(List<WallItem> items) {
        // A set, so order and duplicate URLs are not compared.
        Set<String> images = new HashSet<>();
        for (WallItem item : items) {
            images.add(item.image);
        }
        return images;
    }

    /** Taps a grid cell and checks that the wallpaper screen opens with the extras of the item it shows. */
    static void tapOpensTheWallpaper(Activity activity, View cell, List<WallItem> items) {
        cell.performClick();
        // The item is taken from the cell's adapter position, not its child index, so the check
        // holds however the cells are laid out.
        WallItem shown = items.get(((RecyclerView) cell.getParent()).getChildAdapterPosition(cell));
        // getNextStartedActivity removes the intent it returns; if no activity was started it
        // returns null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(shown.image, intent.getStringExtra("Img"));
        assertEquals(shown.category, intent.getStringExtra("Cat"));
    }

    @Test
    public void mainScreenHasTwoTitledTabsAndTheBanner() throws Exception {
        feeds = new Feeds();
        // Empty feeds, because this test needs only the tabs and the banner.
        MainActivity activity = start(feeds.serve("/wall.json", 200, "{\"wops\":[]}".getBytes()), feeds.serve("/cat.json", 200, "{\"wops\":[]}".getBytes()));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_text_1), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_text_2), tabs.getTabAt(1).getText().toString());
        // Checks only that the layout holds an AdView and left it visible.
        assertTrue(activity.adView instanceof AdView);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void wallpapersTabShowsTheFeedAsAThreeColumnGridOfThumbnails() throws Exception {
        MainActivity activity = startWithFeeds();
        RecyclerView recycler = activity.findViewById(R.id.mainRecycler);
        waitForThumbnails(recycler, 4);
        assertEquals(Set.of(feeds.base + "/a.png", feeds.base + "/b.png", feeds.base + "/c.png", feeds.base + "/d.png"), images(wallTab.items));
        // At 320 pixels wide, for example, cells are 106 by 188.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        assertGrid(recycler, 3, width, width * 16 / 9);
    }

    @Test
    public void wallpaperTapOpensTheWallpaperScreenWithThatCellsImageAndCategory() throws Exception {
        MainActivity activity = startWithFeeds();
        RecyclerView recycler = activity.findViewById(R.id.mainRecycler);
        waitForThumbnails(recycler, 4);
        tapOpensTheWallpaper(activity, recycler.getChildAt(2), wallTab.items);
    }

    @Test
    public void categoriesTabShowsATwoColumnSquareGridAndATapOpensTheCategory() throws Exception {
        MainActivity activity = startWithFeeds();
        RecyclerView recycler = activity.findViewById(R.id.Recycler2);
        waitForThumbnails(recycler, 2);
        // Two columns of square cells, for example 160 by 160 at 320 pixels wide.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 2;
        assertGrid(recycler, 2, width, width);
        View cell = recycler.getChildAt(1);
        cell.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatActivity.class.getName(), intent.getComponent().getClassName());
        // The expected category comes from the tapped cell's adapter position.
        assertEquals(catTab.items.get(recycler.getChildAdapterPosition(cell)).category, intent.getStringExtra("Cat"));
    }

    @Test
    public void aServerErrorReachesTheErrorListenersAndLeavesNoGrid() throws Exception {
        feeds = new Feeds();
        PrintStream err = System.err;
        // Output from the error listeners is captured from System.err; autoflush makes each
        // println visible to the wait below at once.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            // Volley reports a 500 as ServerError and a 404 as ClientError, so both listeners have
            // run once both names appear.
            start(feeds.serve("/wall.json", 500, new byte[0]), feeds.serve("/cat.json", 404, new byte[0]));
            Feeds.waitFor(() -> printed.toString().contains("com.android.volley.ServerError")
                    && printed.toString().contains("com.android.volley.ClientError"));
        } finally {
            // Restored in finally so that a timeout does not leave later tests writing into the
            // buffer.
            System.setErr(err);
        }
        assertNull(wallTab.recycler.getAdapter());
        assertNull(catTab.recycler.getAdapter());
    }
}
