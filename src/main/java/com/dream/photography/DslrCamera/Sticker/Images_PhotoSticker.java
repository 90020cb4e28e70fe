/*
 * Shows one sticker category as a four-column paged grid and routes taps on it. initViews reads
 * the category from the launching intent and requests the first page, and the scroll listener
 * requests later pages. Each page that comes back with items is appended to stickers and
 * allStickers, pageNo advances, and updateAdapter refreshes the grid. loadStickers, recordView and
 * startDownload all build their requests through webService and run them in a ListLoadTask, whose
 * callback updates the list and the empty, progress and error views. A tap records a view,
 * remembers the sticker id for the done button, and leads to the editor through an interstitial or
 * a preview dialog.
 */
package com.dream.photography.DslrCamera.Sticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.CardItem;
import unnamed.EndlessScrollListener;
import unnamed.ListLoadTask;
import unnamed.LoadCallback;
import unnamed.NetworkChecker;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;
import unnamed.CardGridAdapter;

public class Images_PhotoSticker extends AppCompatActivity {

    /**
     * These are static, so every instance shares them and the most recently launched screen
     * overwrites them; catId goes into each page request.
     */
    public static String catName;
    public static String catId;
    /**
     * Set true only by the scroll callback before a load. Once it is true, updateAdapter stops
     * building a new adapter and only notifies the current one.
     */
    public Boolean isLoading = false;

    public RecyclerView recyclerView;
    public ArrayList<CardItem> stickers;
    public CardGridAdapter adapter;
    public StaggeredGridLayoutManager gridLayoutManager;
    /**
     * The next page to request. It starts at 1 and goes up by one only after a page comes back
     * with items, so a failed load asks for the same page again.
     */
    public int pageNo = 1;
    public TextView titleText;
    public QuoteRequestHelper webService;
    /**
     * Becomes true when a page returns no items; the scroll listener then stops scheduling loads.
     */
    public Boolean noMoreData = false;
    public ArrayList<CardItem> allStickers;
    public LinearLayout emptyLayout;
    public CircularProgressBar progressBar;
    public TextView emptyText;
    public AppCompatButton emptyButton;
    /**
     * Id of the last tapped sticker, null until the first tap; the done button sends it to
     * startDownload.
     */
    public String selectedId;
    public int lastPage;
    /**
     * Server method name for page loads, reused by the retry button and the scroll listener.
     */
    public String listMethod;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        initViews();

        findViewById(R.id.btn_back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Builds a cancelable dialog with no title and a transparent window background, showing the
     * sticker at position. Tapping its image area goes through PreviewClickListener to the
     * interstitial and then the editor, which also closes the dialog; the cancel icon only closes
     * it.
     */
    public final void showImageDialog(Activity activity, int position, String imageUrl) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_sticker);

        final ImageView previewImage = dialog.findViewById(R.id.adimshow);

        RelativeLayout showImageLayout = dialog.findViewById(R.id.showim);
        ImageView cancelImageView = dialog.findViewById(R.id.cancle_dialog);


        // The image comes from stickers at position, with a square placeholder shown until Glide
        // finishes loading.
        Glide.with(activity)
                .load(stickers.get(position).getImageUrl())
                .placeholder(R.drawable.square_place)
                .into(previewImage);

