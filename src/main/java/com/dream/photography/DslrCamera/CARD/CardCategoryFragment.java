/*
 * Loads one list of card categories from the server and shows it as a two-column staggered grid,
 * with a progress bar while loading and an empty panel with a retry button on failure.
 * loadCategories runs once the view exists and again on each retry. Its callbacks clear and refill
 * the shared categories list, which both the adapter and the tap handler read. A tap waits for the
 * interstitial to close before opening Images_PhotoGreeting with the category's id and name.
 */
package com.dream.photography.DslrCamera.CARD;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.Category;
import unnamed.CategoryAdapter;
import unnamed.CategoryCallback;
import unnamed.CategoryLoadTask;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;

/**
 * A grid of greeting-card categories loaded with the method (and category group, "1" daily or "2"
 * festival) given in its arguments. A tap shows an ad and then opens the category's cards in
 * Images_PhotoGreeting.
 */
public class CardCategoryFragment extends Fragment {
    public QuoteRequestHelper webService;
    public ArrayList<Category> categories = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public ProgressBar progressBar;

    /**
     * The method and group go into the arguments bundle so they are restored when the system
     * recreates the fragment; loadCategories reads them back from there.
     */
    public static CardCategoryFragment newInstance(String method, String group) {
        CardCategoryFragment fragment = new CardCategoryFragment();
        Bundle args = new Bundle();
        args.putString("method", method);
        args.putString("group", group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webService = new QuoteRequestHelper(getContext());
        recyclerView = view.findViewById(R.id.rv_category);
        emptyLayout = view.findViewById(R.id.ll_empty);
        emptyText = view.findViewById(R.id.tv_empty);
        progressBar = view.findViewById(R.id.pb_cat);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The retry button reruns the whole load, network check included.
        view.findViewById(R.id.btn_empty_try).setOnClickListener(v -> loadCategories());
        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is captured now, so the intent is built from whatever categories
                // holds at that index when the ad is dismissed.
                AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(getActivity(), Images_PhotoGreeting.class);
                        intent.putExtra("catid", categories.get(position).getId());
                        intent.putExtra("catname", categories.get(position).getName());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        }));
        loadCategories();
    }

    public void loadCategories() {
        // With no connection no task starts; the panel shows the message and the grid is hidden.
        if (!webService.isNetworkConnected()) {
            showEmpty(getString(R.string.err_internet_not_conn));
            return;
        }
        // The request asks for page 0 and passes the group as the sixth argument; every other text
        // field is empty.
        new CategoryLoadTask(new CategoryCallback() {
            @Override
            public void onStart() {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Clearing before the request keeps a retry from appending a second copy of the
                // list.
                categories.clear();
            }

            @Override
            public void onResult(String status, String code, String message, ArrayList<Category> list, ArrayList<Category> subList) {
                // A result that arrives after the fragment has left its activity is dropped,
                // because getString and the adapter both need that activity.
                if (getActivity() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // Checks run in this order: a status other than "1" is a server error, code "-1"
                // shows the unauthorised-access dialog with the server's message, an empty list
                // shows the no-category message, and only then is the list shown; subList is
                // ignored.
                if (!status.equals("1")) {
                    showEmpty(getString(R.string.err_server));
                } else if (code.equals("-1")) {
                    webService.showAlertDialog(getString(R.string.error_unauth_access), message);
                } else if (list.isEmpty()) {
                    showEmpty(getString(R.string.err_no_cat_found));
                } else {
                    categories.addAll(list);
                    // Each successful load sets a new adapter over the same categories list.
                    recyclerView.setAdapter(new CategoryAdapter(getActivity(), categories));
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }, webService.buildRequest(getArguments().getString("method"), 0, "", "", "", getArguments().getString("group"),
                "", "", "", "", "", "", "", "", "", "", "", null)).execute();
    }

    /**
     * Shared by every failure path; hiding the grid leaves only the message on screen.
     */
    public void showEmpty(String message) {
        emptyText.setText(message);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
