/*
 * Tests the wallpaper screen as opened from a grid tap, with its image either served by Feeds or
 * deliberately not served. Most tests first wait for the full bitmap. They then press the set
 * button and its lock, home or both choices, download with and without storage permission, call
 * the ad callbacks and the random ad, and press back. Messages are checked by searching the window
 * for their text after idling the looper.
 */
package com.solmerix.lofiwallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import app.wallpaper.InterstitialAdCallback;
import app.wallpaper.RewardedAdCallback;

import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallActivityTest {
    /**
     * An opaque solid colour, so any pixel of the shown bitmap can be compared with it.
     */
    static final int COLOR = 0xFF336699;

    /** Opens the wallpaper screen as a grid tap does, for an image served at path (or not served). */
    WallActivity open(String path, boolean served) throws Exception {
        Feeds feeds = new Feeds();
        // When the image is not served, the URL points at the server but has no handler, so the
        // server answers 404 and the bitmap never arrives.
        String img = served ? feeds.serve(path, 200, Feeds.png(COLOR)) : feeds.base + path;
        return Robolectric.buildActivity(WallActivity.class, new Intent().putExtra("Img", img).putExtra("Cat", "Rain"))
                .setup().visible().get();
    }

    WallActivity openLoaded() throws Exception {
        WallActivity activity = open("/wall.png", true);
        // The tests that press buttons rely on the full bitmap being set first.
        Feeds.waitFor(() -> activity.bitmap != null);
        return activity;
    }

    static boolean says(WallActivity activity, String message) {
        // Idling first lets posted work, such as showing a message, run before the search.
        shadowOf(getMainLooper()).idle();
        return Feeds.shows(activity.getWindow().getDecorView(), message);
    }

    @Test
    public void showsTheImageAndFetchesTheFullBitmap() throws Exception {
        WallActivity activity = openLoaded();
        // The served PNG is 9 by 16, so these sizes show the bitmap was fetched at full size.
        assertEquals(9, activity.bitmap.getWidth());
        assertEquals(16, activity.bitmap.getHeight());
        Feeds.waitFor(() -> activity.wallpaperView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.wallpaperView.getDrawable()).getBitmap().getPixel(0, 0) == COLOR);
    }

    @Test
    public void setBeforeTheBitmapArrivesSaysItIsStillLoading() throws Exception {
        WallActivity activity = open("/missing.png", false);
        activity.setWallpaperButton.performClick();
        assertTrue(says(activity, "sorry ,We are still Loading the image"));
        // The chooser must stay closed while the bitmap is missing.
        assertFalse(activity.chooserDialog.isShowing());
    }

    @Test
    public void theChooserSetsLockHomeOrBothSaysSoAndCloses() throws Exception {
        WallActivity activity = openLoaded();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(activity));
        int[] buttons = {R.id.scrLock, R.id.scrHome, R.id.scrBoth};
        for (int button : buttons) {
            // Ten seconds of looper time lets the previous success message go, so the check below
            // sees only this round's message.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertFalse(says(activity, "Wallpaper Set Successfully!!"));
            activity.setWallpaperButton.performClick();
            assertTrue(activity.chooserDialog.isShowing());
            activity.chooserDialog.findViewById(button).performClick();
            assertTrue(says(activity, "Wallpaper Set Successfully!!"));
            assertFalse(activity.chooserDialog.isShowing());
            // After the lock button alone the home screen is still unset; the check after the loop
            // shows that a later button set it.
            if (button == R.id.scrLock) {
                assertSame(activity.bitmap, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
                assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
            }
        }
        assertSame(activity.bitmap, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void downloadWithoutThePermissionAsksForItAndSaysItFailed() throws Exception {
        WallActivity activity = openLoaded();
        activity.downloadButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The screen asks for the write permission alone, with request code 2, and still reports
        // failure.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertTrue(says(activity, "Downloading WallPaper Failed!!"));
    }

    @Test
    public void downloadWritesAJpegIntoTheWallpapersFolderAndScansIt() throws Exception {
        WallActivity activity = openLoaded();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.downloadButton.performClick();
        Feeds.waitFor(() -> says(activity, "Wallpaper Downloaded Successfully!!"));
        Feeds.waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Wallpapers"), saved.getParentFile());
        // The number after Wallpaper- varies, so only its pattern of one to four digits is
        // checked.
        assertTrue(saved.getName(), saved.getName().matches("Wallpaper-\\d{1,4}\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // FF D8 is the JPEG start-of-image marker, so the file was written as JPEG even though the
        // source was PNG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void downloadThatWritesNoFileSaysItFailed() throws Exception {
        WallActivity activity = openLoaded();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Wallpapers");
        // A plain file sits where the Wallpapers folder belongs, so the folder cannot be created
        // and no image can be written.
        assertTrue(folder.getParentFile().mkdirs() && folder.createNewFile());
        activity.downloadButton.performClick();
        Feeds.waitFor(() -> says(activity, "Downloading WallPaper Failed!!"));
        assertFalse(says(activity, "Wallpaper Downloaded Successfully!!"));
        // A second screen whose image never loads must also report failure, because it has no
        // bitmap to write; the permission granted above still holds.
        WallActivity loading = open("/missing.png", false);
        loading.downloadButton.performClick();
        Feeds.waitFor(() -> says(loading, "Downloading WallPaper Failed!!"));
    }

    @Test
    public void loadCallbacksKeepALoadedAdAndClearItOnAFailedLoad() throws Exception {
        WallActivity activity = openLoaded();
        // Both ads are present once the screen has loaded; each failed-load callback must then
        // clear its ad.
        assertNotNull(activity.interstitialAd);
        assertNotNull(activity.rewardedAd);
        new InterstitialAdCallback(activity).onAdFailedToLoad(new LoadAdError("No fill"));
        new RewardedAdCallback(activity).onAdFailedToLoad(new LoadAdError("No fill"));
        assertNull(activity.interstitialAd);
        assertNull(activity.rewardedAd);
    }

    @Test
    public void aRandomAdShowsWhenReadyAndIsReportedNotReadyOtherwise() throws Exception {
        WallActivity activity = openLoaded();
        // The ad kind is picked at random, so 100 calls make it near-certain that both kinds show;
        // at even odds, the chance of missing one is 2 in 2^100.
        for (int i = 0; i < 100; i++) {
            activity.showRandomAd();
        }
        activity.interstitialAd = null;
        activity.rewardedAd = null;
        for (int i = 0; i < 100; i++) {
            activity.showRandomAd();
        }
        // ShadowLog keeps every log line of the test, so this one string holds both phases.
        String logged = ShadowLog.getLogs().toString();
        assertTrue(logged.contains("interstitial shown"));
        assertTrue(logged.contains("rewarded shown"));
        assertTrue(logged.contains("The interstitial ad wasn't ready yet."));
        assertTrue(logged.contains("The rewarded ad wasn't ready yet."));
    }

    @Test
    public void backClosesTheChooserBeforeTheScreen() throws Exception {
        WallActivity activity = openLoaded();
        activity.setWallpaperButton.performClick();
        // The first back only closes the open chooser; the second finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.chooserDialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
