/*
 * Builds CatTabFragment's two-column grid from the Volley JSON response. Each object in "wops"
 * supplies an image URL ("img") and a category ("cat"), which become a WallItem in the fragment's
 * items list. The list is then shuffled and handed to a new WallAdapter sized by the fragment's
 * columnWidth and itemHeight.
 */
package app.wallpaper;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatJsonListener implements com.android.volley.Response.Listener<JSONObject> {

    public final CatTabFragment.CatJsonTask task;

    public CatJsonListener(CatTabFragment.CatJsonTask task){
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject jsonObject = null;
        try {
            // Any missing key jumps to the catch after a partial fill, and the recycler keeps no
            // adapter.
            JSONArray jarray = response.getJSONArray("wops");
            for (int i=0; i < jarray.length(); i++){
                jsonObject = jarray.getJSONObject(i);
                String img = jsonObject.getString("img");
                String cat = jsonObject.getString("cat");
                WallItem item = new WallItem(img, cat);
                task.fragment.items.add(item);
            }
            Log.d(task.fragment.logTag, "array constructed");
            // The adapter holds this same list, so positions reported by clicks index
            // fragment.items directly.
            Collections.shuffle(task.fragment.items);
            task.fragment.adapter = new WallAdapter(task.fragment.context, task.fragment.items, task.fragment.columnWidth, task.fragment.itemHeight);
            task.fragment.adapter.listener = task.fragment.clickListener;
            task.fragment.recycler.setAdapter(task.fragment.adapter);
            task.fragment.recycler.setHasFixedSize(true);
            task.fragment.recycler.setLayoutManager(new GridLayoutManager(task.fragment.context, 2));
            task.fragment.adapter.notifyDataSetChanged();
            Log.d(task.fragment.logTag, "adapter set");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
