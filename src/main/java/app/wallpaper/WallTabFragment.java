/*
 * Shows the main wallpaper list as a grid of portrait cells and opens WallActivity for a tapped
 * image. onCreateView sets the shared fields and then starts WallJsonTask, which queues a Volley
 * GET for the JSON URL. WallJsonListener later fills items and attaches the adapter, reading those
 * same fields through the task. So every field the listener reads has to be assigned before the
 * task is executed.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerix.lofiwallpaper.R;
import com.solmerix.lofiwallpaper.WallActivity;

import java.util.ArrayList;

public class WallTabFragment extends androidx.fragment.app.Fragment implements WallAdapter.OnItemClickListener{


    public String logTag = "tag";

    public WallAdapter adapter;

    public RecyclerView recycler;

    public Context context;

    public int columnWidth, itemHeight;

    public ArrayList<WallItem> items;

    public WallAdapter.OnItemClickListener clickListener;

    public String jsonUrl = "https://wallpapers.example/floorpapers/main/lofiwp.json";

    /**
     * The adapter shares this items list, so the position indexes the entry that was drawn; the
     * URL and category travel as the "Img" and "Cat" extras.
     */
    @Override
    public void onItemClick(int position) {
        Intent intentWall = new Intent(this.context, WallActivity.class);
        WallItem curItem = items.get(position);
        String imgUrl = curItem.image;
        String imgCategory = curItem.category;
        intentWall.putExtra("Img", imgUrl);
        intentWall.putExtra("Cat", imgCategory);
        startActivity(intentWall);
    }

    /**
     * Only queues the request from a background thread; Volley does the network work and delivers
     * results to the listeners on the main thread.
     */
    public class WallJsonTask extends AsyncTask<String, Void, Void> {

        public com.android.volley.RequestQueue queue;

        // enclosing fragment, read by the response listeners
        final WallTabFragment fragment = WallTabFragment.this;

        @Override
        public Void doInBackground(String... urls) {

            // A new request queue is built on every execution, using the context set in
            // onCreateView.
            queue= com.android.volley.toolbox.Volley.newRequestQueue(context);

            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, urls[0], null, new WallJsonListener(this), new WallErrorListener(this));

            queue.add(request);

            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);

        // Replaces the context stored in onAttach() with the one from getActivity().
        context = getActivity();

        clickListener = this;

        items = new ArrayList<>();

        // A third of the screen width per cell, to match the three-column grid; 1080 px gives 360
        // px.
        columnWidth = this.context.getResources().getDisplayMetrics().widthPixels/3;

        // Multiplying before dividing keeps a 16:9 portrait ratio in integer math: 360 gives 640,
        // while columnWidth*(16/9) would give just 360.
        itemHeight = columnWidth*16/9;

        recycler = view.findViewById(R.id.mainRecycler);

        Log.d(logTag, "recycler set");

        WallJsonTask jsonTask = new WallJsonTask();
        jsonTask.execute(jsonUrl);

        return view;
    }

}
