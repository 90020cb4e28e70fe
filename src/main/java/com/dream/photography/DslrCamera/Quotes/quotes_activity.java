/*
 * Lists the quotes of one category in a two-column staggered grid; the category comes from the
 * "catid" and "catname" intent extras. onCreate calls initViews, which wires up the views and
 * sends the first loadQuotes request. Each successful non-empty response appends to the shared
 * quote lists, advances pageNumber and refreshes the grid through updateAdapter.
 * showContentOrEmpty decides whether the grid or the empty/error panel is visible, and the retry
 * button sends the same request type again. The quote lists must be created before any request
 * starts, because the callbacks read them.
 */
package com.dream.photography.DslrCamera.Quotes;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import unnamed.Quote;
import unnamed.QuoteAdapter;
import unnamed.QuoteFetchTask;
import unnamed.QuoteListener;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;

public class quotes_activity extends AppCompatActivity {

    /**
     * Static, so every instance of this activity shares the category id and name, and the last
     * instance to run initViews sets them.
     */
    public static String catId;
    public static String catName;
    public RecyclerView recyclerView;
    public QuoteAdapter adapter;
    public LinearLayout emptyLayout;
    public AppCompatButton retryButton;
    public ArrayList<Quote> quotes, loadedQuotes;
    public StaggeredGridLayoutManager layoutManager;
    public Boolean adapterCreated = false;
    public TextView titleView, emptyText;
    public QuoteRequestHelper helper;
    public CircularProgressBar progressBar;
    /**
     * The page to request next. It starts at 1 and advances only after a non-empty successful
     * response, so a retry after an error or an empty page asks for the same page again.
     */
    public int pageNumber = 1;
    public String quoteText;
    public Boolean emptyResult = false;

    public void initViews() {
        helper = new QuoteRequestHelper(this);
        quotes = new ArrayList<>();
        loadedQuotes = new ArrayList<>();

        titleView = findViewById(R.id.title);

        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        retryButton = findViewById(R.id.btn_empty_try);
        retryButton.setOnClickListener(v -> loadQuotes("get_text_quotes_cat_id"));
        progressBar = findViewById(R.id.pb_quote_by_cat);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        // getExtras() must be non-null here. catId has to be set before loadQuotes builds its
        // request on the lines below.
        catId = getIntent().getExtras().getString("catid");
        catName = getIntent().getExtras().getString("catname");
        titleView.setText(catName);
        loadQuotes("get_text_quotes_cat_id");
        // Two spans in vertical orientation give a two-column grid whose items may differ in
        // height.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

    }

    public final void loadQuotes(String apiType) {
        if (helper.isNetworkConnected()) {
            QuoteFetchTask task =
                    new QuoteFetchTask(new QuoteListener() {
                        @Override
                        public void onStart() {
                            // The spinner replaces the grid and the empty panel only while nothing
                            // has been loaded yet, so later pages do not blank a list that is
                            // already on screen.
                            if (quotes.size() == 0) {
                                quotes.clear();
                                recyclerView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onResult(String status, String code, String message, ArrayList<Quote> data, int totalRecords) {
                            // A status of "1" means the server answered. Within it, code "-2"
                            // shows an error dialog, code "-1" shows the unauthorised-access
                            // alert, and any other code is treated as data.
                            if (status.equals("1")) {
                                if (!code.equals("-1") && !code.equals("-2")) {
                                    if (data.size() == 0) {
                                        emptyResult = true;
                                        showContentOrEmpty(emptyResult, "Not Found");
                                    } else {
                                        // Both lists grow together with the new page;
                                        // updateAdapter passes both lists to the adapter.
                                        loadedQuotes.addAll(data);
                                        quotes.addAll(data);
                                        pageNumber++;
                                        updateAdapter();
                                    }
                                } else if (code.equals("-2")) {
                                    helper.showErrorDialog(message);
                                } else {
                                    helper.showAlertDialog(getString(R.string.error_unauth_access), message);
                                }
                            } else {
                                showContentOrEmpty(false, getString(R.string.err_server));
                            }
                            // This runs for every response outcome, so the spinner never stays
                            // visible after a reply.
                            progressBar.setVisibility(View.GONE);
                        }
                    }, helper.buildRequest(apiType, pageNumber, "", "", "", catId, "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null));
            task.execute();
        } else {
            // Without a connection no request is sent, and pageNumber stays unchanged, so a retry
            // asks for the same page.
            showContentOrEmpty(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void showContentOrEmpty(Boolean show, String message) {
        // The grid is shown only when show is true and at least one quote exists. For example,
        // show=true with an empty list still falls through to the empty panel with the message.
        if (show && quotes.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            emptyText.setText(message);

            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    public final void updateAdapter() {

        // While adapterCreated is false, a new adapter is built over both lists and attached;
        // otherwise the existing adapter is told that its data changed.
        if (!adapterCreated) {
            adapter = new QuoteAdapter(this, false, quotes, loadedQuotes);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        showContentOrEmpty(true, "Not Found");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quotes);
        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        quoteText = getIntent().getStringExtra("quote");


        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        initViews();
        findViewById(R.id.btn_back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
