/*
 * Shows a two-column staggered grid of server items, loaded one page at a time. onCreate calls the
 * subclass's setUp for the method names and title, then loadItems fetches page pageNo and appends
 * it to items and allItems. The adapter keeps references to those same lists, so
 * notifyDataSetChanged is enough to show a new page. Scrolling near the end calls loadItems again
 * until an empty page sets noMoreData. A tap goes to report first, which adds one to that item's
 * view count on success, and then to onItemTap. DownloadTask copies an item's image to a file and
 * reports the download once it is saved.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * A paged grid of server items (greeting cards, GIFs, wallpapers) as Images_PhotoSticker lists
 * stickers: listMethod loads the pages (of category catId, if any), every tap reports a view with
 * viewMethod and is then handed to onItemTap. showSaveDialog previews an item and saves it to the
 * app's folder, reporting the download with downloadMethod.
 */
public abstract class CardListActivity extends AppCompatActivity {
    /**
     * Used for the connection check, for building every request, and for the unauthorised-access
     * alert.
     */
    public QuoteRequestHelper webService;
    /**
     * Every successful page is appended to both lists; the adapter, the taps, report and
     * DownloadTask all index items by grid position.
     */
    public ArrayList<CardItem> items = new ArrayList<>();
    public ArrayList<CardItem> allItems = new ArrayList<>();
    public CardGridAdapter adapter;
    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager gridLayoutManager;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public CircularProgressBar progressBar;
    /**
     * catId stays empty unless setUp sets it; loadItems sends it as the category id of each list
     * request.
     */
    public String listMethod, viewMethod, downloadMethod, catId = "";
    /**
     * The next page to ask for. It only advances after a non-empty page, so a failed load is
     * retried with the same page number.
     */
    public int pageNo = 1;
    /**
     * Set by the first empty page, which stops scroll-triggered loads. The empty-state retry
     * button still calls loadItems directly.
     */
    public boolean noMoreData = false;

    /** Sets listMethod, viewMethod, downloadMethod (and catId); returns the screen's title. */
    public abstract String setUp();

