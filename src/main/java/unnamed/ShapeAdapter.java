/*
 * Lists the shape thumbnails of the category chosen in LAYOUT_ShapeBlur. Both the images and the
 * item count come from thumbimages indexed by selectedLayoutCategoryIndex, so changing that index
 * and calling notifyDataSetChanged switches the whole list. A tap passes the shape's position to
 * touchImageView.selectShape.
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

/** The shapes of the chosen category (LAYOUT_ShapeBlur.thumbimages); a tap puts that shape on the photo. */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ViewHolder> {
    public Context context;
    public RecyclerView recyclerView;

    public ShapeAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.layout_shape_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The category row is read again on every bind, so rows already on screen take the new
        // category's images after a refresh.
        holder.image.setImageResource(LAYOUT_ShapeBlur.thumbimages[LAYOUT_ShapeBlur.selectedLayoutCategoryIndex][position]);
        // The position is read when the click happens, not captured at bind time, so the index
        // matches the holder's current place. It is RecyclerView.NO_POSITION (-1) if the holder
        // has no position at that moment.
        holder.image.setOnClickListener(v -> LAYOUT_ShapeBlur.touchImageView.selectShape(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The count follows the current category's row of thumbimages, so categories can hold
        // different numbers of shapes.
        return LAYOUT_ShapeBlur.thumbimages[LAYOUT_ShapeBlur.selectedLayoutCategoryIndex].length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
