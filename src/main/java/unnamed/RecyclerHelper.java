package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHelper {

    /** Holds the signed-in user's id that requests send as user_id. Nothing signs in, so it is empty. */
    public static class SessionHolder {
        private static String sessionId = "";

        public static String getSessionId() {
            return sessionId;
        }
    }

    /**
     * Turns gestures on RecyclerView children into item click and long-press callbacks.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        public ItemClickCallback callback;
        public GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickCallback callback) {
            this.callback = callback;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && callback != null) {
                        callback.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes onTouchEvent report the tap-up, and that is what
                    // triggers onItemClick.
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && callback != null && gestureDetector.onTouchEvent(e)) {
                // The position can be RecyclerView.NO_POSITION (-1) for a child that has no
                // adapter position.
                callback.onItemClick(childView, rv.getChildAdapterPosition(childView));
            }
            // Never intercepts, so scrolling and child touches still reach the RecyclerView.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public interface ItemClickCallback {
            void onItemClick(View view, int position);

            void onItemLongClick(View view, int position);
        }
    }
}
