/*
 * Shows one wallpaper full screen from the URL in the "Img" extra and lets the user set it as
 * wallpaper or save it as a JPEG. Picasso loads the image twice: once scaled into the ImageView,
 * and once at full size into bitmapTarget, which stores it in the bitmap field both buttons depend
 * on. On Android N and later, setting the wallpaper goes through a home/lock/both chooser dialog;
 * before that it is set directly. Saving runs SaveWallpaperTask after a storage permission check.
 * Either button then calls showRandomAd, which may show an interstitial or rewarded ad requested
 * in onCreate.
 */
package com.solmerix.lofiwallpaper;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.wallpaper.InterstitialAdCallback;
import app.wallpaper.MediaScanListener;
import app.wallpaper.RewardedAdCallback;
import app.wallpaper.SetBothWallpapersClickListener;
import app.wallpaper.SetLockScreenClickListener;
import app.wallpaper.SetWallpaperClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class WallActivity extends AppCompatActivity {
    public View rootView;
    public Button setWallpaperButton;
    public ImageButton downloadButton;
    public ImageView wallpaperView;
    /**
     * Filled only on the Android N path of the set-wallpaper click, right before the chooser's
     * button listeners are attached.
     */
    public WallpaperManager wallpaperManager;
    public String imageUrl;
    public Dialog chooserDialog;
    /**
     * Neither ad field is assigned in this class. showRandomAd checks each for null and logs a
     * message instead of showing an ad.
     */
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public String logTag = "tag";
    /**
     * Full-size image, null until bitmapTarget receives it; both buttons read it and treat null as
     * still loading.
     */
    public Bitmap bitmap;
    /**
     * Kept in a field because Picasso holds targets only weakly, so a target created inline could
     * be collected before the load finishes and the bitmap would never arrive. A failed load
     * leaves bitmap null.
     */
    public Target bitmapTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
            bitmap = loadedBitmap;
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar and hides the bar, so the image fills the
        // screen.
        getWindow().getDecorView().setSystemUiVisibility(
                          View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_wall);
        //Initializing ads for wallpaper
        AdRequest adRequest = new AdRequest.Builder().build();
        // Both ads load asynchronously with callbacks given this activity; until they arrive,
        // showRandomAd finds the fields null.
        InterstitialAd.load(this,getString(R.string.inter), adRequest, new InterstitialAdCallback(this));
        AdRequest rewardedRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        RewardedAd.load(this, getString(R.string.rewarded), rewardedRequest, new RewardedAdCallback(this));
        //findViewById
        rootView = findViewById(R.id.rootView);
        setWallpaperButton = findViewById(R.id.setwp);
        downloadButton = findViewById(R.id.down);
        wallpaperView = findViewById(R.id.wp);
        //Get ImageUrl
        imageUrl  = getIntent().getStringExtra("Img");
        //Setting the Dialog View
        chooserDialog = new Dialog(this);
        //Loading the wallpaper Image
        Picasso.get().load(imageUrl)
                .placeholder(R.mipmap.loading)
                .fit()
                .centerInside()
                .into(wallpaperView,null);

        // A second, unscaled load of the same URL, so the wallpaper and the saved file use the
        // full image rather than the fitted copy in the view.
        Picasso.get().load(imageUrl).into(bitmapTarget);
        // The load is asynchronous, so bitmap is usually still null when this prints.
        System.out.println("image url = "+bitmap);

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar s = null;
                Snackbar settingWallpaperSnackbar = Snackbar.make(v, "Setting Wallpaper", Snackbar.LENGTH_LONG);
                settingWallpaperSnackbar.setAction("Action", null);
                settingWallpaperSnackbar.show();
                WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                    // A null bitmap means the full-size load has not finished or has failed, and
                    // the user is told to wait instead.
                    if (bitmap != null) {
                        // From Android N the platform can target the home and lock screens
                        // separately. A chooser dialog with three buttons is shown, and each
                        // button's listener receives this activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            chooserDialog.setContentView(R.layout.choose_screen);
                            // Touching outside cannot close the dialog; onBackPressed dismisses it
                            // instead.
                            chooserDialog.setCanceledOnTouchOutside(false);
                            chooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            Button homeScreenButton = chooserDialog.findViewById(R.id.scrHome);
                            Button lockScreenButton = chooserDialog.findViewById(R.id.scrLock);
                            Button bothScreenButton = chooserDialog.findViewById(R.id.scrBoth);
                            wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                            homeScreenButton.setOnClickListener(new SetWallpaperClickListener(WallActivity.this));
                            lockScreenButton.setOnClickListener(new SetLockScreenClickListener(WallActivity.this));
                            bothScreenButton.setOnClickListener(new SetBothWallpapersClickListener(WallActivity.this));
                            chooserDialog.show();
                        } else {
                            try
                            {
                                // Before N only the single system wallpaper is set, and an
                                // IOException from the manager is reported in a snackbar.
                                manager.setBitmap(bitmap);
                                s = Snackbar.make(v, "Wallpaper Set Successfully!!", Snackbar.LENGTH_LONG);
                                s.setAction("Action", null);
                                s.show();
                            }
                            catch(IOException e)
                            {
                                e.printStackTrace();
                                s = Snackbar.make(v, "Setting WallPaper Failed!!", Snackbar.LENGTH_LONG);
                                s.setAction("Action", null);
                                s.show();
                            }
                    }
                    }
                    else {
                        s = Snackbar.make(v, "sorry ,We are still Loading the image", Snackbar.LENGTH_LONG);
                        s.setAction("Action", null);
                        s.show();
                    }
                // Runs on every click whichever branch was taken, including the still-loading
                // case.
                showRandomAd();
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar snackbar = Snackbar.make(v, "Downloading Wallpaper", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
                Snackbar s = null;
                boolean perm = false;
                // Runtime permission exists only from Android M. Without a grant, the system
                // prompt is requested with code 2, and this click reports failure without starting
                // the save.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.v(logTag, "Permission is granted");
                        perm = true;
                    } else {
                        Log.v(logTag, "Permission is revoked");
                        ActivityCompat.requestPermissions(WallActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        perm = false;
                    }
                } else { //permission is automatically granted on sdk<23 upon installation
                    Log.v(logTag, "Permission is granted");
                    perm = true;
                }
                if (perm == true) {
                    // The bitmap passed is null if loading is unfinished; the task then writes
                    // nothing and reports failure.
                    SaveWallpaperTask mt = new SaveWallpaperTask();
                    // The task says whether the file was written once it is done.
                    mt.execute(bitmap);
                } else {
                    s = Snackbar.make(v, "Downloading WallPaper Failed!!", Snackbar.LENGTH_LONG);
                    s.setAction("Action", null);
                    s.show();
                }
                showRandomAd();
            }
        });
    }
    //Cancel the dialog box on back button pressed
    @Override
    public void onBackPressed() {
        // Back first closes an open chooser and only leaves the activity when none is showing.
        if (chooserDialog.isShowing()) {
            chooserDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }
    //Saving The Wallpaper As asynchronous Task
    public class SaveWallpaperTask extends AsyncTask<Bitmap, Void, Void> {
        public File outputFile;
        public boolean saved;
        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground. It builds DCIM/Wallpapers under
            // external storage and names the file with a random number from 0 to 9999, such as
            // Wallpaper-427.jpg; a repeated number writes over the earlier file.
            File dir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Wallpapers");
            dir.mkdirs();
            String fileName = "Wallpaper-" + (new Random()).nextInt(10000) + ".jpg";
            outputFile = new File(dir, fileName);
        }

        @Override
        public Void doInBackground(Bitmap... loadedImage) {
            try {
                // Checks the field but writes the bitmap passed to execute, which is the same
                // object as the field at the moment of the click.
                if(bitmap!=null) {
                    FileOutputStream outputStream = new FileOutputStream(outputFile);
                    try {
                        // Quality 100 gives maximum JPEG quality; the finally block closes the
                        // stream even if compress or flush throws.
                        loadedImage[0].compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                    // Set only after the stream closes without an IOException, so any write or
                    // close failure leaves it false.
                    saved = true;
                    // Registers the new file with the media store so galleries can list it; the
                    // scan result goes to MediaScanListener.
                    MediaScannerConnection.scanFile(getApplicationContext(),
                            new String[]{outputFile.getAbsolutePath()},
                            null, new MediaScanListener(WallActivity.this));
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread after the background step. No click view is available here,
            // so the snackbar anchors to rootView.
            Snackbar s;
            if (saved) {
                s = Snackbar.make(rootView, "Wallpaper Downloaded Successfully!!", Snackbar.LENGTH_LONG);
            } else {
                s = Snackbar.make(rootView, "Downloading WallPaper Failed!!", Snackbar.LENGTH_LONG);
            }
            s.setAction("Action", null);
            s.show();
        }
    }
    //For Displaying random ads
    public void showRandomAd(){
        Random rand = new Random();
        // n is 0 to 6 with equal odds. 0 shows nothing (1 in 7); 1, 2, 3 and 5 show an
        // interstitial (4 in 7); 4 and 6 show a rewarded ad (2 in 7). The default branch never
        // runs.
        int  n = rand.nextInt(7);
        switch (n) {
            case 0:
                Log.d(logTag, "You Lucky Bastard");
                break;
            case 1:
            case 2:
            case 3:
            case 5:
                if(interstitialAd!=null){
                    interstitialAd.show(this);
                    Log.d(logTag,"The interstitial ad Shown Succsexfully");
                }else {
                    Log.d(logTag,"The interstitial ad wasn't ready yet.");
                }
                break;
            case 4:
            case 6:
                if (rewardedAd != null) {
                    // The earned-reward callback is empty, so watching the rewarded ad grants
                    // nothing in this class.
                    rewardedAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                        }
                    });
                } else {
                    Log.d(logTag, "The rewarded ad wasn't ready yet.");
                }
                break;
            default:
                Log.d(logTag, "I HAVE AIDS");
                break;
        }
    }
}
