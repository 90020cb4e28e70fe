/*
 * Shows a two-column staggered grid of greeting cards for one fixed category, loaded a page at a
 * time through ListLoadTask. loadItems appends each non-empty page to cardItems and newCardItems
 * and advances pageNumber. refreshAdapter builds the adapter on the first load and only notifies
 * it once the endless-scroll listener has set loadingMore. An empty page sets reachedEnd and stops
 * scroll loads. Tapping a card reports a view, then either opens Card_Edit_Activity from an
 * interstitial's dismiss callback or shows a preview dialog.
 */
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
import android.view.WindowManager;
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
import unnamed.LoadCallback;
import unnamed.NetworkChecker;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;

public class Trending_Activity extends AppCompatActivity {

    /**
     * Built in refreshAdapter from cardItems and newCardItems on the first load; later pages call
     * notifyDataSetChanged on it rather than building a new one.
     */
    public CardGridAdapter adapter;
    public QuoteRequestHelper apiClient;
    /**
     * Every card loaded so far, in page order; tap positions, the preview dialog and recordView
     * all index into it.
     */
    public ArrayList<CardItem> cardItems;
    public TextView emptyText;
    public LinearLayout emptyLayout;
    public CircularProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Receives the same items as cardItems on each page and is passed to the adapter alongside it.
     */
    public ArrayList<CardItem> newCardItems;
    public StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Stays false until the endless-scroll callback sets it; refreshAdapter reads it to choose
     * between a new adapter and a notify.
     */
    public Boolean loadingMore = false;
    public String categoryKey;
    /**
     * Page requested by the next loadItems call. It starts at 1 and advances only after a
     * non-empty page, so a failed or retried load asks for the same page again.
     */
    public int pageNumber = 1;
    /**
     * Set once a page comes back with no items; the scroll listener then stops requesting pages.
     */
    public Boolean reachedEnd = false;
    public ImageView backButton;
    public AppCompatButton emptyTryButton;
    public String selectedCardId;

