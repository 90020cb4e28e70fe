/*
 * Fragment that requests sticker categories with the method name get_sub_sticker_frame, lists them
 * in a two-column staggered grid and opens Edit_Images_PhotoSticker for a tapped one.
 * onViewCreated binds views, creates the request helper and lists, then starts the first load; the
 * load callback refills categories and calls updateContentVisibility to switch between the grid
 * and the empty layout with its retry button. A tap passes through an interstitial, or a preview
 * dialog first, before the editor starts with request code 22, and an OK result from it finishes
 * the host activity with OK.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

public class StickerCategoryFragment3 extends Fragment {

    public RecyclerView categoryRecyclerView;
    /**
     * Backing list of the adapter; click positions index into it, and it is cleared when a load
     * starts and refilled when one succeeds.
     */
    public ArrayList<Category> categories;
    public ArrayList<Category> featuredCategories;
    public CategoryAdapter2 categoryAdapter;
    /**
     * Text put into emptyText when the empty layout shows: the no-categories message after a
     * successful load, the server error after a failed one.
     */
    public String errorMessage;
    public QuoteRequestHelper dataManager;
    public TextView emptyText;
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    public AppCompatButton retryButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit__sticker__daily__use, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only ArrayIndexOutOfBoundsException is caught; it is printed and the setup steps after
        // the failing one are skipped.
        try {
            progressBar = view.findViewById(R.id.pb_cat);
            emptyLayout = view.findViewById(R.id.ll_empty);
            emptyText = view.findViewById(R.id.tv_empty);
            retryButton = view.findViewById(R.id.btn_empty_try);
            // Retry repeats the same request as the first load.
            retryButton.setOnClickListener(v -> loadCategories("get_sub_sticker_frame"));
            categoryRecyclerView = view.findViewById(R.id.rv_category);
            // The helper and both lists are created before loadCategories, which uses the helper
            // at once and whose onStart clears the lists.
            dataManager = new QuoteRequestHelper(getContext());
            categories = new ArrayList<>();
            featuredCategories = new ArrayList<>();

            loadCategories("get_sub_sticker_frame");

            categoryRecyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(getActivity(), categoryRecyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {

                    // Example: online, or with a null status, always goes interstitial then
                    // editor; offline with status "on" opens the preview dialog; offline with any
                    // other status goes interstitial then editor.
                    if (NetworkChecker.isConnected() || categories.get(position).getStatus()==null){
                        Log.e("#adonfff222",String.valueOf(categories.get(position).getStatus()));
                        AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(getActivity(), Edit_Images_PhotoSticker.class);
                                intent.putExtra("catid", categories.get(position).getId());
                                intent.putExtra("catname", categories.get(position).getName());
                                // Request code 22 is the one onActivityResult handles.
                                startActivityForResult(intent, 22);
                            }
                        });
                    }
                    else
                    {
                        // Status is non-null here, since the null case took the first branch.
                        if (categories.get(position).getStatus().equals("on"))
                        {
                            String image=(categories.get(position).getImageUrl());
                            showGifDialog(getActivity(),position,image);
                        }
                        else
                        {
                            AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(getActivity(), Edit_Images_PhotoSticker.class);
                                    intent.putExtra("catid", categories.get(position).getId());
                                    intent.putExtra("catname", categories.get(position).getName());
                                    startActivityForResult(intent, 22);
                                }
                            });
                        }
                    }

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public final void showGifDialog(Activity context,final int position, String image)
    {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must be called before setContentView, which adds the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the dialog layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press can dismiss the dialog without opening the editor.
        dialog.setCancelable( true);
        dialog.setContentView(R.layout.dialog_gif);
        final ImageView gifImage=dialog.findViewById(R.id.adimshow);
        RelativeLayout shw = dialog.findViewById(R.id.showim);
        ImageView close = dialog.findViewById(R.id.cancle_dialog);
        // The image shows the placeholder until Glide finishes loading the category's image URL.
        Glide.with(context).load(categories.get(position).getImageUrl()).placeholder(R.drawable.portrait_loader).into(gifImage);
        shw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Tapping the preview shows the interstitial; once it is dismissed the editor
                // starts and the dialog closes.
                AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(getActivity(), Edit_Images_PhotoSticker.class);

                        intent.putExtra("catid", categories.get(position).getId());
                        intent.putExtra("catname", categories.get(position).getName());
                        startActivityForResult(intent, 22);
                        dialog.dismiss();
                    }
                });

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void loadCategories(String method_name) {
        // Offline, nothing happens: no spinner, no message, and the views keep their current
        // state.
        if (dataManager.isNetworkConnected()) {
            Log.e("#methodCat", method_name);
            // The request carries method_name, 0 and "1", with the other arguments empty strings
            // or null.
            new CategoryLoadTask(new CategoryCallback() {
                @Override
                public void onStart() {
                    emptyLayout.setVisibility(View.GONE);
                    categoryRecyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Clearing here makes a retry replace the earlier results instead of appending
                    // to them.
                    categories.clear();
                    featuredCategories.clear();
                }

                @Override
                public void onResult(String success, String code, String message, ArrayList<Category> arrCategories, ArrayList<Category> arrFeaturedCategories) {
                    // Results that arrive while getActivity() returns null are dropped and the views are
                    // left unchanged.
                    if (getActivity() != null) {
                        // Example outcomes: success "1" with a code other than "-1" fills the
                        // lists and shows the grid or empty text; "1" with code "-1" only shows an
                        // unauthorised-access alert, leaving grid and empty layout hidden; any
                        // other success value shows the empty layout with the server error and a
                        // toast.
                        if (success.equals("1")) {
                            if (!code.equals("-1")) {
                                // Set before updateContentVisibility so a successful but empty
                                // result shows the no-categories text.
                                errorMessage = getString(R.string.err_no_cat_found);
                                categories.addAll(arrCategories);
                                featuredCategories.addAll(arrFeaturedCategories);
                                progressBar.setVisibility(View.INVISIBLE);
                                // Example: zero categories returned shows the empty layout; one or
                                // more shows the grid.
                                updateContentVisibility(categories.size() > 0);
                            } else {
                                dataManager.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            errorMessage = getString(R.string.err_server);
                            updateContentVisibility(false);
                            dataManager.showToast(getString(R.string.err_server));
                        }

                        // Runs for every outcome, so the spinner is gone after any result.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, dataManager.buildRequest(method_name, 0, "", "", "", "1", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        }
    }
    /**
     * true rebuilds the adapter and layout manager on every call; false shows errorMessage in the
     * empty layout and hides the grid.
     */
    public final void updateContentVisibility(Boolean success) {
        if (success) {
            emptyLayout.setVisibility(View.GONE);
            categoryRecyclerView.setVisibility(View.VISIBLE);
            // Exceptions while building or attaching the adapter are only logged; the grid has
            // already been made visible.
            try {
            categoryAdapter = new CategoryAdapter2(getContext(), categories);
            // Two columns, scrolling vertically.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            categoryRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            categoryRecyclerView.setAdapter(categoryAdapter);
            }catch (Exception e){
                Log.e("#Exception",""+e);
            }
        } else {
            emptyText.setText(errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            categoryRecyclerView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 22 with RESULT_OK is acted on; the host activity then finishes with
        // RESULT_OK and an empty intent, and other results are ignored.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK){
            Intent returnIntent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        }
    }
}
