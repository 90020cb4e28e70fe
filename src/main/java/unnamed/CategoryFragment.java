/*
 * Shows a list of quote categories for one language and opens a quotes screen for the chosen one.
 * onCreateView binds the views and calls setupViews, which reads the language back from the
 * arguments, creates the request helper and lists, and starts loading. loadCategories runs a
 * CategoryLoadTask whose callback clears and refills the two category lists. updateView then
 * chooses between showing the list and showing the empty panel. A tapped item first shows an
 * interstitial, then opens the quotes activity for a result; a success is handed to the host
 * activity, which finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.dream.photography.DslrCamera.Quotes.quotes_activity;
import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {
    public QuoteRequestHelper categoryApi;
    /**
     * Both lists are cleared when a load starts and refilled only on success; clicks index into
     * filteredCategories, the same list the adapter is built from.
     */
    public ArrayList<Category> categories;
    public ArrayList<Category> filteredCategories;
    public ProgressBar progressBar;
    public int loadState = 0;
    public RecyclerView recyclerView;
    public CategoryAdapter3 adapter;
    /**
     * Sent unchanged as the quote extra with every opened category.
     */
    public String quoteText;
    /**
     * Text for the empty panel; it is set before updateView runs so the panel explains why nothing
     * is listed.
     */
    public String errorMessage;
    public TextView emptyText;
    public LinearLayout emptyLayout;
    public AppCompatButton retryButton;
    public String language;

    /** The fragment manager recreates the page through this; its language comes back from the arguments. */
    public CategoryFragment() {
    }

    /**
     * Stores the language under the key userId, the key setupViews reads it back from;
     * quotesActivity is not kept.
     */
    public CategoryFragment(String language, Activity quotesActivity) {
        this.language = language;
        Bundle arguments = new Bundle();
        arguments.putString("userId", language);
        setArguments(arguments);
    }

    public final void setupViews() {
        // Reading from the arguments rather than trusting the field gives the same result for both
        // constructors.
        this.language = requireArguments().getString("userId");
        this.categoryApi = new QuoteRequestHelper(getContext());
        this.categories = new ArrayList<>();
        this.filteredCategories = new ArrayList<>();
        // Loading starts at once; the retry button repeats the same request with the same method
        // name.
        loadCategories("get_sub_quote_txt_frame");
        retryButton.setOnClickListener(v -> loadCategories("get_sub_quote_txt_frame"));
        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(getContext(), recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The category opens only when the interstitial helper invokes the callback, with
                // the tapped position captured for that later call.
                AdHelper.showInterstitial(getActivity(), () -> openCategory(position));

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            private void openCategory(int position) {
                Intent intent = new Intent(CategoryFragment.this.getContext(), quotes_activity.class);
                intent.putExtra("catid", CategoryFragment.this.filteredCategories.get(position).getId());
                intent.putExtra("catname", CategoryFragment.this.filteredCategories.get(position).getName());
                intent.putExtra("quote", quoteText);
                // Request code 12345 is the one onActivityResult checks before passing the result
                // on.
                CategoryFragment.this.startActivityForResult(intent, 12345);
            }
        }));

    }

    public final void loadCategories(String method) {
        // With no connection nothing is requested and the views keep their current state.
        if (this.categoryApi.isNetworkConnected()) {
            Log.e("#methodCat", method);

            new CategoryLoadTask(new CategoryCallback() {
                @Override
                public void onStart() {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    categories.clear();
                    filteredCategories.clear();
                }

                @Override
                public void onResult(String status, String code, String message, ArrayList<Category> categoryList, ArrayList<Category> filteredCategoryList) {

                    // A null context means the fragment is detached; the result is dropped so
                    // getString and the view updates are not attempted.
                    if (getContext() != null) {

                        if (status.equals("1")) {
                            // Status 1 with code -1 is treated as unauthorized access: a dialog
                            // shows the server message, updateView is not called, and the lists
                            // stay empty and hidden.
                            if (!code.equals("-1")) {
                                // Preset so that a successful but empty result shows the
                                // no-category text rather than an earlier message.
                                errorMessage = getString(R.string.err_no_cat_found);
                                categories.addAll(categoryList);
                                filteredCategories.addAll(filteredCategoryList);
                                progressBar.setVisibility(View.INVISIBLE);
                                updateView(true);
                            } else {
                                categoryApi.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            // Any status other than 1 counts as a server error: the empty panel
                            // shows the error and a toast repeats it.
                            errorMessage = getString(R.string.err_server);
                            updateView(false);
                            categoryApi.showToast(getString(R.string.err_server));
                        }
                        // Hidden on every branch, including the unauthorized one that never
                        // reaches updateView.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, categoryApi.buildRequest(method, 0, "", "", "", this.language, "", "", "", "", "", "", "", "", "", "", "", null)).execute(new String[0]);
        }
    }

    public final void updateView(Boolean isSuccess) {
        Log.e("isSuccessisSuccess", String.valueOf(isSuccess));
        // Success with an empty filtered list ends in the same empty panel as a failure; only the
        // message differs.
        if (isSuccess) {
            Log.e("", String.valueOf(filteredCategories));
            if (filteredCategories.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Each successful load sets a new adapter and layout manager, replacing those of
                // any earlier load.
                this.adapter = new CategoryAdapter3(getContext(), filteredCategories);
                // One span in vertical orientation gives a single-column list.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                this.recyclerView.setLayoutManager(layoutManager);
                this.recyclerView.setAdapter(this.adapter);

            } else {
                emptyText.setText(this.errorMessage);
                emptyLayout.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }
        } else {
            emptyText.setText(this.errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Only an OK result for the request started when opening a category is passed up; the host
        // activity receives the same intent as its own result and closes.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page1, container, false);
        this.progressBar = view.findViewById(R.id.pb_cat);
        this.emptyLayout = view.findViewById(R.id.ll_empty);
        this.emptyText = view.findViewById(R.id.tv_empty);
        this.retryButton = view.findViewById(R.id.btn_empty_try);
        this.recyclerView = view.findViewById(R.id.rv_category);
        // Runs after every view lookup, since setupViews attaches listeners to retryButton and
        // recyclerView and the load callback touches the other views.
        setupViews();
        return view;
    }
}
