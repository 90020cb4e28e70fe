/*
 * Shows the frames of one category in a two-column staggered grid, loaded page by page from a
 * server through FrameListTask. The category id and name come from the launching intent.
 * setupViews, called from onCreate, wires the views, starts the first load and adds an
 * endless-scroll listener that asks for the next page. Tapping an item reports a view, records the
 * chosen frame in SharedImageHolder and opens frameKind()'s editor after an interstitial, or shows
 * a preview dialog. frameKind supplies the request action names, the dialog layout, the editor
 * class and the edit mode. onActivityResult passes picked images on to crop or shape blur.
 */
package com.dream.photography.DslrCamera.Portrait_Frame.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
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
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_ShapeBlur;
import com.dream.photography.DslrCamera.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.EndlessScrollListener;
import unnamed.FrameItem;
import unnamed.FrameKind;
import unnamed.FrameLoadListener;
import unnamed.FrameListTask;
import unnamed.NetworkChecker;
import unnamed.FrameAdapter;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;
import unnamed.SharedImageHolder;

public class Images_Portrait_PhotoFrame extends AppCompatActivity {

    public TextView titleView;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public AppCompatButton retryButton;
    public CircularProgressBar progressBar;
    public QuoteRequestHelper apiHelper;
    /**
     * Static, so every instance shares it and the category opened last overwrites it. Tap handlers
     * copy it into SharedImageHolder.categoryId.
     */
    public static String categoryId;
    public static String categoryName;
    /**
     * Set once in setupViews to frameKind().frames. The retry button and scroll loads reuse it.
     */
    public String apiAction;
    public int retryCount;
    /**
     * Sent as the page of each list request and raised only after a non-empty page is added. After
     * two pages have loaded it is 3, so a retry asks for page 3.
     */
    public int pageNumber = 1;
    public ArrayList<FrameItem> items;
    /**
     * Gets the same models as items, and both lists are handed to FrameAdapter.
     */
    public ArrayList<FrameItem> itemCache;
    /**
     * Holds the id of the item tapped last, and the done button submits it.
     */
    public String pendingDownloadId;
    /**
     * While false, updateAdapter builds a new adapter. Each scroll load sets it to true first, so
     * later pages only notify the existing adapter.
     */
    public Boolean reloading = false;
    /**
     * Becomes true when a page comes back empty, and after that scroll loads stop. Nothing in this
     * class sets it back.
     */
    public Boolean noMoreData = false;
    public FrameAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 decodes the picked image from its file path, or else from the Uri's stream, into
        // the shared holder before opening crop; with no picture it shows a toast instead.
        if (requestCode == 1 && resultCode == RESULT_OK && data.getData() != null) {
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                SharedImageHolder.bitmap = BitmapFactory.decodeFile(getPathFromUri(selectedImageUri));
                if (SharedImageHolder.bitmap == null) {
                    try {
                        SharedImageHolder.bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImageUri));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if (SharedImageHolder.bitmap == null) {
                    Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(Images_Portrait_PhotoFrame.this, LAYOUT_CropActivity.class));
            }
        }
        else if (requestCode == 11 && resultCode == RESULT_OK) {
            if (data.getData()!=null) {
                LAYOUT_ShapeBlur.savedIntent=data;

                startActivity(new Intent(Images_Portrait_PhotoFrame.this, LAYOUT_ShapeBlur.class));
                Log.println(Log.ASSERT," intentdata",""+LAYOUT_ShapeBlur.savedIntent);
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Images_Portrait_PhotoFrame.this.finish();

    }

    /** The frame kind listed here; Images_Landscape_PhotoFrame gives its own. */
    public FrameKind frameKind() {
        return FrameKind.PORTRAIT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        if (AppUtils.shouldShowAds(Images_Portrait_PhotoFrame.this)) {
            AdHelper.loadAd(Images_Portrait_PhotoFrame.this);
        }
        apiHelper = new QuoteRequestHelper(this);
        setupViews();
        // The header back button goes through onBackPressed, so it takes the same path as the
        // system back key.
        findViewById(R.id.btn_back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Shows the item's preview in frameKind()'s dialog layout. The show button stores the frame
     * URL, the category and list type "cat", then opens the editor once the interstitial is
     * dismissed. Unlike the online tap path, it leaves SharedImageHolder.editMode unchanged.
     */
    public final void showPreviewDialog(Activity context, int position, String imageUrl) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the layout's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(frameKind().dialog);
        final ImageView adImage = dialog.findViewById(R.id.adimshow);
        final RelativeLayout showImageButton = dialog.findViewById(R.id.showim);
        final ImageView cancelDialogButton = dialog.findViewById(R.id.cancle_dialog);
        Glide.with(context).load(items.get(position).getPreviewUrl()).placeholder(R.drawable.portrait_place).into(adImage);
        showImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedImageHolder.frameUrl = items.get(position).getImageUrl();
                SharedImageHolder.categoryId = categoryId;
                SharedImageHolder.listType = "cat";
                AdHelper.showInterstitial(Images_Portrait_PhotoFrame.this, new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {

                        // The editor starts before the dialog closes, and only from the
                        // ad-dismissed callback.
                        Images_Portrait_PhotoFrame.this.startActivity(new Intent(Images_Portrait_PhotoFrame.this, frameKind().editor));
                        dialog.dismiss();
                    }
                });

            }
        });
        cancelDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Resolves a content Uri to a file path through the DATA column. It returns null when the
     * query gives no cursor, no rows or no DATA column, and a missing cursor also shows a toast.
     */
    public final String getPathFromUri(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        String path = null;
        // Try-with-resources closes the cursor on every path. A null cursor is allowed there and
        // is only checked below.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column, and then the path
                // stays null.
                path = columnIndex == -1 ? null : cursor.getString(columnIndex);
            }
        }else
        {
            Toast.makeText(Images_Portrait_PhotoFrame.this, "Cursor null"+projection, Toast.LENGTH_SHORT).show();
        }
        }
        return path;
    }

    public void setupViews() {
        // Replaces the helper created in onCreate just before this call.
        apiHelper = new QuoteRequestHelper(this);
        items = new ArrayList<>();
        itemCache = new ArrayList<FrameItem>();
        titleView = findViewById(R.id.title);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        retryButton = findViewById(R.id.btn_empty_try);
        // A retry asks for the current pageNumber with the same action, not necessarily page 1.
        retryButton.setOnClickListener(v -> loadImages(apiAction));
        progressBar = findViewById(R.id.pb_quote_by_cat);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // getExtras() must not be null: the launching intent has to carry the "catid" and
        // "catname" extras.
        categoryId = getIntent().getExtras().getString("catid");
        categoryName = getIntent().getExtras().getString("catname");

        titleView.setText(categoryName);
        apiAction = frameKind().frames;
        // The first load is requested before the layout manager is attached. The adapter is only
        // set later, when a page of results reaches updateAdapter.
        loadImages(apiAction);
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e("#load_scroll", page+"-"+totalItemsCount);
                if (!noMoreData) {
                    // The load waits 500 ms. reloading is set inside the runnable, so later
                    // results notify the existing adapter instead of replacing it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reloading= true;
                            loadImages(apiAction);
                        }
                    }, 500L);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this,
                recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                // Reports a view under the list action with "_view" appended.
                incrementViewCount(position, frameKind().frames + "_view");
                // Both fields take the same id, so the done button acts on the item tapped last.
                SharedImageHolder.frameId=items.get(position).getId();
                pendingDownloadId = items.get(position).getId();
                // Offline items with a flag of "on" open the preview dialog, and other flagged
                // items go to the editor after an item ad. Online or unflagged items also set
                // editMode to 8 first.
                if (!NetworkChecker.isConnected()&&items.get(position).getStatus()!=null){
                if((items.get(position).getStatus()).equals("on")){
                    String imageUrl = items.get(position).getPreviewUrl();
                    showPreviewDialog(Images_Portrait_PhotoFrame.this,position, imageUrl);
                }else{
                    SharedImageHolder.frameUrl=items.get(position).getImageUrl();
                    SharedImageHolder.categoryId = categoryId;
                    SharedImageHolder.listType="cat";
                    // This offline path leaves editMode as it was, unlike the branch below.
                    AdHelper.showInterstitial(Images_Portrait_PhotoFrame.this,new AdHelper.AdDismissListener(){
                        @Override
                        public void onAdDismissed(){
                            Images_Portrait_PhotoFrame.this.startActivity(new Intent(Images_Portrait_PhotoFrame.this, frameKind().editor));
                        }
                    });
                }
                }else {
                    Log.e("#adonfff222",  "" + items.get(position).getStatus());
                    SharedImageHolder.editMode = frameKind().editMode;
                    SharedImageHolder.frameUrl=items.get(position).getImageUrl();
                    SharedImageHolder.categoryId = categoryId;
                    SharedImageHolder.listType="cat";
                    AdHelper.showInterstitial(Images_Portrait_PhotoFrame.this,new AdHelper.AdDismissListener(){
                        @Override
                        public void onAdDismissed(){
                            Images_Portrait_PhotoFrame.this.startActivity(new Intent(Images_Portrait_PhotoFrame.this, frameKind().editor));
                        }
                    });
                }
            }
            public void onItemLongClick(View v, int position) {
            }
        }));

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The done button does nothing while pendingDownloadId is null.
                if (pendingDownloadId != null)
                    submitDownload(pendingDownloadId, frameKind().frames + "_download");
            }
        });

    }
    /**
     * Sends one request built from the action and the item id, with page 0, and ignores the reply.
     * Nothing is sent without a connection, and an exception while building or starting the task
     * is only printed.
     */
    public final void submitDownload(String id, String action) {
        try {
            Log.e("#iddd_gret", id);
            if (apiHelper.isNetworkConnected()) {
                new FrameListTask(new FrameLoadListener() {
                    public void onResult(String status, String code, String message,
                                         ArrayList<FrameItem> models, int totalPages) {
                    }
                    public void onStart() {

                    }
                }, apiHelper.buildRequest(action, 0, id, "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", null)).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks for page pageNumber of categoryId, with the session id, when the network is up. Results
     * are added to items, or the empty state is updated. With no connection, it only shows the
     * no-internet message.
     */
    public final void loadImages(String action) {
        if (apiHelper.isNetworkConnected()) {
            new FrameListTask(new FrameLoadListener() {
                public void onResult(String status, String code, String message,
                                     ArrayList<FrameItem> models, int totalPages) {
                    if (status.equals("1")) {
                        // Code "-2" shows the server message, and "-1" shows it under the
                        // unauthorised-access title. No items are added in either case.
                        if (code.equals("-1") || code.equals("-2")) {
                            if (code.equals("-2")) {
                                apiHelper.showErrorDialog(message);
                            } else {
                                apiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
// After getting response
                            if (models.size() == 0 ) {
                                noMoreData = true;
                                try {
                                    if (retryCount < 5) {
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                updateEmptyState(true, "Not Found");
                            } else {
                                // For example, a first page of 20 models gives 20 entries in both
                                // lists, pageNumber 2, and a new adapter because reloading is
                                // still false.
                                itemCache.addAll(models);
                                for (int i = 0; i < models.size(); i++) {
                                    items.add(models.get(i));
                                }
                                Log.e("#walllll", items.size()+"");
                                pageNumber++;
                                updateAdapter();
                            }
                        }
                    } else {
                        // Any status other than "1" shows the server error with status false,
                        // over the grid when items are already loaded.
                        updateEmptyState(false, getString(R.string.err_server));
                    }
                    // The spinner is hidden after every result, whether it is an error, an empty
                    // page or data.
                    progressBar.setVisibility(View.GONE);
                }
                public void onStart() {
                    // The spinner replaces the grid only while nothing is loaded. Later pages load
                    // with the grid still visible.
                    if (items.size() == 0) {
                        items.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, apiHelper.buildRequest(action, pageNumber, "", "", "", categoryId, "", "","",
                    "", "", "", "", "", "",
                    RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
        } else {
            // When offline, the message is shown, and the grid stays visible if it already has
            // items.
            updateEmptyState(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Reports a view for the item at position when the list is not empty and the item has an id.
     * On a success reply whose code is neither -1 nor -2, it raises the item's stored count by
     * one, so "41" becomes "42". position comes from a tap on the grid.
     */
    public final void incrementViewCount(int position, String action) {
        try {
            if (items.size() != 0 && items.get(position).getId() != null) {
                Log.e("#view_frm", items.get(position).getId());
                if (apiHelper.isNetworkConnected()) {
                    new FrameListTask(new FrameLoadListener() {
                        public void onResult(String status, String code, String message,
                                             ArrayList<FrameItem> models, int totalPages) {
                            if (status.equals("1")) {
                                Log.e("#view_success", status);
                                if (code.equals("-1") || code.equals("-2")) {
                                    if (code.equals("-2")) {
                                        apiHelper.showErrorDialog(message);
                                    } else {
                                        apiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                                    }
                                } else {
                                    // The count is kept as a string, so it is parsed, raised and
                                    // turned back into a string.
                                    items.get(position).setViewCount(String.valueOf(
                                            Integer.parseInt(items.get(position).getViewCount()) + 1));
                                }
                            }
                        }
                        public void onStart() {
                        }
                    }, apiHelper.buildRequest(action, 0, items.get(position).getId(), "", "", "",
                            "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
                }
            }
        } catch (Exception e) {
            Log.e("#view_exppp", e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * On the first load it attaches a new adapter over items and itemCache; on later loads it only
     * notifies. Either way it then refreshes visibility.
     */
    public final void updateAdapter() {
        if (!reloading) {
            Log.e("#walllll111212", items.size()+"");
            adapter = new FrameAdapter(Images_Portrait_PhotoFrame.this, false, items, itemCache);
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // This runs after a non-empty page was added, so items is not empty: the grid shows and
        // the message hides.
        updateEmptyState(true, "Not Found");
    }
    public final void updateEmptyState(Boolean status, String message) {
        // With status false the message view is shown whatever the list holds. The grid is shown
        // whenever it has items, under the message when there is one.
        if (status && items.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
