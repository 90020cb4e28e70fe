/*
 * Shows sticker categories in a two-column staggered grid. On view creation it wires the views,
 * fetches categories through loadCategories, and routes item taps either through an interstitial
 * ad to Images_PhotoSticker or to a preview dialog first. The load callback clears both lists on
 * start and fills them from the result, and updateCategoryList switches between the grid and an
 * empty or error panel. Click handlers index into categories by tap position, so that list must
 * match what the grid shows.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;
import com.dream.photography.DslrCamera.Sticker.Images_PhotoSticker;

import java.util.ArrayList;

import unnamed.RecyclerHelper.RecyclerItemClickListener;

public class StickerCategoryFragment extends Fragment {
    /**
     * Text for the empty panel, which onResult sets before calling updateCategoryList.
     */
    public String errorMessage;
    public RecyclerView categoryList;
    public QuoteRequestHelper stickerApi;
    /**
     * categories backs the grid adapter and is indexed by tap position in every click path, and
     * subCategories is cleared and filled alongside it.
     */
    public ArrayList<Category> categories, subCategories;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public AppCompatButton retryButton;
    public ProgressBar progressBar;
    public CategoryAdapter2 categoryAdapter;

    public StickerCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            progressBar = view.findViewById(R.id.pb_cat);
            emptyLayout = view.findViewById(R.id.ll_empty);
            emptyText = view.findViewById(R.id.tv_empty);
            retryButton = view.findViewById(R.id.btn_empty_try);
            // Retry repeats the initial request, and with no connection loadCategories does
            // nothing, so the empty panel stays as it was.
            retryButton.setOnClickListener(v -> loadCategories("get_sub_sticker_frame"));
            categoryList = view.findViewById(R.id.rv_category);
            stickerApi = new QuoteRequestHelper(getContext());
            categories = new ArrayList<>();
            subCategories = new ArrayList<>();
            // The lists and stickerApi must exist before this call, because onStart clears the
            // lists and loadCategories checks the connection through stickerApi.
            loadCategories("get_sub_sticker_frame");
            categoryList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this.categoryList, new RecyclerItemClickListener.ItemClickCallback() {
                @Override
                public void onItemClick(View view, final int position) {
                    // The connected case and the null-status case go through the interstitial to
                    // Images_PhotoSticker. Otherwise status on opens the preview dialog, and any
                    // other status takes the interstitial route. Example: offline with on shows
                    // the dialog, and offline with off opens the screen after the ad. Null is
                    // handled here, so equals below never sees it.
                    if (NetworkChecker.isConnected() || categories.get(position).getStatus() == null) {
                        AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(getActivity(), Images_PhotoSticker.class);
                                // position is read again when the ad closes, so the list must
                                // still hold that index at that moment.
                                intent.putExtra("catid", categories.get(position).getId());
                                intent.putExtra("catname", categories.get(position).getName());
                                startActivity(intent);
                            }
                        });
                    } else if (categories.get(position).getStatus().equals("on")) {
                        String img_url = categories.get(position).getImageUrl();
                        showGifDialog(getActivity(), position, img_url);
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

                @Override
                public void onItemLongClick(View v, int position) {

                }
            }));

        } catch (ArrayIndexOutOfBoundsException e) {
            // Only an ArrayIndexOutOfBoundsException thrown during setup is caught and printed,
            // and any other exception propagates.
            e.printStackTrace();
        }
    }

    /**
     * Builds an untitled dialog with a transparent window that previews the category image.
     * Tapping the image goes through the interstitial to Images_PhotoSticker and then closes the
     * dialog, while the cross icon only closes it.
     */
    public final void showGifDialog(Activity activity, final int position, String imageUrl) {

        final Dialog dialog = new Dialog(activity);
        // It must be requested before setContentView, or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_gif);
        final ImageView gifImageView = dialog.findViewById(R.id.adimshow);
        RelativeLayout showim = dialog.findViewById(R.id.showim);
        ImageView crossimageview = dialog.findViewById(R.id.cancle_dialog);
        Glide.with(activity).load(categories.get(position).getImageUrl())
                .placeholder(R.drawable.square_place).into(gifImageView);
        showim.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdHelper.showInterstitial(getActivity(), new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(getActivity(), Images_PhotoSticker.class);
                        intent.putExtra("catid", categories.get(position).getId());
                        intent.putExtra("catname", categories.get(position).getName());
                        startActivity(intent);
                        // Dismissal waits for the ad callback, so the dialog stays open until the
                        // ad is dismissed.
                        dialog.dismiss();
                    }
                });
            }
        });

        crossimageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * When stickerApi reports no connection, nothing happens and no view changes. Otherwise it
     * builds a request for methodName and runs a CategoryLoadTask whose callback drives the views.
     */
    public final void loadCategories(String methodName) {
        if (stickerApi.isNetworkConnected()) {
            Log.e("#methodCat", methodName);
            CategoryLoadTask categoryLoadTask = new CategoryLoadTask(new CategoryCallback() {
                @Override
                public void onStart() {
                    emptyLayout.setVisibility(View.GONE);
                    categoryList.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Clearing here keeps repeated loads from stacking old and new results,
                    // because onResult only appends.
                    categories.clear();
                    subCategories.clear();
                }

                @Override
                public void onResult(String status, String code, String message, ArrayList<Category> arrayOfCategory, ArrayList<Category> arrayOfSubCategory) {
                    // Results are dropped entirely while getActivity() returns null.
                    if (getActivity() != null) {
                        // Status "1" with code "-1" only shows an error dialog. The list and
                        // empty views stay hidden, as onStart left them.
                        if (status.equals("1")) {
                            // Example: status 1, code 0 and an empty list set the no-categories
                            // text and call updateCategoryList(false), so that text shows in the
                            // empty panel. A non-empty list shows the grid instead.
                            if (!code.equals("-1")) {
                                errorMessage = getString(R.string.err_no_cat_found);
                                categories.addAll(arrayOfCategory);
                                subCategories.addAll(arrayOfSubCategory);
                                progressBar.setVisibility(View.INVISIBLE);
                                updateCategoryList(categories.size() > 0);
                            } else {
                                // Code -1 shows an alert titled with the unauthorized-access
                                // string and carrying the server message.
                                stickerApi.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            // Any status other than 1 shows the server error both in the empty
                            // panel and as a toast.
                            errorMessage = getString(R.string.err_server);
                            updateCategoryList(false);
                            stickerApi.showToast(getString(R.string.err_server));
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, stickerApi.buildRequest(methodName, 0, "", "", "", "1", "", "", "", "", "", "", "", "", "", "", "", null));
            categoryLoadTask.execute();
        }
    }

    public final void updateCategoryList(Boolean isCallSuccessful) {
        if (isCallSuccessful) {
            emptyLayout.setVisibility(View.GONE);
            categoryList.setVisibility(View.VISIBLE);
            try {
                // Each successful load replaces the adapter and sets a two-column vertical
                // staggered layout manager.
                categoryAdapter = new CategoryAdapter2(getActivity(), categories);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                categoryList.setLayoutManager(layoutManager);
                categoryList.setAdapter(categoryAdapter);
            } catch (Exception e) {
                // The grid is made visible before this block, so a failure here leaves it visible
                // with whatever adapter it had, and the error is only logged.
                Log.e("#Exception", e + "");
            }

        } else {
            emptyText.setText(errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
        }

    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sticker__daily__use, container, false);
    }
}