        showImageLayout.setOnClickListener(new PreviewClickListener(this, position, dialog));
        cancelImageView.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }


    /**
     * Must run after setContentView, since every view is looked up here. It also requests the
     * first page, with listMethod set just before that call.
     */
    public void initViews() {

        webService = new QuoteRequestHelper(this);
        stickers = new ArrayList < > ();

        allStickers = new ArrayList<CardItem>();
        titleText = findViewById(R.id.title);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        emptyButton = findViewById(R.id.btn_empty_try);
        // Retry reloads from the current pageNo with the same method.
        emptyButton.setOnClickListener(v -> loadStickers(listMethod));
        progressBar = findViewById(R.id.pb_quote_by_cat);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // The launching intent must carry extras with "catid" and "catname"; without any extras,
        // getExtras() returns null and this line throws.
        catId = getIntent().getExtras().getString("catid");
        catName = getIntent().getExtras().getString("catname");
        titleText.setText(catName);
        listMethod = "get_image_sticker_frame";
        loadStickers(listMethod);

        // Four columns, laid out vertically.
        gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Loads the next page when the list is scrolled to its end
        recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e("#load_scroll", page + "-" + totalItemsCount);
                // noMoreData is checked when the scroll event fires; the load itself runs 500 ms
                // later through a Handler on the thread that received the scroll.
                if (!noMoreData) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Marks this load as an append, so updateAdapter notifies the existing
                            // adapter instead of replacing it.
                            isLoading = true;
                            loadStickers(listMethod);
                        }
                    }, 500);
                }
            }
        });


        recyclerView.addOnItemTouchListener(
                new RecyclerHelper.RecyclerItemClickListener(this, recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Records a view on the server first; this runs on every tap, whichever
                        // route below is taken.
                        recordView(position, "get_image_sticker_frame_view");

                        selectedId = stickers.get(position).getId();
                        // Short-circuit: getStatus() is non-null in the else branch.
                        // Offline, a sticker whose status is "on" gets the preview dialog, and any
                        // other status goes to the ad and then the editor.
                        if (NetworkChecker.isConnected() || stickers.get(position).getStatus() == null) {
                            // Online, every tap goes through the interstitial to the editor, with
                            // the sticker's image URL and id as extras.
                            AdHelper.showInterstitial(Images_PhotoSticker.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Images_PhotoSticker.this, Sticker_Edit_Activity.class);
                                    intent.putExtra("sticker", stickers.get(position).getImageUrl());
                                    intent.putExtra("downloadID", stickers.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                        }else {
                            if(stickers.get(position).getStatus().equals("on")) {
                                final String imageUrl = stickers.get(position).getImageUrl();

                                showImageDialog(Images_PhotoSticker.this, position, imageUrl);
                            } else {
                                AdHelper.showInterstitial(Images_PhotoSticker.this, new AdHelper.AdDismissListener() {
                                    @Override
                                    public void onAdDismissed() {
                                        Intent intent = new Intent(Images_PhotoSticker.this, Sticker_Edit_Activity.class);
                                        intent.putExtra("sticker", stickers.get(position).getImageUrl());
                                        intent.putExtra("downloadID", stickers.get(position).getId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a sticker has been tapped, because selectedId starts null.
                if (selectedId != null) {
                    startDownload(selectedId, "get_image_sticker_frame_download");
                }
            }
        });

    }

    /**
     * Sends a view event for the sticker at position. On a successful reply whose code is neither
     * -1 nor -2, it adds one to the sticker's local view count. No request is made when the
     * network is down or the list is empty, and an exception while reading the list or building
     * the request is caught and logged.
     */
    public final void recordView(int position, String method) {

        try {
            if (stickers.size() != 0 && stickers.get(position).getId() != null) {
                Log.e("#view_frm", stickers.get(position).getId());
                if (webService.isNetworkConnected()) {
                    new ListLoadTask(new LoadCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResult(String status, String code, String message, ArrayList < CardItem > items, int totalPages) {
                            // Status "1" means the call went through. Code "-2" shows message
                            // as an error, and "-1" shows it under the unauthorized-access
                            // title.
                            if (status.equals("1")) {
                                Log.e("#view_success", status);
                                if (code.equals("-1") || code.equals("-2")) {
                                    if (code.equals("-2")) {
                                        webService.showErrorDialog(message);
                                    } else {
                                        webService.showAlertDialog(getString(R.string.error_unauth_access), message);
                                    }
                                } else {
                                    // The count is held as a string: "12" is parsed, incremented
                                    // and stored back as "13", so it must hold an integer for
                                    // parseInt.
                                    stickers.get(position).setViewCount(String.valueOf(Integer.parseInt(stickers.get(position).getViewCount()) + 1));

                                }
                            }
                        }
                    }, webService.buildRequest(method, 0, stickers.get(position).getId(), "", "", "", "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();


                }
            }
        } catch (Exception e) {
            Log.e("#view_exppp", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends a download request for id with the given method when the network is up. The reply is
     * not used, and exceptions are caught and printed.
     */
    public final void startDownload(String id, String method) {
        try {
            Log.e("#iddd_gret", id);
            if (webService.isNetworkConnected()) {
                new ListLoadTask(new LoadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult(String status, String code, String message, ArrayList < CardItem > items, int totalPages) {

                    }
                }, webService.buildRequest(method, 0, id, "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();


            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page pageNo of category catId with method. Offline, it shows the connection message
     * instead. Otherwise the callback appends the items, advances pageNo and refreshes the grid,
     * or shows an error.
     */
    public final void loadStickers(String method) {
        if (webService.isNetworkConnected()) {
            new ListLoadTask(new LoadCallback() {
                @Override
                public void onStart() {
                    // Only the first load hides the grid and the empty view behind the spinner;
                    // later page loads keep the grid visible.
                    if (stickers.size() == 0) {
                        stickers.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String status, String
                    code, String message, ArrayList < CardItem > items, int totalPages) {
                    if (status.equals("1")) {
                        // Same reply codes as recordView: "-2" shows message as an error and "-1"
                        // shows it under the unauthorized-access title, and neither changes the
                        // list or pageNo.
                        if (code.equals("-1") || code.equals("-2")) {
                            if (code.equals("-2")) {
                                webService.showErrorDialog(message);
                            } else {
                                webService.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            // An empty page marks the end of the list. If nothing was loaded
                            // before, "Not Found" shows; otherwise setEmptyState leaves the grid
                            // alone.
                            if (items.size() == 0) {
                                noMoreData = true;
                                setEmptyState(true, "Not Found");
                            } else {
                                // Each item is added to both lists. For example, with 20 items
                                // already loaded and 10 received, stickers holds 30 and pageNo
                                // goes from 2 to 3.
                                allStickers.addAll(items);
                                for (int i = 0; i < items.size(); i++) {
                                    stickers.add(items.get(i));
                                }
                                Log.e("#walllll", "" + stickers.size());
                                pageNo = pageNo + 1;
                                updateAdapter();

                            }
                        }
                    } else {
                        // Any status other than "1" shows the server error, over the grid
                        // if earlier pages are loaded.
                        setEmptyState(false, getString(R.string.err_server));
                    }
                    // Runs in every branch of the reply, so the spinner shown in onStart is hidden
                    // after each load.
                    progressBar.setVisibility(View.GONE);
                }
            }, webService.buildRequest(method, pageNo, "", "", "", catId, "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
        } else {
            // Offline, the connection message shows, over the grid when items are already loaded.
            setEmptyState(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after a non-empty page, so the final setEmptyState(true, ...) always shows the
     * grid alone and hides the empty view.
     */
    public final void updateAdapter() {
        // The first load creates the adapter and attaches it; loads started by scrolling reuse it
        // and only notify it of the changed data.
        if (!isLoading) {
            Log.e("#walllll111212", "" + stickers.size());
            adapter = new CardGridAdapter(this, false, stickers, allStickers);
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        setEmptyState(true, "Not Found");
    }

    /**
     * The grid is shown alone only when success is true and stickers is non-empty. Otherwise
     * message is shown as the empty message, over the grid when stickers is non-empty, so true
     * with an empty list still shows the message.
     */
    public final void setEmptyState(Boolean success, String message) {
        if (success && stickers.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(stickers.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }


}
