/*
 * Shows one wallpaper category. It reads the category name from the "Cat" extra and sizes grid
 * cells from the screen width. It then starts a WallpaperListTask, which queues a Volley GET for
 * the JSON list; listener objects built around that task handle the response and any error. It
 * also loads a banner ad. Tapping an item opens WallActivity for that item, and filter narrows the
 * shared items list by category text.
 */
package com.solmerix.lofiwallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.CatActivityErrorListener;
import app.wallpaper.CatActivityJsonListener;
import app.wallpaper.WallAdapter;
import app.wallpaper.WallItem;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class CatActivity extends AppCompatActivity implements WallAdapter.OnItemClickListener {
    public String logTag = "tag";
    public String jsonUrl = "https://raw.githubusercontent.com/example-user/floorpapers/main/lofiwp.json";
    public RecyclerView recycler;
    public WallAdapter adapter;
    /**
     * Created empty in onCreate and read by position in onItemClick, so adapter positions must
     * index this list.
     */
    public ArrayList<WallItem> items;
    public Context context;
    public WallAdapter.OnItemClickListener listener;
    public String category;
    public int itemWidth, itemHeight;
    public AdView adView;

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(context, WallActivity.class);
        WallItem currentItem = items.get(position);
        // The tapped item's image URL goes under "Img" and its category under "Cat"; WallActivity
        // reads the "Img" extra to load the picture.
        intent.putExtra("Img",currentItem.image);
        intent.putExtra("Cat",currentItem.category);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);
        //Context
        context = this;
        //Listener
        listener = this;
        //Items
        items = new ArrayList<>();
        category = getIntent().getStringExtra("Cat");
        setTitle(category);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The grid has three equal columns with a 9:16 portrait cell. For a 1080-pixel screen the
        // column is 360 px wide and 360 * 16 / 9 = 640 px tall; integer division truncates both
        // steps.
        int gridColumnWidth = screenWidth / 3;
        itemWidth = gridColumnWidth;
        itemHeight = gridColumnWidth * 16 / 9;
        //Recycler view
        recycler = findViewById(R.id.catRecycler);
        //Getting the json file
        CatActivity.WallpaperListTask wallpaperListTask = new CatActivity.WallpaperListTask();
        // The task only enqueues the request. Volley performs the network call on its own threads
        // and delivers the result to the listeners on the main thread.
        wallpaperListTask.execute(jsonUrl);
        //Ads
        adView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public class WallpaperListTask extends AsyncTask<String, Void, Void> {
        public RequestQueue requestQueue;

        // enclosing activity, read by the response listeners
        public final CatActivity catActivity = CatActivity.this;

        @Override
        public Void doInBackground(String... urls) {
            // A new RequestQueue is built on each execution, using the activity context captured
            // from the enclosing instance.
            requestQueue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urls[0], null, new CatActivityJsonListener(this), new CatActivityErrorListener(this));
            requestQueue.add(jsonObjectRequest);
            return null;
        }
    }

    /**
     * Lower-cases the query with the default locale, copies the current items aside and clears the
     * list. It then re-adds all of them for an empty query, or only those whose lower-cased
     * category contains the query; for example "CAT" keeps an item in category "Lofi Cats".
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        ArrayList<WallItem> temp = new ArrayList<>();
        temp.addAll(items);
        items.clear();
        if (text.length() == 0) {
            items.addAll(temp);
        }
        else {
            for (WallItem wallItem : temp) {
                if (wallItem.category.toLowerCase(Locale.getDefault()).contains(text)) {
                    items.add(wallItem);
                }
            }
        }
    }
}
