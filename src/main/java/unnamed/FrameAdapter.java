/*
 * Shows one thumbnail for each FrameItem in frames, using the frame's preview URL rather than its
 * full image. The grid shows exactly the frames list; allFrames and flag are stored but take no
 * part in drawing.
 */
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
 * Shows the preview image of each frame in the list it is given. Taps are handled by the screen's
 * item touch listener, which reads the same list at the tapped position.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    public Activity activity;
    public boolean flag;
    public ArrayList<FrameItem> frames;
    public ArrayList<FrameItem> allFrames;

    public FrameAdapter(Activity activity, boolean flag, ArrayList<FrameItem> frames, ArrayList<FrameItem> allFrames) {
        this.activity = activity;
        this.flag = flag;
        this.frames = frames;
        this.allFrames = allFrames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same cell layout CardGridAdapter uses. Passing the parent with false gives
        // the cell the RecyclerView's layout params without attaching it, since the RecyclerView
        // attaches cells itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide ties the load to the activity's lifecycle. Loading into a recycled ImageView
        // replaces its earlier request, and the grey placeholder covers the gap, so a reused cell
        // does not keep showing another frame.
        Glide.with(activity).load(frames.get(position).getPreviewUrl())
                .placeholder(new ColorDrawable(Color.LTGRAY)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The count comes from frames alone.
        return frames.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.frame_thumb);
        }
    }
}
