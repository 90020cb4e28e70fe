package com.dream.photography.DslrCamera.CARD;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dream.photography.DslrCamera.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.CardGridAdapter;
import unnamed.CardItem;
import unnamed.EndlessScrollListener;
import unnamed.ListLoadTask;
import unnamed.LikeTask;
import unnamed.LoadCallback;
import unnamed.NetworkChecker;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;

public class Trending_Activity extends AppCompatActivity {

    public CardGridAdapter adapter;
    public QuoteRequestHelper apiClient;
    public ArrayList<CardItem> cardItems;
    public TextView emptyText;
    public LinearLayout emptyLayout;
    public CircularProgressBar progressBar;
    public RecyclerView recyclerView;
    public ArrayList<CardItem> newCardItems;
    public StaggeredGridLayoutManager gridLayoutManager;
    public Boolean loadingMore = false;
    public String categoryKey;
    public int pageNumber = 1;
    public Boolean reachedEnd = false;
    public ImageView backButton;
    public AppCompatButton emptyTryButton;
    public String selectedCardId;

    public final void showPreviewDialog(Activity activity, int p, String url) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_gif);

        ImageView itemsImageView = (ImageView) dialog.findViewById(R.id.adimshow);
        RelativeLayout showi = (RelativeLayout) dialog.findViewById(R.id.showim);
        ImageView cancle_dialog = (ImageView) dialog.findViewById(R.id.cancle_dialog);

        com.bumptech.glide.Glide.with(activity).load(cardItems.get(p).getImageUrl()).placeholder(R.drawable.portrait_loader).into(itemsImageView);
        showi.setOnClickListener(new PreviewClickListener(this, p, dialog));

        cancle_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trending);
        // Sets the window's fullscreen flag (1024 is the platform FLAG_FULLSCREEN value), applied
        // as both the value and the mask.
        getWindow().setFlags(1024, 1024);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd((Activity) this);
        }
        apiClient = new QuoteRequestHelper(this);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        initViews();
    }

    public void initViews() {
        apiClient = new QuoteRequestHelper(this);
        cardItems = new ArrayList<>();
        newCardItems = new ArrayList<>();
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyTryButton = (AppCompatButton) findViewById(R.id.btn_empty_try);
        emptyTryButton.setOnClickListener(v -> loadItems(categoryKey));
        progressBar = (CircularProgressBar) findViewById(R.id.pb_quote_by_cat);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // Stored before the first load so that later load-more requests from the scroll listener
        // ask for the same category.
        categoryKey = "image_quotes_greeting_card_topview";
        loadItems("image_quotes_greeting_card_topview");
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.setLayoutManager(this.gridLayoutManager);
        recyclerView2.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int i, int i2, RecyclerView recyclerView) {
                // Once a page comes back empty, reachedEnd stays true and scrolling triggers no
                // further requests.
                if (!reachedEnd) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Set before the request so that refreshAdapter updates the existing
                            // adapter instead of replacing it. It is never reset, so every later
                            // page takes that path.
                            loadingMore = Boolean.valueOf(true);
                            requestLoad(Trending_Activity.this, categoryKey);
                        }
                    }, 500);
                }
            }
        });
        this.recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, this.recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemLongClick(View view, int i) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // The like request is sent on every tap, before the preview-or-editor choice
                // below.
                likeItemAt(Trending_Activity.this, position, "get_image_greeting_card_frame_View");
                selectedCardId = ((CardItem) cardItems.get(position)).getId();
                // When connected, or when the item has no preview status, the interstitial is
                // shown and the editor opens after it closes. The preview dialog is reached only
                // when offline with status "on".
                if (NetworkChecker.isConnected() || cardItems.get(position).getStatus() == null) {
                    AdHelper.showInterstitial((Activity) Trending_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Trending_Activity.this, Card_Edit_Activity.class);
                            // The item is read again when the ad closes, so the URL comes from
                            // whatever is at this position in cardItems at that moment.
                            intent.putExtra("card", cardItems.get(position).getImageUrl());
                            startActivity(intent);
                        }
                    });
                    return;
                }
                if (cardItems.get(position).getStatus().equals("on")) {
                    String url = cardItems.get(position).getImageUrl();
                    openPreview(Trending_Activity.this, Trending_Activity.this, position, url);
                    return;
                }
                AdHelper.showInterstitial((Activity) Trending_Activity.this, new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(Trending_Activity.this, Card_Edit_Activity.class);
                        intent.putExtra("card", cardItems.get(position).getImageUrl());
                        startActivity(intent);
                    }
                });
            }
        }));
    }

    /**
     * Returns without doing anything on an empty list, a null id, or no network. Any exception,
     * including a bad index or a count that is not a number, is printed and swallowed.
     */
    public final void incrementLikes(final int p, String str) {
        try {
            if (this.cardItems.size() != 0 && this.cardItems.get(p).getId() != null) {
                if (this.apiClient.isNetworkConnected()) {
                    new LikeTask(new LoadCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(String str, String str2, String str3, ArrayList<CardItem> arrayList, int pos) {
                            // "1" marks a completed call. A second code of "-2" shows an error
                            // dialog and "-1" shows an unauthorised-access alert. Any other code
                            // counts as success.
                            if (str.equals("1")) {
                                if (str2.equals("-1") || str2.equals("-2")) {
                                    if (str2.equals("-2")) {
                                        apiClient.showErrorDialog(str3);
                                    } else {
                                        apiClient.showAlertDialog(getString(R.string.error_unauth_access), str3);
                                    }
                                } else {
                                    CardItem cardItem = (CardItem) cardItems.get(p);
                                    // The count is kept as a string, so "5" becomes "6". The
                                    // change is local only and nothing here refreshes the adapter.
                                    cardItem.setViewCount(String.valueOf((Integer.parseInt(cardItem.getViewCount())) + 1));
                                }
                            }
                        }
                    }, this.apiClient.buildRequest(str, 0, this.cardItems.get(p).getId(), "", "",
                            "", "", "", "", "", "", "", "", "", "",
                            RecyclerHelper.SessionHolder.getSessionId(), "", null))
                            .execute(new String[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadItems(final String category) {
        if (apiClient.isNetworkConnected()) {
            new ListLoadTask(new LoadCallback() {
                @Override
                public void onStart() {
                    // The spinner replaces the list only before the first page. Later pages load
                    // with the current list still visible.
                    if (cardItems.size() == 0) {
                        cardItems.clear();
                        ((Trending_Activity) Trending_Activity.this).recyclerView.setVisibility(View.GONE);
                        ((Trending_Activity) Trending_Activity.this).emptyLayout.setVisibility(View.GONE);
                        ((Trending_Activity) Trending_Activity.this).progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String str, String str2, String message, ArrayList<CardItem> arrayList, int pos) {
                    if (str.equals("1")) {
                        if (str2.equals("-1") || str2.equals("-2")) {
                            if (str2.equals("-2")) {
                                apiClient.showErrorDialog(message);
                            } else {
                                apiClient.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else if (arrayList.size() == 0) {
                            // Passing true means the empty view appears only when cardItems is
                            // still empty, so an empty later page keeps the loaded cards on
                            // screen.
                            showEmptyState(Trending_Activity.this, reachedEnd = true, "Not Found");
                        } else {
                            // Each page is added to both lists. newCardItems is passed to the
                            // adapter alongside cardItems.
                            newCardItems.addAll(arrayList);
                            for (int i = 0; i < arrayList.size(); i++) {
                                cardItems.add(arrayList.get(i));
                            }
                            Log.e("#walllll", "" + cardItems.size());
                            // The page number advances only after a non-empty page. It starts at
                            // 1, so the next scroll asks for page 2, and a failed or empty
                            // response leaves the same page to be requested again.
                            pageNumber++;
                            refreshAdapterFor(Trending_Activity.this);
                        }
                    } else {
                        // A false flag forces the empty view with the server error, over the cards
                        // already loaded.
                        showEmptyState(Trending_Activity.this, false, getString(R.string.err_server));
                    }
                    ((Trending_Activity) Trending_Activity.this).progressBar.setVisibility(View.GONE);
                }
            }, apiClient.buildRequest(category, pageNumber, "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null))
                    .execute(new String[0]);
        } else {
            // Without a network the spinner is hidden here directly, because no task runs to hide
            // it.
            toggleEmptyState(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void refreshAdapter() {
        // The first load creates and attaches the adapter. Later loads only notify it, and the
        // notify is skipped if no adapter exists yet.
        if (loadingMore == false) {
            adapter = new CardGridAdapter(this, false, cardItems, newCardItems);
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Passing true shows the list if it holds any cards, and "Not Found" otherwise.
        toggleEmptyState(true, "Not Found");
    }

    public final void toggleEmptyState(Boolean flag, String str) {
        // A false flag always shows the message, over the loaded cards. A true flag shows it only
        // for an empty list.
        if (!flag || cardItems.size() <= 0) {
            emptyText.setText(str);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(cardItems.size() > 0 ? View.VISIBLE : View.GONE);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public static void openPreview(Trending_Activity trendingActivity, Activity activity, int p, String str) {
        trendingActivity.showPreviewDialog(activity, p, str);
    }

    public static void requestLoad(Trending_Activity trendingActivity, String str) {
        trendingActivity.loadItems(str);
    }

    public static void likeItemAt(Trending_Activity trendingActivity, int p, String str) {
        trendingActivity.incrementLikes(p, str);
    }

    public static void refreshAdapterFor(Trending_Activity trendingActivity) {
        trendingActivity.refreshAdapter();
    }

    public static void showEmptyState(Trending_Activity trendingActivity, Boolean flag, String str) {
        trendingActivity.toggleEmptyState(flag, str);
    }
}
