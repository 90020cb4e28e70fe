/*
 * Shows a two-column, page-by-page list of square photo frames for the category passed in the
 * launching intent, and sends a tapped frame on to an editor. initViews reads the category, starts
 * the first loadImages call and wires the scroll, tap and button listeners. Each loaded page is
 * appended to items and allItems, and bindAdapter and updateEmptyState switch between the list,
 * the progress bar and the message panel. Tapping a frame posts a view count, stores its id for
 * the done button, fills the static SharedImageHolder fields and opens Square_Edit after an
 * interstitial; an offline frame marked "on" gets a preview dialog instead. A picked gallery image
 * comes back through onActivityResult, is decoded and handed to the crop screen through
 * SharedImageHolder.
 */
package com.dream.photography.DslrCamera.Square_Frame.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_CropActivity;
import com.dream.photography.DslrCamera.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.EndlessScrollListener;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.FrameLoadListener;
import unnamed.FrameListTask;
import unnamed.NetworkChecker;
import unnamed.ApiRequest;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;
import unnamed.FrameKind;
import unnamed.SharedImageHolder;

public class Images_Square_PhotoFrame extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TextView titleText;
    public QuoteRequestHelper apiHelper;
    /**
     * Next page to request. It starts at 1 and goes up by one only after a page that returned
     * items, so a failed or empty request repeats the same page.
     */
    public int page = 1;
    public FrameAdapter adapter;
    /**
     * items backs the adapter, the click handlers and every visibility check, and it is appended
     * in place rather than replaced.
     */
    public ArrayList<FrameItem> items;
    /**
     * Receives the same pages as items and is passed to the adapter as a second list.
     */
    public ArrayList<FrameItem> allItems;
    public StaggeredGridLayoutManager layoutManager;
    public CircularProgressBar progressBar;
    /**
     * noMoreData becomes true on the first empty page and stops further scroll loads. isRefreshing
     * becomes true on the first scroll load and is never reset, so from then on bindAdapter reuses
     * the existing adapter.
     */
    public Boolean noMoreData = false, isRefreshing = false;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public String apiAction;
    /**
     * Static, so every instance of this screen shares them, and each initViews call overwrites
     * them from its own intent. catId goes into page requests and into
     * SharedImageHolder.categoryId.
     */
    public static String catId, catName;
    public AppCompatButton retryButton;
    /**
     * Id of the last tapped frame. It stays null until a tap, and the done button sends it.
     */
    public String pendingFrameId;
    public int itemCount;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, and the picked image's URI arrives as the
        // intent data.
        if (requestCode == 1 && resultCode == RESULT_OK && data.getData() != null) {
            Uri selectedImageUri = data.getData();

            if (selectedImageUri != null) {
                // Get real path from URI
                String imagePath = getImagePath(selectedImageUri);

                // Decode actual Bitmap, from the Uri's stream when the path gives none
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap == null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImageUri));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Both decodes failed, so the user sees an error and nothing is handed on to the
                // crop screen.
                if (bitmap == null) {
                    Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Use bitmap here
                SharedImageHolder.bitmap = bitmap;

                // The crop screen is started without extras, so the bitmap reaches it only through
                // the static SharedImageHolder.bitmap set above.
                Intent cropIntent = new Intent(Images_Square_PhotoFrame.this, LAYOUT_CropActivity.class);
                startActivity(cropIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         setContentView(R.layout.activity_images);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The banner ad loads only when AppUtils.shouldShowAds allows it, while the interstitial
        // calls further down go through AdHelper either way.
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        apiHelper = new QuoteRequestHelper(this);
        initViews();

        findViewById(R.id.btn_back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Builds a cancelable, untitled dialog with a transparent background that previews a frame.
     * Tapping the preview fills SharedImageHolder and opens Square_Edit once the interstitial is
     * dismissed. The dialog closes only in that callback, through the cancel icon, or by back.
     */
    public final void showImageDialog(Activity activity, int position, String imageUrl) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_square);

        ImageView previewImage = dialog.findViewById(R.id.adimshow);
        RelativeLayout showImage = dialog.findViewById(R.id.showim);
        ImageView cancelButton = dialog.findViewById(R.id.cancle_dialog);


        // The preview loads from items.get(position), so position must still index the list when
        // the dialog is built.
        Glide.with(activity).load(items.get(position).getImageUrl())
                .placeholder(R.drawable.square_place)
                .into(previewImage);


        showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedImageHolder.editMode=FrameKind.SQUARE.editMode;
                SharedImageHolder.frameUrl=items.get(position).getImageUrl();
                SharedImageHolder.categoryId=catId;
                SharedImageHolder.listType="cat";

                // Square_Edit is started and the dialog dismissed only inside onAdDismissed, so
                // both wait for the interstitial to close.
                AdHelper.showInterstitial(Images_Square_PhotoFrame.this, new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {

                        Intent intent = new Intent(Images_Square_PhotoFrame.this, Square_Edit.class);
                        startActivity(intent);

                        dialog.dismiss();


                    }
                });


            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();

    }

    /**
     * Looks up the file path of a media URI through the DATA column. It returns null when the
     * query gives no cursor, no rows or no DATA column. The cursor is closed whenever one is
     * returned.
     */
    public final String getImagePath(Uri uri) {
        String projection[] = new String[]{
                MediaStore.Images.Media.DATA};
        String path = null;
        // try-with-resources also closes the cursor when a read inside the block throws.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                path = columnIndex == -1 ? null : cursor.getString(columnIndex);
            }
        } else {
            Toast.makeText(this, "Cursor null" + projection, Toast.LENGTH_SHORT).show();
        }
        }


        return path;
    }

    /**
     * Sets up the views and listeners and starts the first page load. getIntent().getExtras() must
     * be non-null and should carry catid and catname, or the reads below fail or leave the title
     * and category null.
     */
    public void initViews() {


        apiHelper = new QuoteRequestHelper(Images_Square_PhotoFrame.this);

        items = new ArrayList<>();
        allItems = new ArrayList<>();

        titleText = findViewById(R.id.title);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        retryButton = findViewById(R.id.btn_empty_try);
        // Retry repeats loadImages with the stored action and the current page, since page only
        // moves after a page with items.
        retryButton.setOnClickListener(v -> loadImages(apiAction));

        progressBar = findViewById(R.id.pb_quote_by_cat);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        catId = getIntent().getExtras().getString("catid");
        catName = getIntent().getExtras().getString("catname");

        titleText.setText(catName);

                // The action is stored in a field so that retry and scroll loads repeat the same
                // request.
                apiAction = "get_image_square_photo_frame";
                loadImages(apiAction);

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e("#load_scroll", page + "-" + totalItemsCount);
                // The listener's own page argument is only logged; the request uses the page
                // field. Setting isRefreshing makes the later bindAdapter call notify the existing
                // adapter instead of building a new one, and the load starts after a 500 ms delay.
                if (!noMoreData) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isRefreshing = true;
                            loadImages(apiAction);
                        }
                    }, 500);
                }
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View v, final int position) {

                // The view-count request goes out on every tap, before the branch below decides
                // where the tap leads.
                incrementViewCount(position, "get_image_square_photo_frame_view");

                SharedImageHolder.frameId=items.get(position).getId();
                // Stored for the done button, which sends a download request for the last tapped
                // frame.
                pendingFrameId = items.get(position).getId();

                // Only the offline branch checks the frame status. Status "on" opens the preview
                // dialog. Any other status, no status, or being connected fills the shared editor
                // fields and then opens the editor.
                if (!NetworkChecker.isConnected()){
                    if (items.get(position).getStatus()!=null){
                        if (items.get(position).getStatus().equals("on")){
                            String imageUrl=items.get(position).getImageUrl();

                            showImageDialog(Images_Square_PhotoFrame.this,position ,imageUrl);

                        }else{
                            SharedImageHolder.editMode=FrameKind.SQUARE.editMode;
                            SharedImageHolder.frameUrl=items.get(position).getImageUrl();
                            SharedImageHolder.categoryId=catId;
                            SharedImageHolder.listType="cat";

                            AdHelper.showInterstitial(Images_Square_PhotoFrame.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {

                                    Intent intent = new Intent(Images_Square_PhotoFrame.this, Square_Edit.class);
                                    startActivity(intent);



                                }
                            });

                        }
                    }else{
                        SharedImageHolder.editMode=FrameKind.SQUARE.editMode;
                        SharedImageHolder.frameUrl=items.get(position).getImageUrl();
                        SharedImageHolder.categoryId=catId;
                        SharedImageHolder.listType="cat";
                        AdHelper.showInterstitial(Images_Square_PhotoFrame.this, new AdHelper.AdDismissListener() {
                            @Override
                            public void onAdDismissed() {

                                Intent intent = new Intent(Images_Square_PhotoFrame.this, Square_Edit.class);
                                startActivity(intent);



                            }
                        });
                    }

                }else{
                    SharedImageHolder.editMode=FrameKind.SQUARE.editMode;
                    SharedImageHolder.frameUrl=items.get(position).getImageUrl();
                    SharedImageHolder.categoryId=catId;
                    SharedImageHolder.listType="cat";
                    AdHelper.showInterstitial(Images_Square_PhotoFrame.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {

                            Intent intent = new Intent(Images_Square_PhotoFrame.this, Square_Edit.class);
                            startActivity(intent);



                        }
                    });
                }

            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        }));

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The done button sends a request only once pendingFrameId has been set.
                if (pendingFrameId != null) {
                    submitDownload(pendingFrameId, "get_image_square_photo_frame_download");
                }

            }
        });

    }

    /**
     * Sends one request for the given frame id with page 0 when the network is up. Its listener is
     * empty, so the response is dropped and no view changes. Any exception while building or
     * starting the task is printed and swallowed.
     */
    public final void submitDownload(String id, String action) {
        try {
            Log.e("#iddd_gret", id);
            if (apiHelper.isNetworkConnected()) {


                ApiRequest resultViewRequest = apiHelper.buildRequest(
                        action,
                        0,
                        id,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        null);

                FrameListTask resultViewTask = new FrameListTask(new FrameLoadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult(String status, String code, String message, ArrayList<FrameItem> items, int totalPages) {


                    }
                }, resultViewRequest);
                resultViewTask.execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Requests the current page for catId with the current session. With no network it shows the
     * connection message instead, hiding the list only while nothing is loaded.
     */
    public final void loadImages(final String apiCall) {
        if (apiHelper.isNetworkConnected()) {

            ApiRequest quoteRequest;

            // The request carries the action, the current page, catId and the session id from
            // RecyclerHelper.SessionHolder; the other text arguments are empty.
            quoteRequest = apiHelper.buildRequest(
                    apiCall,
                    page,
                    "",
                    "",
                    "",
                    catId,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    RecyclerHelper.SessionHolder.getSessionId(),
                    "",
                    null);
            FrameListTask loadTask = new FrameListTask(new FrameLoadListener() {
                @Override
                public void onStart() {
                    // The progress bar replaces the list only while nothing is loaded, so later
                    // pages arrive with the list still on screen.
                    if (items.size() == 0) {
                        items.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String status, String code, String message, ArrayList<FrameItem> itemArrayList, int totalPages) {
                    // "1" means the request succeeded. code "-2" shows the returned message as an
                    // error, and "-1" shows it as an unauthorized-access alert.
                    if (status.equals("1")) {
                        if (!code.equals("-1") && !code.equals("-2")) {
                            // An empty page marks the end of the list. noMoreData stops scroll
                            // loads, and updateEmptyState(true, ...) keeps the list if earlier
                            // pages exist, or shows "Not Found" when nothing was ever loaded.
                            if (itemArrayList.size() == 0) {
                                noMoreData = true;
                                try {
                                    int count = itemCount;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                updateEmptyState(true, "Not Found");
                            } else {

                                // Each page is appended to both lists and then page moves on. For
                                // example, if page 1 returns 20 frames, items holds 20 and the
                                // next call asks for page 2.
                                allItems.addAll(itemArrayList);
                                for (int i = 0; i < itemArrayList.size(); i++) {
                                    items.add(itemArrayList.get(i));
                                }
                                Log.e("#walllll", "" + items.size());
                                page++;
                                bindAdapter();
                            }
                        } else {
                            if (code.equals("-2")) {
                                apiHelper.showErrorDialog(message);
                            } else {
                                apiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        }
                    } else {
                        // Any status other than "1" shows the server error, over the list when
                        // earlier pages are already on screen.
                        updateEmptyState(false, getString(R.string.err_server));
                    }
                    // Runs after every status and code, so the spinner never stays visible once a
                    // response arrives.
                    progressBar.setVisibility(View.GONE);
                }
            }, quoteRequest);
            loadTask.execute();
        } else {
            // With no network, no request is built and page stays the same, so retry or scrolling
            // asks for the same page again.
            updateEmptyState(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a view event for the frame at position, with page 0 and the session id. On a success
     * code it adds one to the stored count, so "12" becomes "13"; getViewCount must hold a decimal
     * integer string for the parse. Nothing is sent when items is empty, the id is null or there
     * is no network, and exceptions raised while setting up are logged.
     */
    public final void incrementViewCount(final int position, String action) {
        try {

            if (items.size() != 0) {

                if (items.get(position).getId() != null) {

                    Log.e("#view_frm", items.get(position).getId());

                    if (apiHelper.isNetworkConnected()) {


                        ApiRequest resultViewRequest = apiHelper.buildRequest(
                                action,
                                0,
                                items.get(position).getId(),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                RecyclerHelper.SessionHolder.getSessionId(),
                                "",
                                null);

                        FrameListTask resultViewTask = new FrameListTask(new FrameLoadListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onResult(String status, String code, String message, ArrayList<FrameItem> itemArrayList, int totalPages) {

                                if (status.equals("1")) {
                                    Log.e("#view_success", status);
                                    if (!code.equals("-1") && !code.equals("-2")) {

                                        // The callback runs after the request returns, so it
                                        // updates whichever item is at position at that time.
                                        int views = Integer.parseInt(items.get(position).getViewCount()) + 1;
                                        items.get(position).setViewCount(String.valueOf(views));
                                    } else {
                                        if (code.equals("-2")) {
                                            apiHelper.showErrorDialog(message);
                                        } else {
                                            apiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                                        }
                                    }
                                }

                            }
                        }, resultViewRequest);
                        resultViewTask.execute();

                    }
                }
            }
        } catch (Exception e) {
            Log.e("#view_exppp", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The first bind creates the adapter over items and allItems. After isRefreshing is set, only
     * notifyDataSetChanged is called, which works because items is the same list object, appended
     * in place. This is called only after items were added, so the final call shows the list.
     */
    public final void bindAdapter() {
        if (!isRefreshing) {
            Log.e("#walllll111212", "" + items.size());

            adapter = new FrameAdapter(Images_Square_PhotoFrame.this, false, items, allItems);
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        updateEmptyState(true, "Not Found");
    }

    /**
     * The list is shown only when show is true and items exist. Otherwise the message is shown
     * and the list is hidden.
     */
    public final void updateEmptyState(Boolean show, String message) {
        if (show && items.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            // After an error with earlier pages loaded, the message panel appears and the list
            // stays visible with it; the list is hidden only when items is empty.
            recyclerView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }


}
