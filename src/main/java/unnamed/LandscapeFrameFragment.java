/*
 * Fragment that lists frame categories fetched over the network and opens an image screen for the
 * tapped one. onViewCreated binds the views, creates the request helper and two empty lists, then
 * calls fetchCategories. Its callback clears and refills the lists and calls updateView, which
 * shows either the list or an empty layout with error_msg. A tap shows an interstitial ad, and
 * once it is dismissed the kind's images activity starts. kind and group decide what is fetched.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

public class LandscapeFrameFragment extends Fragment {
    /**
     * Backs the adapter and is indexed by click position; it is cleared and refilled on each
     * fetch.
     */
    public ArrayList<Category> categories;
    public CategoryAdapter adapter;
    /**
     * Receives the response's second list in parallel with categories.
     */
    public ArrayList<Category> loadedcategories;
    public LinearLayout empty_layout;
    public RecyclerView recyclerView;
    public ProgressBar pb_cat;
    public TextView tv_empty;
    /**
     * Text for the empty layout; it is set before each updateView(false) call, and on success in
     * case the list comes back empty.
     */
    public String error_msg;
    public QuoteRequestHelper api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_landscape__frame_festival,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pb_cat = view.findViewById(R.id.pb_cat);
        empty_layout = view.findViewById(R.id.ll_empty);
        tv_empty = view.findViewById(R.id.tv_empty);
        // Retry reruns the same request as the initial load.
        view.findViewById(R.id.btn_empty_try).setOnClickListener(v -> fetchCategories(kind().categories));
        recyclerView = view.findViewById(R.id.rv_category);
        // Must exist before the first fetch, which uses it for the connectivity check and request
        // building.
        api = new QuoteRequestHelper(getContext());

        // The lists must exist before fetchCategories, because its onStart clears them.
        categories = new ArrayList<>();
        loadedcategories = new ArrayList<>();
        fetchCategories(kind().categories);

        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Navigation happens only in onAdDismissed, so the images screen opens once the
                // interstitial is closed.
                AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(getActivity(), kind().images);
                        intent.putExtra("catid", categories.get(position).getId());
                        intent.putExtra("catname", categories.get(position).getName());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /** The frame kind whose categories this tab lists; FestivalFragment takes its host's. */
    public FrameKind kind() {
        return FrameKind.LANDSCAPE;
    }

    /** The category group this tab lists: "1" daily, "2" festival. */
    public String group() {
        return "2";
    }

    public final void fetchCategories(String name) {
        // When offline nothing happens: no request, no spinner and no empty-layout message.
        if (api.isNetworkConnected()) {
            CategoryCallback callback = new CategoryCallback() {
                @Override
                public void onStart() {
                    // Hides the list and empty layout, shows the spinner and empties both lists
                    // before results arrive.
                    empty_layout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    pb_cat.setVisibility(View.VISIBLE);
                    categories.clear();
                    loadedcategories.clear();
                }

                @Override
                public void onResult(String success, String code, String message, ArrayList<Category> catlist, ArrayList<Category> loadedcatlist) {
                    // The whole response is ignored when getActivity() returns null.
                    if (getActivity() != null) {
                        if (success.equals("1")) {
                            // When success is "1" and code is "-1", only the dialog is shown.
                            // The list and the empty layout stay hidden.
                            if (code.equals("-1")) {
                                api.showAlertDialog(getString(R.string.error_unauth_access), message);
                            } else {
                                // Set ahead of updateView so an empty success shows the
                                // no-categories message. Example: success "1", code "0" and an
                                // empty catlist give a size of 0, so updateView(false) shows
                                // err_no_cat_found.
                                error_msg = getString(R.string.err_no_cat_found);
                                categories.addAll(catlist);
                                loadedcategories.addAll(loadedcatlist);
                                pb_cat.setVisibility(View.INVISIBLE);
                                updateView(categories.size() > 0);
                            }
                        } else {
                            // Any success value other than "1" is handled as a server error: an
                            // empty layout with err_server, plus a toast.
                            error_msg = getString(R.string.err_server);
                            updateView(false);
                            api.showToast(getString(R.string.err_server));
                        }
                        // Runs in every branch, so the spinner ends GONE, including after the
                        // INVISIBLE above and in the dialog-only case.
                        pb_cat.setVisibility(View.GONE);
                    }
                }
            };

            String catTypeId = group();
            // Only the name from kind().categories and the category type id from group() carry
            // values; the other fields are sent empty, as 0 or as null.
            CategoryLoadTask task = new CategoryLoadTask(callback, api.buildRequest(
                    name, 0, "", "", "", catTypeId, "", "", "", "", "", "", "",
                    "", "", "", "", null
            ));
            task.execute();
        }
    }

    /**
     * true shows the list with a freshly built adapter; false shows the empty layout with
     * error_msg.
     */
    public final void updateView(Boolean categoryListLoaded) {
        if (categoryListLoaded) {
            empty_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            try {
                // A new adapter and a single-column vertical staggered layout manager are built on
                // every successful load.
                adapter = new CategoryAdapter(getActivity(), categories);
                RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(1,
                        StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                // Setup failures are only logged, and the RecyclerView stays visible.
                Log.e("#Exception", e + "");
            }
        } else {
            tv_empty.setText(error_msg);
            empty_layout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
