/*
 * Turns a Volley JSON response into CatActivity's wallpaper grid. Each object in the "wops" array
 * becomes a WallItem appended to the activity's items list. The activity then filters by its
 * current category, shuffles, and installs a new WallAdapter in a three-column grid. The listener
 * writes straight into the activity's fields through the task, so those fields must be set before
 * the response arrives.
 */
package app.wallpaper;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solmerix.lofiwallpaper.CatActivity;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatActivityJsonListener
        implements com.android.volley.Response.Listener<JSONObject> {

    public final CatActivity.WallpaperListTask owner;

    public CatActivityJsonListener(CatActivity.WallpaperListTask owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject jsonObject = null;
        try {
            JSONArray jarray = response.getJSONArray("wops");
            // A missing "wops", "img" or "cat" key throws JSONException into the catch; items
            // appended so far stay in the list, but no adapter is built.
            for (int i=0; i < jarray.length(); i++){
                jsonObject = jarray.getJSONObject(i);
                String img = jsonObject.getString("img");
                String cat = jsonObject.getString("cat");
                WallItem item = new WallItem(img, cat);
                owner.catActivity.items.add(item);
            }
            Log.d(owner.catActivity.logTag, "cat array constructed");
            // Filtering happens before the shuffle and before the adapter takes the list.
            owner.catActivity.filter(owner.catActivity.category);
            Collections.shuffle(owner.catActivity.items);
            owner.catActivity.adapter = new WallAdapter(owner.catActivity.context, owner.catActivity.items, owner.catActivity.itemWidth, owner.catActivity.itemHeight);
            owner.catActivity.adapter.listener = owner.catActivity.listener;
            owner.catActivity.recycler.setAdapter(owner.catActivity.adapter);
            owner.catActivity.recycler.setHasFixedSize(true);
            owner.catActivity.recycler.setLayoutManager(new GridLayoutManager(owner.catActivity.context, 3));
            owner.catActivity.adapter.notifyDataSetChanged();
            Log.d(owner.catActivity.logTag, "cat adapter set");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
