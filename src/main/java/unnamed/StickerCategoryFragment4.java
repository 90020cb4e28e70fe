/*
 * Shows sticker categories fetched from the server in a two-column staggered grid and opens the
 * sticker editor for the one the user taps. onViewCreated binds the views, wires the retry button
 * and starts the first load. loadCategories clears the lists and shows the progress bar in
 * onStart, then fills categories in onResult and calls setCategoriesVisible to show either the
 * grid or the empty view with errorMessage. A tap goes through an interstitial ad, sometimes
 * preceded by a preview dialog, before the editor starts with request code 22; a successful result
 * from it ends the host activity.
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

public class StickerCategoryFragment4 extends Fragment {
    /**
     * Backing list for the adapter and for tap lookups by position; it is cleared at the start of
     * each load and refilled from the response.
     */
    public ArrayList<Category> categories;
    public ArrayList<Category> filteredCategories;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public ProgressBar progressBar;
    /**
     * Text for the empty view; set to the no-categories message on success and to the server error
     * message on failure, before setCategoriesVisible reads it.
     */
    public String errorMessage;
    public QuoteRequestHelper stickerApi;
    public AppCompatButton retryButton;
    public CategoryAdapter2 categoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit__sticker__festival,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only ArrayIndexOutOfBoundsException is caught here; any other failure while binding
        // views propagates.
        try {
            progressBar = view.findViewById(R.id.pb_cat);
            emptyLayout = view.findViewById(R.id.ll_empty);
            emptyText = view.findViewById(R.id.tv_empty);
            retryButton = view.findViewById(R.id.btn_empty_try);
            // Retry reruns the same server method as the initial load.
            retryButton.setOnClickListener(v -> loadCategories("get_sub_sticker_frame"));

            recyclerView = view.findViewById(R.id.rv_category);

            stickerApi = new QuoteRequestHelper(getContext());

            categories = new ArrayList<>();
            filteredCategories = new ArrayList<>();

            // When stickerApi reports no network this does nothing, so the views stay as inflated
            // and the retry button is the way to try again.
            loadCategories("get_sub_sticker_frame");


            recyclerView.addOnItemTouchListener(
                    new RecyclerHelper.RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
                        @Override
                        public void onItemClick(View view, final int position) {

                            // The preview branch runs only when the connectivity check fails and
                            // the item has a status: a status of "on" shows the preview dialog,
                            // and any other status goes straight to the ad and the editor. If the
                            // check passes or the status is null, the else branch below runs the
                            // same ad-then-editor path.
                            if (!NetworkChecker.isConnected() && categories.get(position).getStatus() != null) {
                                if (categories.get(position).getStatus().equals("on")) {
                                    String imageUrl = categories.get(position).getImageUrl();
                                    showGifDialog(getActivity(), position, imageUrl);
                                } else {
                                    AdHelper.showInterstitial(getActivity(),
                                            new AdHelper.AdDismissListener() {
                                                @Override
                                                public void onAdDismissed() {
                                                    Intent intent = new Intent(getActivity(),
                                                            Edit_Images_PhotoSticker.class);
                                                    // The editor gets the category id and name under
                                                    // "catid" and "catname"; the lookup by position runs
                                                    // when the ad is dismissed, not at the moment of the
                                                    // tap.
                                                    intent.putExtra("catid", categories.get(position).getId());
                                                    intent.putExtra("catname", categories.get(position).getName());

                                                    // Request code 22 is what onActivityResult checks
                                                    // before finishing the host activity.
                                                    startActivityForResult(intent, 22);
                                                }
                                            });
                                }
                            } else {
                                // Logs the status, which may be null here, before showing the ad.
                                Log.e("#adonfff222", String.valueOf(categories.get(position).getStatus()));

                                AdHelper.showInterstitial(getActivity(),
                                        new AdHelper.AdDismissListener() {
                                            @Override
                                            public void onAdDismissed() {
                                                Intent intent = new Intent(getActivity(),
                                                        Edit_Images_PhotoSticker.class);
                                                intent.putExtra("catid", categories.get(position).getId());
                                                intent.putExtra("catname", categories.get(position).getName());

                                                startActivityForResult(intent, 22);
                                            }
                                        });
                            }


                        }

                        @Override
                        public void onItemLongClick(View view, int position) {
                        }
                    })
            );


        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a cancelable, untitled dialog that previews the category image at the given position
     * with Glide, showing a placeholder until it loads. Tapping the preview shows an interstitial
     * and, once it is dismissed, starts the editor for the same position and closes the dialog;
     * the cancel icon only closes it.
     */
    public final void showGifDialog(final Activity activity, final int position, String img) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_gif);

        ImageView adimshow = dialog.findViewById(R.id.adimshow);
        RelativeLayout showim = dialog.findViewById(R.id.showim);

        ImageView cancle_dialog = dialog.findViewById(R.id.cancle_dialog);


        Glide.with(activity)
                .load((categories.get(position).getImageUrl()))
                .placeholder(com.dream.photography.DslrCamera.R.drawable.portrait_loader)
                .into(adimshow);

        showim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(getActivity(),
                        new AdHelper.AdDismissListener() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(getActivity(),
                                        Edit_Images_PhotoSticker.class);

                                intent.putExtra("catid", categories.get(position).getId());
                                intent.putExtra("catname", categories.get(position).getName());
                                startActivityForResult(intent, 22);
                                // The dialog is dismissed only after the ad closes and the editor
                                // is launched, so it stays open while the ad shows.
                                dialog.dismiss();
                            }
                        });
            }
        });
        cancle_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Runs one category request for the given server method, but only when stickerApi reports a
     * connection; otherwise nothing on screen changes. The fixed arguments to buildRequest,
     * including "2", make up the request, and the callback's onStart resets the screen and lists
     * while onResult applies the response.
     */
    public final void loadCategories(final String methodName) {
        if (stickerApi.isNetworkConnected()) {
            Log.e("#methodCat", methodName);
            final CategoryLoadTask catLoadTask = new CategoryLoadTask(new CategoryCallback() {
                @Override
                public void onResult(String status, String code, String msg, ArrayList<Category> categoryList, ArrayList<Category> filteredCategoryList) {
                    // A null activity means the fragment is detached, so the result is dropped
                    // rather than touching views or calling getString, which throws without a
                    // host.
                    if (getActivity() != null) {
                        // Status "1" means the request succeeded; within that, code "-1" means
                        // unauthorized access and shows an alert with the server's message without
                        // adding categories or changing errorMessage. Any other status is a server
                        // error that shows the empty view and a toast.
                        if (status.equals("1")) {
                            if (!code.equals("-1")) {
                                errorMessage = getString(R.string.err_no_cat_found);
                                categories.addAll(categoryList);
                                filteredCategories.addAll(filteredCategoryList);
                                progressBar.setVisibility(View.INVISIBLE);
                                // A successful but empty response shows the empty view with the
                                // no-categories message.
                                setCategoriesVisible(categories.size() > 0);
                            } else {
                                stickerApi.showAlertDialog(getString(R.string.error_unauth_access), msg);
                            }
                        } else {
                            errorMessage = getString(R.string.err_server);
                            setCategoriesVisible(false);
                            stickerApi.showToast(getString(R.string.err_server));
                        }
                        // Runs in every branch, so the progress bar is also hidden on the
                        // unauthorized and server-error paths.
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStart() {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Clearing both lists here stops a retry from appending a second copy of the
                    // categories.
                    categories.clear();
                    filteredCategories.clear();
                }
            }, stickerApi.buildRequest(methodName, 0, "", "", "", "2", "", "", "", "", "", "", "", "", "", "", "", null));

            catLoadTask.execute();
        }
    }


    /**
     * Shows either the grid or the empty view; the parameter is a boxed Boolean, so passing null
     * throws when it is unboxed.
     */
    public final void setCategoriesVisible(Boolean visible) {
        if (visible) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            try {
                // A new adapter and layout manager are created on each successful load, replacing
                // what the grid showed before; any failure is only logged.
                categoryAdapter = new CategoryAdapter2(getActivity(), categories);
                StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(categoryAdapter);
            } catch (Exception e) {
                Log.e("#Exception", e + "");
            }

        } else {
            // Relies on the caller having set errorMessage just before this call.
            emptyText.setText(errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor launched with code 22 ends the host activity,
        // handing RESULT_OK with an empty intent back to its own caller.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

}
