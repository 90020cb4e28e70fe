package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

/**
 * Category tiles (image over name) that fit a one-row strip as well as a list. Taps are handled by
 * the screen's item touch listener, which reads the same list at the tapped position.
 */
public class CategoryAdapter extends CategoryAdapter3 {
    public CategoryAdapter(Activity activity, ArrayList<Category> categories) {
        super(activity, categories);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }
}
