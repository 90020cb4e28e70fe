/*
 * Loads sticker categories through a remote method and shows them in a two-column staggered grid.
 * Tapping a category shows an interstitial ad and then opens Images_PhotoSticker with the category
 * id and name, or first previews it in a dialog. onViewCreated binds the views, builds the helper
 * and lists, and starts loadCategories; the retry button repeats the same load. The load
 * callback's onStart clears the lists and shows the progress bar, and onResult fills them and
 * calls showContent, which either attaches a fresh adapter or shows the empty layout with
 * errorMessage. Click positions index directly into categories, which the adapter also displays.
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
import com.dream.photography.DslrCamera.R;
import com.dream.photography.DslrCamera.Sticker.Images_PhotoSticker;

import java.util.ArrayList;

public class StickerCategoryFragment2 extends Fragment {

    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public AppCompatButton retryButton;
    public RecyclerView recyclerView;
    public String errorMessage;
    public QuoteRequestHelper apiClient;
    public CategoryAdapter2 adapter;
    public ArrayList<Category> categories,subCategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_sticker__festival, container, false
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            progressBar = view.findViewById(R.id.pb_cat);
            emptyLayout = view.findViewById(R.id.ll_empty);
            emptyText = view.findViewById(R.id.tv_empty);
            retryButton = view.findViewById(R.id.btn_empty_try);
            // Retry reloads with the same method name; onStart clears the lists first, so a retry
            // replaces the old results instead of appending to them.
            retryButton.setOnClickListener(v -> loadCategories("get_sub_sticker_frame"));
            recyclerView = view.findViewById(R.id.rv_category);
            // apiClient and both lists must exist before loadCategories runs, since it checks the
            // network through apiClient and its callbacks add to the lists.
            apiClient = new QuoteRequestHelper(getContext());
            categories = new ArrayList<>();
            subCategories = new ArrayList<>();

            loadCategories("get_sub_sticker_frame");

            // Clicks come from a touch listener on the RecyclerView rather than from the adapter,
            // and position indexes into categories.
            recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
                @Override
                public void onItemClick(View view, final int position) {
                    // When NetworkChecker.isConnected() returns false and the category has a
                    // status, "on" opens the preview dialog and any other status goes to the ad
                    // and the sticker screen. Every other case, including a null status, goes
                    // straight to the ad path.
                    if (!NetworkChecker.isConnected() && categories.get(position).getStatus() != null) {
                        if (categories.get(position).getStatus().equals("on")) {
                            String url = categories.get(position).getImageUrl();
                            showGifDialog(getActivity(), position, url);
                        } else {
                            AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    // The intent is built inside onAdDismissed, so the sticker
                                    // screen opens only after the ad flow reports that it was
                                    // dismissed.
                                    Intent intent = new Intent(getActivity(), Images_PhotoSticker.class);
                                    intent.putExtra("catid", categories.get(position).getId());
                                    intent.putExtra("catname", categories.get(position).getName());
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(getActivity(), Images_PhotoSticker.class);
                                intent.putExtra("catid", categories.get(position).getId());
                                intent.putExtra("catname", categories.get(position).getName());
                                startActivity(intent);
                            }
                        });

                    }
                }

                // Long presses are ignored.
                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        } catch (ArrayIndexOutOfBoundsException e){
            // This catch only covers the setup run here; the click callbacks run later, outside
            // this try.
            e.printStackTrace();
        }

    }

    /**
     * Shows a cancelable, untitled dialog that previews the category image. Tapping the image area
     * runs the ad, opens the sticker screen and then closes the dialog, while the cancel icon only
     * closes it.
     */
    public final void showGifDialog(final Activity activity, final int position, final String url) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own content visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_gif);
        ImageView adView = dialog.findViewById(R.id.adimshow);
        RelativeLayout showAd = dialog.findViewById(R.id.showim);
        ImageView cancel = dialog.findViewById(R.id.cancle_dialog);

        // The image is looked up again from categories by position, with a placeholder shown until
        // it loads.
        Glide.with(activity).load(categories.get(position).getImageUrl())
                .placeholder(R.drawable.portrait_loader).into(adView);

        showAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(getActivity(), Images_PhotoSticker.class);
                        intent.putExtra("catid", categories.get(position).getId());
                        intent.putExtra("catname", categories.get(position).getName());
                        startActivity(intent);
                        // The dialog is dismissed inside the ad callback, so it stays open while
                        // the ad is showing.
                        dialog.dismiss();
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Does nothing when the helper reports no network: no progress bar, no empty view and no retry
     * prompt are shown.
     */
    public final void loadCategories(String methodName) {
        if (apiClient.isNetworkConnected()) {
            Log.e("#methodCat",methodName);
            // The request combines the given method name with fixed arguments, including 0 and
            // "2", and the task is started at once.
            new CategoryLoadTask(new CategoryCallback() {
                @Override
                public void onResult(String success, String code, final String message, ArrayList<Category> categoryList, ArrayList<Category> subCategoryList) {
                    // Skips all view updates when getActivity() returns null.
                    if(getActivity()!=null) {
                        // A success value of "1" means the call worked; any other value shows the
                        // server error in the empty view and as a toast.
                        if (success.equals("1")) {
                            // A code of "-1" is treated as unauthorised access and shows an
                            // alert instead of the list.
                            if (!code.equals("-1")) {
                                // errorMessage is set before showContent, so an empty result shows
                                // the no-categories message.
                                errorMessage = getString(R.string.err_no_cat_found);
                                categories.addAll(categoryList);
                                subCategories.addAll(subCategoryList);
                                progressBar.setVisibility(View.INVISIBLE);
                                showContent(categories.size() > 0);
                            } else {
                                apiClient.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            errorMessage = getString(R.string.err_server);
                            showContent(false);
                            apiClient.showToast(getString(R.string.err_server));
                        }
                        // On every path where the activity exists, the progress bar ends up GONE,
                        // even after the INVISIBLE set above.
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStart() {
                    // Hides the list and the empty view, shows progress, and clears both lists
                    // before any results arrive.
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    categories.clear();
                    subCategories.clear();

                }
            }, apiClient.buildRequest(methodName, 0, "", "", "","2","","","","","","","","","","","",null)).execute();
        }
    }

    // Shows the category list, or the empty view with the error message
    public final void showContent(Boolean show) {
        // Each call with true builds a new adapter and a new two-column vertical layout manager;
        // any exception there is only logged.
        if (show) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            try {
                adapter = new CategoryAdapter2(getActivity(), categories);
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                Log.e("#Exception","" + e);
            }
        }else{
            // The empty view shows whichever message the last result set.
            emptyText.setText(errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
