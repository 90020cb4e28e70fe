package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.photography.DslrCamera.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Grid adapter for album and image items. An item with a null or empty path is an image; any other
 * path is an album. Thumbnails are decoded off the main thread.
 */
@SuppressLint("WrongConstant")
public class GalleryGridAdapter extends BaseAdapter {

    public List<GalleryItem> items;
    public LayoutInflater inflater;
    public GridView gridView;
    public Bitmap placeholderBitmap;
    public Context context;

    public GalleryGridAdapter(Context context, List<GalleryItem> items, GridView gridView) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gridView = gridView;
        // Decoded once and shared as the placeholder of every pending load.
        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pc_no_pattern);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, and that position is also what loadBitmap uses as the
        // image id.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_gallery_grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.pathText = convertView.findViewById(R.id.textView_path);
            viewHolder.countText = convertView.findViewById(R.id.textViewCount);
            viewHolder.thumbnail = convertView.findViewById(R.id.imageView);
            viewHolder.textContainer = convertView.findViewById(R.id.grid_item_text_container);
            viewHolder.selectedCountText =  convertView.findViewById(R.id.textViewSelectedItemCount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String albumPath = items.get(position).getPath();
        // Recycled views keep the previous item's state, so each branch resets every view it
        // depends on. Visibility is only changed when it differs.
        if ( albumPath == null || albumPath.length() == 0){
            // Holds image item
            if (viewHolder.textContainer.getVisibility() == View.VISIBLE){
                viewHolder.textContainer.setVisibility(View.GONE);
            }
            // Show selected item count if it's more than 0
            if ( items.get(position).selectedCount > 0 ){
                viewHolder.selectedCountText.setText("" + items.get(position).selectedCount);
                if (viewHolder.selectedCountText.getVisibility() == View.INVISIBLE){
                    viewHolder.selectedCountText.setVisibility(View.VISIBLE);
                }
            }
            else{
                // Hide selected count text
                if (viewHolder.selectedCountText.getVisibility() == View.VISIBLE){
                    viewHolder.selectedCountText.setVisibility(View.INVISIBLE);
                }
            }
        }
        else{
            // Holds album item
            if (viewHolder.textContainer.getVisibility() == View.GONE){
                viewHolder.textContainer.setVisibility(View.VISIBLE);
            }
            viewHolder.pathText.setText(items.get(position).getPath());
            viewHolder.countText.setText(items.get(position).count);
            if (viewHolder.selectedCountText.getVisibility() == View.VISIBLE){
                // Albums don't show a selected item count
                viewHolder.selectedCountText.setVisibility(View.INVISIBLE);
            }
        }

        // The position is passed as the image id, so position 0 has id 0. cancelPotentialLoad
        // treats id 0 as unknown and always restarts that load.
        loadBitmap(position, viewHolder.thumbnail, items.get(position) );

        return convertView;
    }

    public static class ViewHolder {
        public ImageView thumbnail;

        public TextView pathText;
        public TextView countText;
        public TextView selectedCountText;
        public View textContainer;
    }

    /**
     * Starts loading the item's bitmap into the image view in the background,
     * unless a load for the same id is already running.
     *
     * @param imageId   id of the image to load
     * @param imageView view that receives the bitmap
     * @param item      item whose bitmap is loaded
     */
    public void loadBitmap(long imageId, ImageView imageView, GalleryItem item) {
        if (cancelPotentialLoad(imageId, imageView)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(imageView, item);
            // The placeholder holds the task and is set before execute, so a later call on the
            // same view can find and cancel this task.
            final AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), placeholderBitmap, task);
            imageView.setImageDrawable(asyncDrawable);
            task.execute(imageId);
        }
    }

    /**
     * An asynchronous task to load the bitmap to image view
     */
    public class BitmapWorkerTask extends AsyncTask<Long, Void, Bitmap> {
        /**
         * Weak, so a discarded ImageView can still be collected; the result is then dropped.
         */
        public final WeakReference<ImageView> imageViewReference;
        public GalleryItem item;
        /**
         * Stays 0 until doInBackground runs, and cancelPotentialLoad cancels any task whose id is
         * still 0.
         */
        public long imageId = 0;

        public BitmapWorkerTask(ImageView imageView, GalleryItem item) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<>(imageView);
            this.item = item;
        }

        // Decode image in background.
        @Override
        public Bitmap doInBackground(Long... params) {
            imageId = params[0];
            return item.decodeThumbnail();
        }

        // Once complete, see if ImageView is still around and set bitmap.
        @Override
        public void onPostExecute(Bitmap bitmap) {

            // A cancelled task's bitmap is discarded even if decoding finished.
            if (isCancelled()) {
                bitmap = null;
            }

            if (bitmap != null) {
                final ImageView imageView = imageViewReference.get();
                final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
                // The bitmap is set only if this task is still the one attached to the view. A
                // recycled view that started a newer load keeps the newer one. Setting the bitmap
                // removes the AsyncDrawable, so the next loadBitmap always starts a new task.
                if (this == bitmapWorkerTask && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * A drawable that will be placed in image views while the bitmap is loading
     */
    public static class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak, so the drawable does not keep a finished or dropped task alive.
         */
        public final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference =
                    new WeakReference<>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Cancels the load running for the image view unless it is already loading
     * the same id.
     *
     * @param imageId   id of the image that should be shown
     * @param imageView view to check
     * @return true if a new load should be started
     */
    public static boolean cancelPotentialLoad(long imageId, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final long bitmapImageId = bitmapWorkerTask.imageId;

            // Example: a view loading id 5 asked for id 5 returns false and starts nothing. Asked
            // for id 7, the old task is cancelled and a new one may start.
            if (bitmapImageId == 0 || bitmapImageId != imageId) {
                bitmapWorkerTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null for a null view, for a drawable that is not an AsyncDrawable (for instance once
     * the bitmap is set), or when the task has been collected.
     */
    public static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }
}
