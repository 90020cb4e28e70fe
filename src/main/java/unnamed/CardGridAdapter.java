package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

/**
 * Shows the image of each card, sticker or watermark in the list it is given (Home's card lists, the
 * sticker grids). Taps are handled by the screen's item touch listener, which reads the same list at
 * the tapped position.
 */
public class CardGridAdapter extends RecyclerView.Adapter<CardGridAdapter.ViewHolder> {
    public Activity activity;
    public boolean flag;
    public ArrayList<CardItem> items;
    public ArrayList<CardItem> allItems;

    public CardGridAdapter(Activity activity, boolean flag, ArrayList<CardItem> items, ArrayList<CardItem> allItems) {
        this.activity = activity;
        this.flag = flag;
        this.items = items;
        this.allItems = allItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(activity).load(items.get(position).getImageUrl())
                .placeholder(new ColorDrawable(Color.LTGRAY)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.frame_thumb);
        }
    }
}
