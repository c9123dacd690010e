/*
 * Gives the main screen's view pager its two pages, building a new fragment each time the pager
 * asks and titling each page from TAB_TITLES, whose length also sets the page count.
 */
package app.wallpaper.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.wallpaper.CatTabFragment;
import app.wallpaper.WallTabFragment;

import com.solmerix.lofiwallpaper.R;

/**
 * The main screen's two pages: wallpapers, then categories.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    public static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        // Only the page on screen is resumed; the other page stays started until it is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position except 0 gives a category page.
        return position == 0 ? new WallTabFragment() : new CatTabFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
