/*
 * Shows one icon per shape category and reuses ShapeAdapter's ImageView holder. A tap stores the
 * tapped position as LAYOUT_ShapeBlur.selectedLayoutCategoryIndex and then refreshes both this
 * list and LAYOUT_ShapeBlur.shapeAdapter. That moves the highlight and makes the shape list show
 * the new category's shapes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_ShapeBlur;
import com.dream.photography.DslrCamera.R;

/** The shape categories; the chosen one shows its selected icon and fills the shape list. */
public class ShapeCategoryAdapter extends RecyclerView.Adapter<ShapeAdapter.ViewHolder> {
    public Context context;
    public RecyclerView recyclerView;

    public ShapeCategoryAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ShapeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShapeAdapter.ViewHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.layout_shape_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShapeAdapter.ViewHolder holder, int position) {
        // Both icon arrays are indexed by the same position, so categoryIconsSelected needs an
        // entry for every index of categoryIcons.
        holder.image.setImageResource(position == LAYOUT_ShapeBlur.selectedLayoutCategoryIndex
                ? LAYOUT_ShapeBlur.categoryIconsSelected[position] : LAYOUT_ShapeBlur.categoryIcons[position]);
        holder.image.setOnClickListener(v -> {
            LAYOUT_ShapeBlur.selectedLayoutCategoryIndex = holder.getAdapterPosition();
            // The whole list is refreshed because two rows change: the old choice loses its
            // selected icon and the new one gains it.
            notifyDataSetChanged();
            // The shape list reads the category index on every bind, so this refresh alone
            // switches its contents.
            LAYOUT_ShapeBlur.shapeAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // The category count comes from categoryIcons.
        return LAYOUT_ShapeBlur.categoryIcons.length;
    }
}
