package app.wallpaper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerix.lofiwallpaper.R;

import java.util.ArrayList;

/**
 * Keeps the caller's items list by reference, so items added later change the count it reports.
 */
public class WallAdapter extends RecyclerView.d_2<WallAdapter.ItemHolder> {

    public Context context;
    public ArrayList<WallItem> items;
    public OnItemClickListener listener;
    public int itemWidth;
    public int itemHeight;

    public class ItemHolder extends RecyclerView.y {

        public ImageView image;

        public ItemHolder(View itemView){
            super(itemView);
            image=(ImageView) itemView.findViewById(R.id.rowimg);
            // Every row image gets the fixed size passed in at construction.
            image.getLayoutParams().width=itemWidth;
            image.getLayoutParams().height=itemHeight;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing without a listener. A row whose position reads NO_POSITION
                    // is ignored rather than indexed.
                    if (getAdapter().listener != null){
                        int position=e();
                        if (position != RecyclerView.NO_POSITION){
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }

        final WallAdapter getAdapter() {
            return WallAdapter.this;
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
    public int a(){
        return this.items.size();
    }

}
