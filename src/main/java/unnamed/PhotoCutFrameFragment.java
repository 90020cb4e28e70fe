/*
 * Shows a two-column staggered grid of frames fetched page by page from a server, and opens the
 * system image picker when a frame is chosen. onViewCreated loads the first page and wires the
 * scroll and item listeners. loadPhotos runs a FrameListTask whose callback appends results,
 * advances pageNumber and calls refreshAdapter, which then calls showContent. Choosing a frame
 * stores its URL and settings in SharedImageHolder static fields, sometimes after a preview dialog
 * and an interstitial. The picked image comes back through onActivityResult, which decodes it into
 * SharedImageHolder.bitmap and starts LAYOUT_CropActivity.
 */
package unnamed;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_CropActivity;
import com.dream.photography.DslrCamera.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PhotoCutFrameFragment extends Fragment {
    /**
     * Frames shown in the grid, in server order; each successful page is appended here, and item
     * positions index into it.
     */
    public ArrayList<FrameItem> photos;
    /**
     * Receives the same pages as photos; both lists are handed to FrameAdapter.
     */
    public ArrayList<FrameItem> loadedPhotos;

    public FrameAdapter adapter;

    /**
     * False until the first scroll-triggered load. While it is false, refreshAdapter builds a new
     * adapter; after that it only notifies the existing one.
     */
    public Boolean refreshing = false;
    public StaggeredGridLayoutManager layoutManager;
    public CircularProgressBar progressBar;

    /**
     * Page sent with the next list request. It advances only after a non-empty successful page, so
     * a failed or retried load asks for the same page again.
     */
    public int pageNumber = 1;

    public RecyclerView recyclerView;
    public QuoteRequestHelper dataManager;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public AppCompatButton retryButton;

    /**
     * Set true once the server returns an empty page; after that the scroll listener schedules no
     * more loads, and nothing here resets it.
     */
    public Boolean noMoreData = false;

    /**
     * Action name sent with list requests, reused by the retry button and by scroll loads.
     */
    public String apiAction;




    /**
     * Runs after onCreateView has inflated the layout, so the view lookups below find their views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before any load, because loadPhotos, recordView and the result callbacks all use
        // it.
        dataManager = new QuoteRequestHelper(getContext());

        photos = new ArrayList<>();
        loadedPhotos = new ArrayList<>();

        emptyLayout = view.findViewById(R.id.ll_empty);
        emptyText = view.findViewById(R.id.tv_empty);
        retryButton = view.findViewById(R.id.btn_empty_try);
        // Retry reloads with the current apiAction and pageNumber.
        retryButton.setOnClickListener(v -> loadPhotos(apiAction));
        progressBar = view.findViewById(R.id.pb_quote_by_cat);

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        apiAction = "get_image_photo_cut_auto_background_changer_on";
        loadPhotos("get_image_photo_cut_auto_background_changer_on");

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                Log.e("#load_scroll", page + "-"+totalItemsCount);
                // Each load is posted 500 ms later on a Handler bound to the current thread's
                // looper, and it sets refreshing so the result only notifies the adapter.
                if (!noMoreData)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshing = true;
                            loadPhotos(apiAction);
                        }
                    }, 500);
            }
        });

        //click listener item
        recyclerView.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, final int position) {
                // Sends a view event to the server, which on success raises the local view count,
                // before navigating.
                recordView(position, "get_image_photo_cut_auto_background_changer_view");

                // This id stays only until a picker path or the dialog's preview tap overwrites it
                // with "0".
                SharedImageHolder.frameId = photos.get(position).getId() ;

                //Premium or normal
                if (NetworkChecker.isConnected() || photos.get(position).getStatus() == null){
                    // This branch runs when NetworkChecker.isConnected() is true or the item has
                    // no status; otherwise a status of "on" shows the preview dialog, and any
                    // other status opens the picker.
                    Log.e("#adonfff222", String.valueOf(photos.get(position).getStatus()));
                    // The same five SharedImageHolder values are set on every path that opens the
                    // picker, including the dialog's.
                    SharedImageHolder.frameUrl =photos.get(position).getImageUrl();
                    SharedImageHolder.frameId ="0";
                    SharedImageHolder.listType ="pri";
                    SharedImageHolder.sourceSubtype=2;
                    SharedImageHolder.editMode=2;

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    // The NetworkChecker state is reset just before the chooser starts, on every
                    // picker path.
                    NetworkChecker.resetState();
                    // The picked image arrives in onActivityResult under PICK_IMAGE_REQUEST.
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

                }else {
                    if(photos.get(position).getStatus().equals("on")){
                        // From the dialog, the picker opens only after its interstitial is
                        // dismissed.
                        showGifDialog(getActivity(), position, photos.get(position).getPreviewUrl());

                    }else{
                        SharedImageHolder.frameUrl =photos.get(position).getImageUrl();
                        SharedImageHolder.frameId ="0";
                        SharedImageHolder.listType ="pri";
                        SharedImageHolder.sourceSubtype=2;
                        SharedImageHolder.editMode=2;
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_PICK);
                        NetworkChecker.resetState();
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

                    }
                }


            }
        }));
    }

    /**
     * Shows a cancelable, untitled dialog with a transparent background and the frame's preview
     * loaded by Glide. Tapping the preview stores the frame's values, shows an interstitial, and
     * once it is dismissed opens the picker and closes the dialog; the close icon only dismisses.
     * The image comes from photos at position, so the list must still hold that item.
     */
    public final void showGifDialog(final Activity activity, final int position, String previewUrl) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_gif);

        ImageView adsimage = dialog.findViewById(R.id.adimshow);
        RelativeLayout ad = dialog.findViewById(R.id.showim);
        ImageView close = dialog.findViewById(R.id.cancle_dialog);
        Glide.with(activity).load(photos.get(position).getPreviewUrl()).placeholder(R.drawable.portrait_loader).into(adsimage);


        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedImageHolder.frameUrl =photos.get(position).getImageUrl();
                SharedImageHolder.frameId ="0";
                SharedImageHolder.listType ="pri";
                SharedImageHolder.sourceSubtype=2;
                SharedImageHolder.editMode=2;

                AdHelper.showInterstitial(getActivity(),new AdHelper.AdDismissListener(){
                    @Override
                    public void onAdDismissed(){
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_PICK);
                        NetworkChecker.resetState();
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

                        // Dismissed only after the picker has been launched, so the dialog stays
                        // up while the ad shows.
                        dialog.dismiss();

                    }
                });
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    /**
     * Starts an asynchronous FrameListTask for pageNumber; when offline, no request is made.
     */
    public final void loadPhotos(final String apiAction){
        if (dataManager.isNetworkConnected()) {
            final FrameListTask frameListTask = new FrameListTask(new FrameLoadListener() {

                @Override
                public void onResult(String success, String errorType, String msgText, ArrayList<FrameItem> loadedPhotoData, int totalResults) {

                    // A success of "1" means the server answered. An errorType of "-2" shows its
                    // message as an error, "-1" shows it as an unauthorized alert, and any other
                    // value carries page data.
                    if (success.equals("1")) {
                        if (!errorType.equals("-1") && !errorType.equals("-2")) {

                            if(loadedPhotoData.size() == 0){ // no more data left
                                // The assignment sets noMoreData and passes true, so with frames
                                // already loaded the grid stays alone, and with none "Not Found"
                                // is shown.
                                showContent(noMoreData = true, "Not Found");


                            } else if(loadedPhotoData.size() != 0){
                                // Both lists grow by the same page, keeping their sizes equal.
                                loadedPhotos.addAll(loadedPhotoData);

                                for (int i = 0; i<loadedPhotoData.size(); i++){
                                    photos.add(loadedPhotoData.get(i));
                                }

                                Log.e("#walllll", photos.size() + "");

                                // Advanced only here, after data is appended; for example, a first
                                // page of 10 items moves pageNumber from 1 to 2.
                                pageNumber += 1;

                                refreshAdapter();
                            }

                        } else if (errorType.equals("-2")) {
                            dataManager.showErrorDialog(msgText);
                        } else {
                            dataManager.showAlertDialog(getString(R.string.error_unauth_access), msgText);
                        }

                    } else {
                        // A failed server response is shown in the empty layout, above any frames
                        // already loaded.
                        showContent(false, getString(R.string.err_server));
                    }
                    // Reached on every result branch, so the spinner is hidden once a response is
                    // handled.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onStart() {
                    // The spinner replaces the grid only while no frames are loaded; later pages
                    // load with the grid still visible.
                    if (photos.size() == 0) {
                        photos.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            },
                    dataManager.buildRequest(apiAction, pageNumber, "", "", "", "", "", "", "", "", "", "",
                            "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null));

            // The request already holds the pageNumber read when it was built; results are handled
            // later in the callback.
            frameListTask.execute();


        } else {
            // Shows the message over the frames loaded so far; Try again reloads the page.
            showContent(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
        }


    }
    /**
     * Sends a view event for the item at position, with its id and page 0. On success the item's
     * viewCount goes up by one, so "41" becomes "42". It returns early when the list is empty or
     * the id is null.
     */
    public final void recordView(final int position, final String apiAction){
        // Catches an invalid position or any other failure while the request is built, and logs it
        // so the click does not crash.
        try {
            if (photos.size() == 0 || photos.get(position).getId() == null)
                return;

            Log.e("#view_frm", photos.get(position).getId());
            if (dataManager.isNetworkConnected()) {
                final FrameListTask task = new FrameListTask(new FrameLoadListener() {

                    @Override
                    public void onResult(String success, String errorType, String msgText, ArrayList<FrameItem> loadedWallpaperData, int totalResults) {

                        if (success.equals("1")) {
                            Log.e("#view_success", success);
                            if (!errorType.equals("-1") && !errorType.equals("-2")) {

                                photos.get(position).setViewCount(String.valueOf(Integer.parseInt(photos.get(position).getViewCount()) + 1));

                            } else if (errorType.equals("-2")) {
                                dataManager.showErrorDialog(msgText);
                            } else {
                                dataManager.showAlertDialog(getString(R.string.error_unauth_access), msgText);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                },
                        dataManager.buildRequest(apiAction, 0,
                                photos.get(position).getId(), "", "", "", "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null));
                task.execute();
            }
        } catch(Exception e){
            Log.e("#view_exppp", e.getMessage());
            e.printStackTrace();
        }
    }

    public final void refreshAdapter() {

        if(!refreshing) {

            Log.e("#walllll111212", photos.size() + "");
            try {
                // The adapter gets the live lists, so later notifyDataSetChanged calls show the
                // pages that were appended.
                adapter = new FrameAdapter(getActivity(), false,photos, loadedPhotos);
                recyclerView.setAdapter(adapter);
            } catch (Exception e){
                Log.e("#Exception", "" +  e);

            }

        } else {
            // The adapter can still be null, for example when building it threw.
            if(adapter!=null) {
                adapter.notifyDataSetChanged();
            }
        }

        // Always passes success, so the grid is shown alone whenever photos holds items.
        showContent(true, "Not Found");

    }


    /**
     * The grid is shown alone only when success is true and photos is non-empty. Otherwise
     * failureText is shown in the empty layout, over the grid when photos is non-empty.
     */
    public final void showContent(Boolean success, String failureText){
        if(success && photos.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setText(failureText);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(photos.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

/**
 * Request code that onActivityResult matches to recognise the picker's result.
 */
public final static int PICK_IMAGE_REQUEST = 1;



    // Get absolute path of file URI using _data as column
    public final String getPathFromUri(Uri uri) {
        // Returns null when the cursor is null, has no rows or has no path column.
        String mediaPath = null;
        // Only the DATA column is requested; its value is the file path.
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and accepts a null one.
        try (Cursor cursor = getActivity().getContentResolver().query(
                uri, projection, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    mediaPath = columnIndex == -1 ? null : cursor.getString(columnIndex);
                }
            } else {
                // Only a null cursor shows this toast; a cursor with no rows just leads to null.
                Toast.makeText(getActivity(), "Cursor null" + projection , Toast.LENGTH_SHORT).show();

            }
        }
        return mediaPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from this fragment's picker that carries a Uri is handled;
        // cancelled picks are ignored.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data.getData() != null) {
            Uri imageUri = data.getData();

            if (imageUri != null) {
                // Without a file path the picture is decoded from the Uri. When no bitmap can be
                // had, a toast is shown and the crop screen is not opened.
                String cPath = getPathFromUri(imageUri);

                Bitmap bitmap = BitmapFactory.decodeFile(cPath);
                if (cPath == null) {
                    try (InputStream in = getActivity().getContentResolver().openInputStream(imageUri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        bitmap = null;
                    }
                }
                if (bitmap == null) {
                    Toast.makeText(getActivity(), R.string.image_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The decoded bitmap is handed over through a static field that is set before the
                // crop screen starts.
                SharedImageHolder.bitmap=bitmap;
                startActivity(new Intent(getActivity(), LAYOUT_CropActivity.class));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_photo__cut__frame__premium, container, false);
    }
}
