/*
 * Shows categories fetched over the network in a two-column staggered grid, with an empty-state
 * panel that has a retry button. onViewCreated finds the views, creates the request helper and
 * both lists, then starts the first load. loadCategories runs a CategoryLoadTask whose onStart
 * clears the lists and shows the progress bar, and whose onResult fills the lists and calls
 * showContent. The categories list is shared with the click handler, which opens
 * Images_Dual_PhotoFrame for the tapped entry once an interstitial is dismissed. The lists must
 * exist before loadCategories runs, because the task callbacks use them.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dream.photography.DslrCamera.Dual.Activity.Images_Dual_PhotoFrame;
import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

public class CategoryFragment2 extends Fragment {

    public ArrayList<Category> categories;
    public ArrayList<Category> featuredCategories;
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public AppCompatButton retryButton;
    public RecyclerView recyclerView;

    public QuoteRequestHelper categoryApi;
    public CategoryAdapter4 adapter;
    public String errorMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dual__frame__daily__use, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //init
        progressBar = view.findViewById(R.id.pb_cat);
        emptyLayout = view.findViewById(R.id.ll_empty);
        emptyText = view.findViewById(R.id.tv_empty);
        retryButton = view.findViewById(R.id.btn_empty_try);
        // The retry repeats the same request type as the first load; since onStart clears both
        // lists, a retry replaces results rather than appending to them.
        retryButton.setOnClickListener(v -> loadCategories("get_sub_dual_photo_frame"));
        recyclerView = view.findViewById(R.id.rv_category);
        categoryApi = new QuoteRequestHelper(getContext());
        categories = new ArrayList<>();
        featuredCategories=new ArrayList<>();

        loadCategories("get_sub_dual_photo_frame");

        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemLongClick(View view, int position) {
                }

            @Override
            public void onItemClick(View view, int position)
            {
                // The activity is started from the dismissal callback, so it opens only after the
                // interstitial ends.
                AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent int_view_quotes=new Intent(getActivity(), Images_Dual_PhotoFrame.class);
                        // position indexes categories, the same list the adapter was built over in
                        // showContent, and it is read only when the ad callback runs.
                        int_view_quotes.putExtra("catid", categories.get(position).getId());
                        int_view_quotes.putExtra("catname",categories.get(position).getName());
                        startActivity(int_view_quotes);
                    }
                });
                    }
        }));
    }

    public final void loadCategories(String requestType){
        // With no connection the method returns without starting a task or changing any view, so
        // the screen stays as it was.
        if (categoryApi.isNetworkConnected()) {
            new CategoryLoadTask(new CategoryCallback() {
                @Override
                public void onResult(String success, String code, String msg, ArrayList<Category> categoryList, ArrayList<Category> featureCategory) {
                    // Results that arrive while getActivity() returns null are dropped.
                    if (getActivity() != null) {
                        // A success of "1" means the server answered; a code of "-1" within such a
                        // reply shows an alert with the server's message instead of the list.
                        if (success.equals("1")) {
                            if (!code.equals("-1")) {
                                // Set before showContent so that a reply with zero categories
                                // shows the no-categories text instead of an earlier server error.
                                errorMessage = getString(R.string.err_no_cat_found);

                                categories.addAll(categoryList);
                                featuredCategories.addAll(featureCategory);
                                progressBar.setVisibility(View.INVISIBLE);
                                // The grid is shown only when at least one category arrived; an
                                // empty categoryList gives size 0 and shows the empty panel.
                                showContent(categories.size() > 0);
                            } else {
                                categoryApi.showAlertDialog(getString(R.string.error_unauth_access), msg);
                            }
                        } else {
                            //server error
                            errorMessage = getString(R.string.err_server);
                            showContent(false);
                            categoryApi.showToast(getString(R.string.err_server));
                        }
                        // Reached on every branch, so the progress bar leaves the layout after
                        // success, an unauthorised reply or a server error alike.
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStart() {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Clearing here keeps a reload from duplicating entries, because onResult
                    // appends with addAll.
                    categories.clear();
                    featuredCategories.clear();
                }
            }, categoryApi.buildRequest(requestType, 0,"","", "", "1", "", "","","","","","","","","","",null)).execute();
        }
    }

    /**
     * true shows the grid and builds a new adapter over categories on each call; false puts
     * errorMessage into the empty panel and hides the grid.
     */
    public final void showContent(Boolean status) {
        if (status) {
            //display data
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            try {
                adapter = new CategoryAdapter4(getActivity(), categories);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                // A failure while building the adapter or layout manager is only logged, and the
                // recycler view stays visible with whatever adapter it had before.
                Log.e("#Exception",e+"");
            }
        } else {
            //display error
            emptyText.setText(errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