    /**
     * Builds a titleless, cancelable dialog with a transparent background and loads the card's
     * image from cardItems into it with a placeholder. The image area is wired to
     * PreviewClickListener and the cancel icon to dismiss.
     */
    public final void showPreviewDialog(Activity activity, int position, String url) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_gif);

        ImageView previewImage = dialog.findViewById(R.id.adimshow);
        RelativeLayout showImageLayout = dialog.findViewById(R.id.showim);
        ImageView cancelButton = dialog.findViewById(R.id.cancle_dialog);

        com.bumptech.glide.Glide.with(activity).load(cardItems.get(position).getImageUrl()).placeholder(R.drawable.portrait_loader).into(previewImage);
        showImageLayout.setOnClickListener(new PreviewClickListener(this, position, dialog));

        cancelButton.setOnClickListener(new View.OnClickListener() {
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
        // Sets the window's fullscreen flag, applied as both the value and the mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad is loaded only when AppUtils.shouldShowAds allows it.
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initViews();
    }

    public void initViews() {
        // The helper and both lists are created before the first loadItems call, because it and
        // its callbacks read them.
        apiClient = new QuoteRequestHelper(this);
        cardItems = new ArrayList<>();
        newCardItems = new ArrayList<>();
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        emptyTryButton = findViewById(R.id.btn_empty_try);
        // Retry reloads the current category at the unchanged pageNumber.
        emptyTryButton.setOnClickListener(v -> loadItems(categoryKey));
        progressBar = findViewById(R.id.pb_quote_by_cat);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        categoryKey = "image_quotes_greeting_card_topview";
        loadItems("image_quotes_greeting_card_topview");
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        this.recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Loads are scheduled only until reachedEnd is set; each one runs 500 ms later
                // through a Handler on this thread.
                if (!reachedEnd) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // loadingMore is set before loading so that refreshAdapter notifies
                            // the current adapter instead of replacing it.
                            loadingMore = true;
                            loadItems(categoryKey);
                        }
                    }, 500);
                }
            }
        });
        this.recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, this.recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // The view report is sent on every tap, before the preview-or-editor choice
                // below.
                recordView(position, "get_image_greeting_card_frame_View");
                selectedCardId = cardItems.get(position).getId();
                // The editor opens after the interstitial whenever NetworkChecker reports a
                // connection or the card has no status; for example, being online with status "on"
                // still goes to the editor.
                if (NetworkChecker.isConnected() || cardItems.get(position).getStatus() == null) {
                    AdHelper.showInterstitial(Trending_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Trending_Activity.this, Card_Edit_Activity.class);
                            intent.putExtra("card", cardItems.get(position).getImageUrl());
                            startActivity(intent);
                        }
                    });
                    return;
                }
                // Reached only offline with a non-null status: "on" shows the preview dialog, and
                // any other status falls through to the editor.
                if (cardItems.get(position).getStatus().equals("on")) {
                    String url = cardItems.get(position).getImageUrl();
                    showPreviewDialog(Trending_Activity.this, position, url);
                    return;
                }
                AdHelper.showInterstitial(Trending_Activity.this, new AdHelper.AdDismissListener() {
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
     * Reports a view of the card at position under the given method name, with page 0, the card id
     * and the session id. The request is skipped when the list is empty, the id is null or
     * apiClient reports no network.
     */
    public final void recordView(final int position, String method) {
        try {
            if (this.cardItems.size() != 0 && this.cardItems.get(position).getId() != null) {
                if (this.apiClient.isNetworkConnected()) {
                    new ListLoadTask(new LoadCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(String status, String code, String message, ArrayList<CardItem> items, int totalPages) {
                            // Codes -2 and -1 show the error dialog or the unauthorized-access
                            // alert with the server message; any other code counts the view
                            // locally.
                            if (status.equals("1")) {
                                if (code.equals("-1") || code.equals("-2")) {
                                    if (code.equals("-2")) {
                                        apiClient.showErrorDialog(message);
                                    } else {
                                        apiClient.showAlertDialog(getString(R.string.error_unauth_access), message);
                                    }
                                } else {
                                    CardItem cardItem = cardItems.get(position);
                                    // viewCount is a string, so it is parsed, incremented and
                                    // stored back; for example, "12" becomes "13".
                                    cardItem.setViewCount(String.valueOf((Integer.parseInt(cardItem.getViewCount())) + 1));
                                }
                            }
                        }
                    }, this.apiClient.buildRequest(method, 0, this.cardItems.get(position).getId(), "", "",
                            "", "", "", "", "", "", "", "", "", "",
                            RecyclerHelper.SessionHolder.getSessionId(), "", null))
                            .execute();
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request, such as an out-of-range
            // position, are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Requests pageNumber of the given category when apiClient reports a connection, and otherwise
     * forces the no-internet message. Results are appended to the lists, advance the page and
     * refresh the grid.
     */
    public final void loadItems(final String category) {
        if (apiClient.isNetworkConnected()) {
            new ListLoadTask(new LoadCallback() {
                @Override
                public void onStart() {
                    // The full-screen progress state is used only for the first load; later pages
                    // keep the grid visible.
                    if (cardItems.size() == 0) {
                        cardItems.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String status, String code, String message, ArrayList<CardItem> items, int totalPages) {
                    if (status.equals("1")) {
                        if (code.equals("-1") || code.equals("-2")) {
                            if (code.equals("-2")) {
                                apiClient.showErrorDialog(message);
                            } else {
                                apiClient.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else if (items.size() == 0) {
                            // The assignment yields true, so reachedEnd is set and the message
                            // appears only if no cards exist. An empty first page shows "Not
                            // Found", while an empty page after 40 cards keeps the grid.
                            toggleEmptyState(reachedEnd = true, "Not Found");
                        } else {
                            newCardItems.addAll(items);
                            for (int i = 0; i < items.size(); i++) {
                                cardItems.add(items.get(i));
                            }
                            Log.e("#walllll", "" + cardItems.size());
                            pageNumber++;
                            refreshAdapter();
                        }
                    } else {
                        // A false flag forces the empty view with the server error, over the cards
                        // already loaded.
                        toggleEmptyState(false, getString(R.string.err_server));
                    }
                    // The spinner is hidden after every result branch, including the dialog ones.
                    progressBar.setVisibility(View.GONE);
                }
            }, apiClient.buildRequest(category, pageNumber, "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null))
                    .execute();
        } else {
            // Offline, the message is forced, but any cards already loaded stay visible under it.
            toggleEmptyState(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a CardGridAdapter on the first load and only notifies it once loadingMore is set. The
     * closing toggleEmptyState(true) call then hides the message, since items were just added.
     */
    public final void refreshAdapter() {
        if (loadingMore == false) {
            adapter = new CardGridAdapter(this, false, cardItems, newCardItems);
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        toggleEmptyState(true, "Not Found");
    }

    public final void toggleEmptyState(Boolean flag, String message) {
        // A false flag always shows the message, over the loaded cards. A true flag shows it only
        // for an empty list.
        if (!flag || cardItems.size() <= 0) {
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            // The grid stays visible beneath the message when cards exist and is hidden when there
            // are none.
            recyclerView.setVisibility(cardItems.size() > 0 ? View.VISIBLE : View.GONE);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
