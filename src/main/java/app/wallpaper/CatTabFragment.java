/*
 * Shows the cat wallpaper list as a grid of square cells and opens CatActivity for a tapped image.
 * onCreateView sets the shared fields and then starts CatJsonTask, which queues a Volley GET for
 * the JSON URL. CatJsonListener later fills items and attaches the adapter, reading those same
 * fields through the task. So every field the listener reads has to be assigned before the task is
 * executed.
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

import com.solmerix.lofiwallpaper.CatActivity;
import com.solmerix.lofiwallpaper.R;

import java.util.ArrayList;

public class CatTabFragment extends androidx.fragment.app.Fragment implements WallAdapter.OnItemClickListener{


    public String logTag = "tag";

    public WallAdapter adapter;

    public RecyclerView recycler;

    public Context context;

    public int columnWidth, itemHeight;

    public ArrayList<WallItem> items;

    public WallAdapter.OnItemClickListener clickListener;

    public String jsonUrl = "https://wallpapers.example/floorpapers/main/loficat.json";

    /**
     * The adapter shares this items list, so the position indexes the entry that was drawn; the
     * URL and category travel as the "Img" and "Cat" extras.
     */
    @Override
    public void onItemClick(int position) {
        Intent intentWall = new Intent(this.context, CatActivity.class);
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
    public class CatJsonTask extends AsyncTask<String, Void, Void> {

        public com.android.volley.RequestQueue queue;

        // enclosing fragment, read by the response listeners
        final CatTabFragment fragment = CatTabFragment.this;

        @Override
        public Void doInBackground(String... urls) {

            // A new request queue is built on every execution, using the context set in
            // onCreateView.
            queue= com.android.volley.toolbox.Volley.newRequestQueue(context);

            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, urls[0], null, new CatJsonListener(this), new CatErrorListener(this));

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
        View view = inflater.inflate(R.layout.fragment_tab2, container, false);

        // Replaces the context stored in onAttach() with the one from getActivity().
        context = getActivity();

        clickListener = this;

        items = new ArrayList<>();

        // Half the screen width per cell, so 1080 px gives 540 px; itemHeight matches it to make
        // square cells for the two-column grid.
        columnWidth = this.context.getResources().getDisplayMetrics().widthPixels/2;

        itemHeight = columnWidth;

        recycler = view.findViewById(R.id.Recycler2);

        Log.d(logTag, "recycler2 set");

        CatJsonTask jsonTask = new CatJsonTask();
        jsonTask.execute(jsonUrl);
        return view;
    }

}
