/*
 * Feeds a RecyclerView with fixed-size image cells for a list of WallItems. Each holder is sized
 * to itemWidth by itemHeight when inflated from the row layout. Picasso loads the item's image URL
 * whenever a position is bound. Taps reach the OnItemClickListener as adapter positions. The items
 * list is kept by reference, so the caller's list and the adapter's are one object.
 */
package app.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerix.lofiwallpaper.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WallAdapter extends RecyclerView.Adapter<WallAdapter.ItemHolder> {

    public Context context;
    public ArrayList<WallItem> items;
    public OnItemClickListener listener;
    public int itemWidth;
    public int itemHeight;

    public class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ItemHolder(View itemView){
            super(itemView);
            image=itemView.findViewById(R.id.rowimg);
            // Sizes are applied when a holder is created, so changing itemWidth or itemHeight
            // later affects only holders created afterwards.
            image.getLayoutParams().width=itemWidth;
            image.getLayoutParams().height=itemHeight;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be null, and NO_POSITION means the item was removed or a
                    // layout is pending; in both cases the tap is dropped.
                    if (listener != null){
                        int position=getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }

    }

    public WallAdapter(Context context, ArrayList<WallItem> items, int itemWidth, int itemHeight){
        this.context = context;
        this.items=items;
        this.itemWidth=itemWidth;
        this.itemHeight=itemHeight;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.row, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position){
        // Picasso cancels any earlier request aimed at this ImageView, so a recycled holder does
        // not get a stale image; the callback receives this adapter and the bound position.
        Picasso.get().load(items.get(position).image).into(holder.image, new RowImageCallback(this, position));
    }

    @Override
    public int getItemCount(){
        return this.items.size();
    }

}
