package com.dream.photography.DslrCamera.Dual.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.EndlessScrollListener;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.FrameListTask;
import unnamed.FrameLoadListener;
import unnamed.NetworkChecker;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;
import unnamed.SharedImageHolder;

/**
 * Lists the dual frames of one category (extras "catid", "catname"), loading pages as the grid
 * scrolls. A tap reports a view and opens Dual_Edit with the frame in SharedImageHolder; for a user
 * without premium an "on" frame shows its preview first. Done reports a download of the last tapped
 * frame.
 */
public class Images_Dual_PhotoFrame extends AppCompatActivity {
    public RecyclerView recyclerView;
    public QuoteRequestHelper apiHelper;
    public ArrayList<FrameItem> items = new ArrayList<>();
    public ArrayList<FrameItem> allItems = new ArrayList<>();
    public FrameAdapter adapter;
    public CircularProgressBar progressBar;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public String catId, catName, selectedId;
    /** The next page to request; it advances after a non-empty page. */
    public int page = 1;
    /** Set once a page comes back empty: no more pages are requested. */
    public boolean noMoreData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        apiHelper = new QuoteRequestHelper(this);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        progressBar = findViewById(R.id.pb_quote_by_cat);
        recyclerView = findViewById(R.id.recyclerview);
        catId = getIntent().getStringExtra("catid");
        catName = getIntent().getStringExtra("catname");
        ((TextView) findViewById(R.id.title)).setText(catName);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FrameAdapter(this, false, items, allItems);
        recyclerView.setAdapter(adapter);
        loadFrames();
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!noMoreData) {
                    new Handler().postDelayed(() -> loadFrames(), 500);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                FrameItem frame = items.get(position);
                report("get_image_dual_photo_frame_view", frame.getId(), frame);
                selectedId = frame.getId();
                if (!NetworkChecker.isConnected() && "on".equals(frame.getStatus())) {
                    showPreviewDialog(frame);
                } else {
                    openEditor(frame, null);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        findViewById(R.id.btn_back1).setOnClickListener(v -> finish());
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            if (selectedId != null) {
                report("get_image_dual_photo_frame_download", selectedId, null);
            }
        });
    }

    /** Hands the frame to Dual_Edit as it reads it, and opens it after the ad. */
    public final void openEditor(FrameItem frame, Dialog dialog) {
        SharedImageHolder.editMode = 10;
        SharedImageHolder.frameUrl = frame.getImageUrl();
        SharedImageHolder.frameId = frame.getId();
        SharedImageHolder.categoryId = catId;
        SharedImageHolder.listType = "cat";
        AdHelper.showInterstitial(this, () -> {
            startActivity(new Intent(this, Dual_Edit.class));
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    public final void showPreviewDialog(FrameItem frame) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_landscape);
        Glide.with(this).load(frame.getPreviewUrl()).placeholder(R.drawable.landscape_cat_place)
                .into((ImageView) dialog.findViewById(R.id.adimshow));
        dialog.findViewById(R.id.showim).setOnClickListener(v -> openEditor(frame, dialog));
        dialog.findViewById(R.id.cancle_dialog).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public final void loadFrames() {
        if (!apiHelper.isNetworkConnected()) {
            showList(false, getString(R.string.err_internet_not_conn));
            return;
        }
        new FrameListTask(new FrameLoadListener() {
            @Override
            public void onStart() {
                if (items.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResult(String result, String code, String message, ArrayList<FrameItem> frames, int totalPages) {
                progressBar.setVisibility(View.GONE);
                if (!result.equals("1")) {
                    showList(false, getString(R.string.err_server));
                } else if (code.equals("-2")) {
                    apiHelper.showErrorDialog(message);
                } else if (code.equals("-1")) {
                    apiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                } else {
                    noMoreData = frames.isEmpty();
                    if (!noMoreData) {
                        page++;
                        items.addAll(frames);
                        allItems.addAll(frames);
                        adapter.notifyDataSetChanged();
                    }
                    showList(true, "Not Found");
                }
            }
        }, apiHelper.buildRequest("get_image_dual_photo_frame", page, "", "", "", catId, "", "", "", "", "", "", "", "", "",
                RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
    }

    /** Sends a view or download report of the frame id; a counted view raises the frame's count. */
    public final void report(String method, String id, FrameItem viewed) {
        if (id == null || !apiHelper.isNetworkConnected()) {
            return;
        }
        new FrameListTask(new FrameLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(String result, String code, String message, ArrayList<FrameItem> frames, int totalPages) {
                if (viewed != null && result.equals("1") && !code.equals("-1") && !code.equals("-2")) {
                    viewed.setViewCount(String.valueOf(Integer.parseInt(viewed.getViewCount()) + 1));
                }
            }
        }, apiHelper.buildRequest(method, 0, id, "", "", "", "", "", "", "", "", "", "", "", "",
                RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
    }

    /** The grid shows when there are frames to show; else the message does. */
    public final void showList(boolean ok, String message) {
        boolean show = ok && !items.isEmpty();
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        emptyText.setText(message);
    }
}
