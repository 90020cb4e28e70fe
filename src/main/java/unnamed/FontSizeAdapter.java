/*
 * Shows each string of sizes as one text row. The list is read as rows are bound, so edits to it
 * show up only after the adapter is notified of them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

/**
 * The text sizes as labels. Taps are handled by the screen's item touch listener.
 */
public class FontSizeAdapter extends RecyclerView.Adapter<FontSizeAdapter.ViewHolder> {
    public ArrayList<String> sizes;
    public Context context;

    public FontSizeAdapter(ArrayList<String> sizes, Context context) {
        this.sizes = sizes;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_font_size_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes sizes directly; getItemCount keeps it within the list's range.
        holder.label.setText(sizes.get(position));
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            // The label view is looked up once per holder and reused each time the row is bound
            // again.
            label = itemView.findViewById(R.id.font_size_label);
        }
    }
}
