package com.dream.photography.DslrCamera;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.CardItem;
import unnamed.EndlessScrollListener;
import unnamed.ListLoadTask;
import unnamed.LoadCallback;
import unnamed.NetworkChecker;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;
import unnamed.CardGridAdapter;

/**
 * The stickers of one category ("catid", "catname"), started for result 22 by the sticker
 * picker's tabs. A tap keeps the sticker's address in stickerUrl, which every editor reads, and
 * returns RESULT_OK; an "on" sticker goes through its preview and the ad first for a non-paying user.
 */
public class Edit_Images_PhotoSticker extends AppCompatActivity {
    /** Address of the sticker chosen last; the editors download it when the picker returns OK. */
    public static String stickerUrl;

    public RecyclerView recyclerView;
    public ArrayList<CardItem> stickers = new ArrayList<>();
    public ArrayList<CardItem> allStickers = new ArrayList<>();
    public CardGridAdapter adapter;
    public QuoteRequestHelper webService;
    public String catId;
    /** The next page to request; it advances only after a non-empty page. */
    public int pageNo = 1;
    /** Set once a page comes back empty: scrolling to the end then requests nothing more. */
    public boolean noMoreData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webService = new QuoteRequestHelper(this);
        catId = getIntent().getStringExtra("catid");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("catname"));
        findViewById(R.id.btn_back1).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_done).setVisibility(View.GONE);
        findViewById(R.id.btn_empty_try).setOnClickListener(v -> loadStickers());

        recyclerView = findViewById(R.id.recyclerview);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CardGridAdapter(this, false, stickers, allStickers);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!noMoreData) {
                    new Handler().postDelayed(() -> loadStickers(), 500);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // As in Images_PhotoSticker: a non-paying user gets an "on" sticker only through
                // its preview dialog and the ad.
                if (!NetworkChecker.isConnected() && "on".equals(stickers.get(position).getStatus())) {
                    showPreviewDialog(stickers.get(position).getImageUrl());
                } else {
                    choose(stickers.get(position).getImageUrl());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        loadStickers();
    }

    /** Hands the sticker back to the editor that started the picker. */
    public final void choose(String imageUrl) {
        stickerUrl = imageUrl;
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** The "on" sticker's preview: tapping it shows the ad, then hands the sticker back. */
    public final void showPreviewDialog(String imageUrl) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sticker);
        Glide.with(this).load(imageUrl).placeholder(R.drawable.square_place).into((ImageView) dialog.findViewById(R.id.adimshow));
        dialog.findViewById(R.id.showim).setOnClickListener(v -> AdHelper.showInterstitial(this, () -> {
            dialog.dismiss();
            choose(imageUrl);
        }));
        dialog.findViewById(R.id.cancle_dialog).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Requests page pageNo of the category and appends it to the grid. */
    public final void loadStickers() {
        if (!webService.isNetworkConnected()) {
            showEmpty(getString(R.string.err_internet_not_conn));
            return;
        }
        new ListLoadTask(new LoadCallback() {
            @Override
            public void onStart() {
                findViewById(R.id.ll_empty).setVisibility(View.GONE);
                if (stickers.isEmpty()) {
                    findViewById(R.id.pb_quote_by_cat).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResult(String status, String code, String message, ArrayList<CardItem> items, int totalPages) {
                findViewById(R.id.pb_quote_by_cat).setVisibility(View.GONE);
                if (!status.equals("1")) {
                    showEmpty(getString(R.string.err_server));
                } else if (code.equals("-2")) {
                    webService.showErrorDialog(message);
                } else if (code.equals("-1")) {
                    webService.showAlertDialog(getString(R.string.error_unauth_access), message);
                } else if (items.isEmpty()) {
                    noMoreData = true;
                    if (stickers.isEmpty()) {
                        showEmpty("Not Found");
                    }
                } else {
                    stickers.addAll(items);
                    allStickers.addAll(items);
                    pageNo++;
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }, webService.buildRequest("get_image_sticker_frame", pageNo, "", "", "", catId, "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
    }

    public final void showEmpty(String message) {
        ((TextView) findViewById(R.id.tv_empty)).setText(message);
        findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        recyclerView.setVisibility(stickers.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
