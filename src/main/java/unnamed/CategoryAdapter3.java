/*
 * Binds a list of Category objects to rows that show each one's name, plus its image loaded with
 * Glide. Subclasses reuse this binding and may inflate another layout in onCreateViewHolder,
 * provided that layout has the iv_category and tv_category ids the ViewHolder looks up.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

/** One row per quote category: its image and name. */
public class CategoryAdapter3 extends RecyclerView.Adapter<CategoryAdapter3.ViewHolder> {
    /**
     * Used both to inflate rows and as the Glide context.
     */
    public Context context;
    public ArrayList<Category> categories;

    public CategoryAdapter3(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quote_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(categories.get(position).getName());
        Glide.with(context).load(categories.get(position).getImageUrl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Counts the list the caller passed in, which is kept by reference; after changing that
        // list the caller must notify the adapter.
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_category);
            name = view.findViewById(R.id.tv_category);
        }
    }
}
