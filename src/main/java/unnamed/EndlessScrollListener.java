/*
 * Watches a staggered grid's scrolling and asks for the next page when the last visible item comes
 * within five places of the end. It remembers the item count from the last request and stays quiet
 * until the adapter holds more items than that. Because it starts out waiting, the first batch of
 * items is taken as an answer rather than as a trigger. If the list shrinks, the page count starts
 * again.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Calls onLoadMore when the list is scrolled near its end, once for each time the list grows. */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;
    private final StaggeredGridLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        // Each span reports its own last visible position, so the largest of them is the true end
        // of what is shown.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
        }
        int totalItemCount = layoutManager.getItemCount();
        // If the list shrinks, for example when it is cleared to 0, the page count resets; with no
        // items it waits for the first batch to arrive.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // For example, with 40 items and item 36 visible, 36 + 5 > 40, so page 1 is requested and
        // loading blocks repeats until the count passes 40.
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
