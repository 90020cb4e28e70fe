package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.photography.DslrCamera.R;

/**
 * One round swatch per colour resource id. Taps are handled by the screen's item touch listener,
 * which reads the same array at the tapped position.
 */
public class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.ViewHolder> {
    public int[] colorResIds;
    public Context context;

    public ColorAdapter2(int[] colorResIds, Context context) {
        this.colorResIds = colorResIds;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(ContextCompat.getColor(context, colorResIds[position]));
        // The outline keeps a white swatch visible on a white bar.
        swatch.setStroke(2, Color.GRAY);
        holder.swatch.setBackground(swatch);
    }

    @Override
    public int getItemCount() {
        return colorResIds.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View swatch;

        public ViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_swatch);
        }
    }
}
