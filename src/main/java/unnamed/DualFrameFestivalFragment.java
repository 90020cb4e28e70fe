/*
 * Shows a two-column grid of photo-frame categories fetched from the server, and opens the frame
 * screen for a tapped category after an interstitial ad. onCreateView inflates the layout;
 * onViewCreated then binds the views, creates the request helper and both lists, starts
 * loadCategories and attaches a touch listener. loadCategories runs a CategoryLoadTask whose
 * callbacks fill the shared categories list and call showContent. showContent either installs a
 * new adapter over that list or shows the empty panel with errorMessage.
 */
package unnamed;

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

import com.dream.photography.DslrCamera.Dual.Activity.Images_Dual_PhotoFrame;
import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

public class DualFrameFestivalFragment extends Fragment {

    public QuoteRequestHelper api;
    public ArrayList<Category> categories, extraCategories;
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    /**
     * Text for the empty panel; the success and failure paths set it before showContent runs.
     */
    public String errorMessage;
    public RecyclerView recyclerView;
    public CategoryAdapter4 categoryAdapter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.pb_cat);
        emptyLayout = view.findViewById(R.id.ll_empty);
        emptyText = view.findViewById(R.id.tv_empty);
        // Retry repeats the same request as the first load.
        view.findViewById(R.id.btn_empty_try).setOnClickListener(v -> loadCategories("get_sub_dual_photo_frame"));
        recyclerView = view.findViewById(R.id.rv_category);

        // The helper and both lists must exist before loadCategories runs, because its callbacks
        // use all three.
        api = new QuoteRequestHelper(getContext());
        categories = new ArrayList<>();
        extraCategories = new ArrayList<>();
        loadCategories("get_sub_dual_photo_frame");


        // position indexes categories, the same list the adapter receives in showContent, so it
        // matches the tapped cell. The frame screen is started only once the ad listener reports
        // dismissal.
        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, final int position) {
                AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent quotes = new Intent(getActivity(), Images_Dual_PhotoFrame.class);
                        quotes.putExtra("catid", categories.get(position).getId());
                        quotes.putExtra("catname", categories.get(position).getName());
                        startActivity(quotes);
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {}
        }));
    }


    /**
     * Does nothing when there is no connection: no progress bar, empty panel or message appears.
     */
    public final void loadCategories(String method){
        if(api.isNetworkConnected()) {
            new CategoryLoadTask(new CategoryCallback() {

                @Override
                public void onStart() {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Clearing both lists first keeps a retry from appending a second copy of the
                    // results.
                    categories.clear();
                    extraCategories.clear();
                }

                @Override
                public void onResult(String success, String code, String message,
                                               ArrayList<Category> categories,
                                               ArrayList<Category> extraCategoryList){
                    // Results that arrive after the fragment has left its activity are dropped,
                    // since getString needs an attached fragment.
                    if(getActivity() != null) {
                        // Only "1" counts as success. Even then, a code of "-1" shows
                        // the server message in an unauthorised-access dialog instead of the list.
                        if (success.equals("1")) {
                            if (!code.equals("-1")) {
                                errorMessage = getString(R.string.err_no_cat_found);
                                // Qualified with the outer this because the callback parameter
                                // categories shadows the field.
                                DualFrameFestivalFragment.this.categories.addAll(categories);
                                extraCategories.addAll(extraCategoryList);
                                progressBar.setVisibility(View.INVISIBLE);
                                // A successful but empty result shows the empty panel with
                                // err_no_cat_found.
                                showContent(DualFrameFestivalFragment.this.categories.size() > 0);
                            } else {
                                // On this path the list and the empty panel stay hidden from
                                // onStart; only the dialog shows.
                                api.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            errorMessage = getString(R.string.err_server);
                            showContent(false);
                            api.showToast(getString(R.string.err_server));
                        }
                        // Runs on every path, so the bar ends GONE even after the INVISIBLE set
                        // above.
                        progressBar.setVisibility(View.GONE);
                    }
                }

            }, api.buildRequest(method, 0, "", "", "", "2", "",
                            "", "", "", "", "", "",
                            "", "", "", "", null)).execute();
        }
    }


    /**
     * Each call builds a new adapter over the shared categories list and a fresh two-column
     * vertical staggered grid.
     */
    public final void showContent(Boolean show){
        if(show){
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            try {
                categoryAdapter = new CategoryAdapter4(getActivity(), categories);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.setAdapter(categoryAdapter);
            }catch (Exception e1){
            }
        }
        else{
            emptyText.setText(errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_dual__frame_festival, container, false);
    }
}