    public abstract void onItemTap(int position);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        // setUp runs just after this, and the first loadItems comes at the end of onCreate, so the
        // method names are set before any request is built.
        webService = new QuoteRequestHelper(this);
        ((TextView) findViewById(R.id.title)).setText(setUp());
        findViewById(R.id.btn_back1).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_done).setVisibility(View.GONE);
        findViewById(R.id.btn_empty_try).setOnClickListener(v -> loadItems());
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        progressBar = findViewById(R.id.pb_quote_by_cat);
        recyclerView = findViewById(R.id.recyclerview);
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page sent comes from pageNo, not from the listener's page argument, so the
                // listener's own count does not decide what is requested.
                if (!noMoreData) {
                    new Handler().postDelayed(() -> loadItems(), 500);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // report runs before onItemTap and reads items at the same position, so the view
                // is counted against the item that was tapped.
                report(viewMethod, position);
                onItemTap(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        loadItems();
    }

    /**
     * With no connection nothing is sent and the error message is shown. The grid stays visible if
     * it already holds items.
     */
    public void loadItems() {
        if (!webService.isNetworkConnected()) {
            setEmptyState(false, getString(R.string.err_internet_not_conn));
            return;
        }
        new ListLoadTask(new LoadCallback() {
            @Override
            public void onStart() {
                // The full-screen spinner only appears while the list is still empty; later pages
                // load behind the grid.
                if (items.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResult(String status, String code, String message, ArrayList<CardItem> list, int totalPages) {
                progressBar.setVisibility(View.GONE);
                // Checked in order: failed transport or parse, then an auth error code, then an
                // empty page, then a good page. An auth error only opens the alert and leaves the
                // grid as it is.
                if (!status.equals("1")) {
                    setEmptyState(false, getString(R.string.err_server));
                } else if (code.equals("-1") || code.equals("-2")) {
                    webService.showAlertDialog(getString(R.string.error_unauth_access), message);
                } else if (list.isEmpty()) {
                    noMoreData = true;
                    // When items already holds earlier pages, setEmptyState(true, ...) just keeps
                    // the grid; "Not Found" only shows when nothing has loaded at all.
                    setEmptyState(true, "Not Found");
                } else {
                    allItems.addAll(list);
                    items.addAll(list);
                    pageNo++;
                    // The adapter is created on the first good page and then reused, because it
                    // reads the same lists that are appended to.
                    if (adapter == null) {
                        adapter = new CardGridAdapter(CardListActivity.this, false, items, allItems);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    setEmptyState(true, "Not Found");
                }
            }
        }, webService.buildRequest(listMethod, pageNo, "", "", "", catId, "", "", "", "", "", "", "", "", "",
                RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
    }

    /** Reports a view or download of the item at position; a view adds one to its count. */
    public void report(String method, int position) {
        // The item is captured now, so a later count update lands on this object even if the list
        // changes before the answer arrives.
        CardItem item = items.get(position);
        if (item.getId() == null || !webService.isNetworkConnected()) {
            return;
        }
        new ListLoadTask(new LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(String status, String code, String message, ArrayList<CardItem> list, int totalPages) {
                // Only view reports change the local count; download reports change nothing here.
                // For example, a view count of "41" becomes "42".
                if (status.equals("1") && method.equals(viewMethod) && !code.equals("-1") && !code.equals("-2")) {
                    item.setViewCount(String.valueOf(Integer.parseInt(item.getViewCount()) + 1));
                }
            }
        }, webService.buildRequest(method, 0, item.getId(), "", "", "", "", "", "", "", "", "", "", "", "",
                RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
    }

    /**
     * With success and items present, only the grid shows. Otherwise the message shows, and the
     * grid stays visible if it has items, so a failed later page puts the message next to the rows
     * already loaded.
     */
    public void setEmptyState(boolean success, String message) {
        if (success && items.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Previews the item; Save shows an ad, then downloads it to Downloads/<app_name>. */
    public void showSaveDialog(int position) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_save);
        Glide.with(this).load(items.get(position).getImageUrl()).placeholder(R.drawable.square_place)
                .into((ImageView) dialog.findViewById(R.id.adimshow));
        dialog.findViewById(R.id.cancle_dialog).setOnClickListener(v -> dialog.dismiss());
        // The download starts only when the ad listener runs, and the dialog is dismissed at that
        // point.
        dialog.findViewById(R.id.btn_save).setOnClickListener(v -> AdHelper.showInterstitial(this, () -> {
            dialog.dismiss();
            new DownloadTask(position).execute(items.get(position).getImageUrl());
        }));
        dialog.show();
    }

    /**
     * Holds a position rather than an item, and reads items at that position both in the
     * background and in onPostExecute.
     */
    public class DownloadTask extends AsyncTask<String, Void, File> {
        public final int position;

        public DownloadTask(int position) {
            this.position = position;
        }

        @Override
        protected File doInBackground(String... urls) {
            // The file name is the URL's last path segment with the item id in front. For example,
            // ".../img/abc.jpg" for item 12 becomes "12_abc.jpg".
            String name = urls[0].substring(urls[0].lastIndexOf('/') + 1);
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name));
            // The result of mkdirs is not checked; if the folder already exists, the file is
            // written into it as usual.
            folder.mkdirs();
            File file = new File(folder, items.get(position).getId() + "_" + name);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // try-with-resources closes both streams. The loop copies 8 KB chunks until read
                // returns -1.
                try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                // Any failure, whether in connecting, reading or writing, returns null, and
                // onPostExecute turns that into the server-error toast.
                return null;
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(CardListActivity.this, R.string.err_server, Toast.LENGTH_SHORT).show();
                return;
            }
            // Scanning the new file adds it to the media store, so gallery apps can list it.
            MediaScannerConnection.scanFile(CardListActivity.this, new String[]{file.toString()}, null, null);
            Toast.makeText(CardListActivity.this, getString(R.string.saved_to, file.getParent()), Toast.LENGTH_SHORT).show();
            // The download is reported only after the file has been written.
            report(downloadMethod, position);
        }
    }
}
