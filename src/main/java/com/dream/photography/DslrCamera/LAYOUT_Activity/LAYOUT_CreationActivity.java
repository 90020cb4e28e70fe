/*
 * Shows a two-column grid of images that MediaStore files under a bucket named after the app, with
 * a detail mode for one image that can be deleted or shared. loadImages fills the imagePaths list,
 * and the adapter renders that same list object, so removing an entry and calling
 * notifyDataSetChanged updates the grid directly. The detail mode is not a separate flag:
 * showDetail makes bottomLayout visible and puts the app name in the title, and hideDetail undoes
 * both. onDeleteClicked reads bottomLayout, and onBackPressed reads the title text, to decide what
 * to do. showDetail stores the chosen image's Uri, path and position, and the delete and share
 * actions read them later.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import java.io.File;
import java.util.ArrayList;

public class LAYOUT_CreationActivity extends AppCompatActivity {
    public LAYOUT_CreationActivity activityInstance;
    public Activity activity = this;
    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Columns read from MediaStore; loadImages only uses the DATA column, which holds the file
     * path.
     */
    public String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.Media.DATA};
    /**
     * Matches one bucket name, bound by loadImages to the app_name string, so only images in a
     * folder with that name are listed.
     */
    public String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
    public Uri imageUri;
    public ImageView fullImage;
    public RelativeLayout bottomLayout;
    public LinearLayout emptyLayout;
    public LinearLayout backButton;
    public LinearLayout deleteButton;
    public TextView titleText;
    public ImageView shareImage;
    /**
     * Grid index of the image in detail mode; set by showDetail and passed to adapter.deleteImage
     * when that image is deleted.
     */
    public int imagePosition;
    public RelativeLayout adLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_activity_creation);

        // Views must be found before setupRecyclerView, which reads emptyLayout, adLayout,
        // deleteButton and titleText.
        initViews();
        setupRecyclerView();
        setButtonListeners();
    }

    public final void initViews() {
        adLayout = findViewById(R.id.relAd_smallnativetemp);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.noImage);
        bottomLayout = findViewById(R.id.layBottom);
        backButton = findViewById(R.id.layBack);
        deleteButton = findViewById(R.id.layDelete);
        titleText = findViewById(R.id.txtTitle);
        shareImage = findViewById(R.id.shareImg);
        fullImage = findViewById(R.id.imgFull);
        // Only starts a scan when scannedUri is already set; showDetail is the method that sets
        // it.
        scanCurrentImage();

        appName = getString(R.string.app_name);
    }
    public final void setupRecyclerView() {
        // Must run before the adapter is built and before the size checks below, which read
        // imagePaths.
        loadImages();


        activityInstance = new LAYOUT_CreationActivity();
        adapter = new ImageAdapter(activity, imagePaths);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Every tenth position, starting at 0, spans both columns. For example, position 0 fills a
        // row, 1–8 pair up into four rows, 9 sits alone because 10 needs the full width, and 10
        // fills the next row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position % 10 == 0 ? 2 : 1);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // The empty message and the ad area are shown together when the list is empty and hidden
        // together otherwise.
        if (imagePaths.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
        }
        else {
            emptyLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }
        // Starts in grid mode: the detail bar is hidden and the title is set to the string that
        // onBackPressed checks for.
        hideDetail();
        updateDeleteButton(imagePaths.size());

        titleText.setText(getString(R.string.albumm));
    }

    public final void setButtonListeners() {
        backButton.setOnClickListener(v -> onBackPressed());
        deleteButton.setOnClickListener(v -> onDeleteClicked());
    }

    /**
     * bottomLayout is visible only between showDetail and hideDetail, so the same button deletes
     * one image in detail mode and everything in grid mode.
     */
    public final void onDeleteClicked() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            confirmDeleteImage();
        } else {
            confirmDeleteAll();
        }
    }
    public final void confirmDeleteAll() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    deleteAllImages();
                    dialog.dismiss();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };

        new AlertDialog.Builder(activity)
                .setMessage("Are you sure to delete all images?")
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener)
                .show();
    }
    /**
     * Deletes every file in the app-named folder under the public Downloads directory. The grid is
     * cleared through deleteFileAndRefresh, so if the folder holds no files the grid stays as it
     * is.
     */
    public void deleteAllImages() {
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + getResources().getString(R.string.app_name);
        File dir = new File(folderPath);

        if (dir.isDirectory()) {
            String[] fileNames = dir.list();
            for (int i = 0; i < fileNames.length; i++) {
                File fdelete = new File(dir, fileNames[i]);
                // deleteFileAndRefresh is called once per file and clears the whole list each
                // time; after the first file the grid is already empty.
                fdelete.delete();
                deleteFileAndRefresh(fdelete);
            }

        }
    }
    public final void confirmDeleteImage() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // imageUri was made by Uri.parse on the file path, so String.valueOf returns
                    // the same path string. deleteImage needs that string to match MediaStore's
                    // _data column, for example "/storage/emulated/0/Download/App/IMG_1.jpg".
                    adapter.deleteImage(String.valueOf(imageUri), imagePosition);
                    // Runs at once, while the adapter's deletion is still waiting on its 100 ms
                    // delay.
                    hideDetail();
                    dialog.dismiss();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };

        new AlertDialog.Builder(activity)
                .setMessage("Are you sure to delete?")
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener)
                .show();
    }
    public String appName;

    public final void loadImages() {
        // Cleared first so that a repeated load replaces the list instead of adding duplicates.
        imagePaths.clear();

        // No sort order is passed, so rows come back in the provider's default order.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{getResources().getString(R.string.app_name)}, null);
        if (cursor != null) {
            // Reads exactly getCount rows starting from the first; an empty cursor adds nothing.
            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                String currentPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                imagePaths.add(currentPath);
                cursor.moveToNext();
            }
            cursor.close();
        }
    }
    public Uri scannedUri;

    /**
     * Asks the media scanner to index the file behind scannedUri. When the scan finishes,
     * scannedUri is replaced with the Uri the scanner returns.
     */
    public void scanCurrentImage() {
        if (scannedUri != null) {
            File f = new File(getFilePath(scannedUri));
            MediaScannerConnection.scanFile(activity, new String[]{f.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    scannedUri = uri;
                }
            });
        }
    }
    /**
     * Resolves a Uri to a file path through the content resolver. When the query returns no
     * cursor, it falls back to the Uri's own path part; otherwise it reads the DATA column of the
     * first row.
     */
    public final String getFilePath(Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
            return filePath;
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the toolbar does not shift when the
     * count reaches zero.
     */
    public void updateDeleteButton(int imageCount) {
        if (imageCount == 0) {
            this.deleteButton.setVisibility(View.INVISIBLE);
        }
        else this.deleteButton.setVisibility(View.VISIBLE);
    }
    public Intent shareIntent;

    public void showEmptyState() {
        this.emptyLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Renders imagePaths as a grid. It holds the same list object the activity loaded, so removals
     * made here or in the activity change both.
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public ArrayList<String> imagePaths;

        public ImageAdapter(Activity activity, ArrayList<String> imagePaths) {
            this.activity = activity;
            this.imagePaths = imagePaths;
        }
        /**
         * View type codes: a null list entry is drawn as an ad cell and any other entry as an
         * image cell.
         */
        public final int adViewType = 2;
        public final int imageViewType = 0;

        @Override
        public int getItemViewType(int position) {
            return imagePaths.get(position) == null ? adViewType : imageViewType;
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public LinearLayout deleteButton;
            public LinearLayout shareButton;

            public ImageViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imageView);
                deleteButton = itemView.findViewById(R.id.imgDelete);
                shareButton = itemView.findViewById(R.id.imgShare);
            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public final RelativeLayout adLayout;

            public AdViewHolder(View itemView) {
                super(itemView);
                adLayout = itemView.findViewById(R.id.relAd_bignative);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only yields imageViewType or adViewType, so one of the two branches
            // always sets the holder.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == imageViewType) {
                View imageView;
                imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ny_bp_adapter_album, parent, false);
                viewHolder = new LAYOUT_CreationActivity.ImageAdapter.ImageViewHolder(imageView);

            }
            else if (viewType == adViewType) {
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
                viewHolder = new AdViewHolder(adView);

            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Ad cells get nothing bound here; only image cells get an image and listeners.
            if (getItemViewType(position) == imageViewType) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

                // Load and display the image using Glide
                Uri imageUri = Uri.parse(imagePaths.get(position));
                Glide.with(getApplicationContext())
                        .load(imagePaths.get(position))
                        .into(imageViewHolder.image);


                // Set the click listener for the image
                String filename = imagePaths.get(position);
                // Takes the file name between the last '/' and the last '.', so "/x/IMG_5.jpg"
                // gives "IMG_5". The path must have a '.' after its last '/', otherwise substring
                // throws.
                final String baseName = filename.substring(filename.lastIndexOf("/") + 1, filename.lastIndexOf("."));

                String path = imagePaths.get(position);

                baseName.split("_");
                // The listeners capture position at bind time. Each deletion calls
                // notifyDataSetChanged, which rebinds the visible cells, so the captured positions
                // match the list again.
                imageViewHolder.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((LAYOUT_CreationActivity) activity).showDetail(
                                imageUri,
                                LAYOUT_CreationActivity.this.getString(R.string.app_name),
                                position, path
                        );
                    }
                });

                // Set the click listener for the share image view
                imageViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        File f = new File(imagePaths.get(position));
                        // The authority must match a FileProvider declared for this app;
                        // getUriForFile throws if the file lies outside its configured paths.
                        Uri photoURI = FileProvider.getUriForFile(v.getContext(), "com.dream.photography.DslrCamera.provider", f);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("image/*");
                        String appLink = ("https://play.google.com/store/apps/details?id="
                                + activity.getPackageName());

                        sharingIntent.putExtra(Intent.EXTRA_TEXT, appLink);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        v.getContext().startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                    }
                });
                // Each bind creates a fresh listener holding the adapter and the current position.
                imageViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));


            }

        }

        /**
         * Confirms and performs the deletion of one grid cell's file, using the adapter and
         * position captured when the cell was bound.
         */
        public class DeleteClickListener implements View.OnClickListener {
            private final ImageAdapter imageAdapter;
            private final int position;

            public DeleteClickListener(ImageAdapter imageAdapter, int position) {
                this.imageAdapter = imageAdapter;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListener = new ConfirmDeleteListener(this);

                AlertDialog.Builder builder = new AlertDialog.Builder(imageAdapter.activity);
                builder.setMessage("Do you want to delete?")
                        .setPositiveButton("Delete", dialogClickListener)
                        .setNegativeButton("Cancel", dialogClickListener)
                       .show();
            }

            private class ConfirmDeleteListener implements DialogInterface.OnClickListener {
                private final DeleteClickListener deleteClickListener;

                public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
                    this.deleteClickListener = deleteClickListener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Reads the path before the list entry is removed below; after removal
                            // the same index would point to the next image.
                            File f = new File(deleteClickListener.imageAdapter.imagePaths.get(deleteClickListener.position));
                            if (f.exists()) {
                                f.delete();
                            }

                            deleteClickListener.imageAdapter.imagePaths.remove(deleteClickListener.position);
                            // Asks the media scanner to recheck the deleted path so MediaStore can
                            // drop its entry. Otherwise a later loadImages could still list the
                            // file.
                            deleteClickListener.imageAdapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(f)))));
                            deleteClickListener.imageAdapter.notifyDataSetChanged();

                            if (deleteClickListener.imageAdapter.imagePaths.size() == 0) {
                                Toast.makeText(deleteClickListener.imageAdapter.activity, "No Image Found..", Toast.LENGTH_LONG).show();
                            }

                            dialog.dismiss();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }




        /**
         * Deletes the MediaStore row whose _data column equals imagePath, then removes the entry
         * at position and refreshes the grid. The work is posted on a Handler to run 100 ms later,
         * so the list does not change until then. If no row matches, the list and grid are left as
         * they are.
         */
        public void deleteImage(String imagePath, int position) {
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String[] projection = {"_id"};
                        String[] selectionArgs = {imagePath};
                        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        ContentResolver contentResolver = ImageAdapter.this.activity.getContentResolver();
                        Cursor cursor = contentResolver.query(contentUri, projection, "_data = ?", selectionArgs, null);
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                            // Removing the row by its id through the content Uri lets MediaStore
                            // delete the record along with the file it indexes.
                            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null);
                            // The same list is shared with the activity, so the activity's
                            // imagePaths shrinks too and updateDeleteButton gets the new count.
                            imagePaths.remove(position);
                            notifyDataSetChanged();
                            ((LAYOUT_CreationActivity) activity).updateDeleteButton(imagePaths.size());
                            if (imagePaths.size() == 0) {
                                ((LAYOUT_CreationActivity) activity).showEmptyState();
                            }
                        }
                        cursor.close();
                    }
                }, 100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Rescans a deleted file's path so MediaStore updates, then resets the screen to its empty
     * state. The scan callback does nothing; the grid is cleared right away and does not wait for
     * the scan.
     */
    public  void deleteFileAndRefresh(final File fDelete) {

        MediaScannerConnection.scanFile(activity, new String[] { fDelete
                .toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        imagePaths.clear();
        adapter.notifyDataSetChanged();
        this.emptyLayout.setVisibility(View.VISIBLE);
        updateDeleteButton(0);
    }

    /**
     * Switches the screen into detail mode for one image. The title and bottomLayout changes are
     * what onBackPressed and onDeleteClicked later read. The uri, position and path stay in fields
     * for the delete and share actions.
     */
    public void showDetail(final Uri uri, String title, final int position, final String path) {
        titleText.setText(title);

        bottomLayout.setVisibility(View.VISIBLE);


        adLayout.setVisibility(View.VISIBLE);
        shareImage.setImageURI(Uri.parse(path));
        imageUri = uri;
        imagePosition = position;
        imagePath = path;
        Glide.with(this).load(path).into(this.fullImage);
        // shareToPackage resolves the file to share from scannedUri through getFilePath, so
        // sharing always uses the image opened last.
        scannedUri = uri;
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The listeners are registered again on every showDetail call; each call replaces the
        // previous one on the same view. The codes passed to shareTo are 1, 2, 3, 7 and 6.
        findViewById(R.id.lyWhatsapp).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                shareTo(1);

            }
        });
        findViewById(R.id.lyInsta).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                shareTo(2);
            }
        });

        findViewById(R.id.lyFb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTo(3);

            }

        });

        findViewById(R.id.lyTwitter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                shareTo(7);
            }
        });
        findViewById(R.id.lyMore).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                shareTo(6);
            }
        });
    }

    /**
     * Maps a share code to a target package. Codes 1–5 and 7 each go to one fixed app and show a
     * toast when sharing fails. Code 6 opens the system's choice of any app that accepts the
     * intent, and any other code does nothing.
     */
    public void shareTo(int target) {
        switch (target) {
            case 1:
                if (!tryShareTo(PACKAGE_WHATSAPP)) {
                    Toast.makeText(this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (!tryShareTo(PACKAGE_INSTAGRAM)) {
                    Toast.makeText(this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (!tryShareTo(PACKAGE_FACEBOOK)) {
                    Toast.makeText(this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (!tryShareTo(PACKAGE_FACEBOOK_MESSENGER)) {
                    Toast.makeText(this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (!tryShareTo(PACKAGE_HIKE)) {
                    Toast.makeText(this, "Install Hike first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                shareToPackage("");
                break;
            case 7:
                if (!tryShareTo(PACKAGE_TWITTER)) {
                    Toast.makeText(this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false when shareToPackage throws for any reason. For example, an intent limited to
     * an app that is not installed fails in startActivity, and the caller then shows its "Install
     * … first" toast.
     */
    public boolean tryShareTo(String packageName) {

        try {
            shareToPackage(packageName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }
    /**
     * Exceptions are not caught here: tryShareTo catches them for the named targets, while code 6
     * calls this directly.
     */
    public final void shareToPackage(String packageName) {
        Uri contentUri;
        File file = new File(getFilePath(scannedUri));
        String appLink = ("https://play.google.com/store/apps/details?id=" + getPackageName());
        contentUri = FileProvider.getUriForFile(this, "com.dream.photography.DslrCamera.provider", file);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("*/*");
        // An empty package name leaves the intent open, so the system offers every app that
        // handles ACTION_SEND.
        if (!packageName.equals("")) {
            sharingIntent.setPackage(packageName);
        }
        // The receiving app needs this read grant to open the FileProvider content Uri.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + appLink);
        startActivity(sharingIntent);
    }
    /**
     * Package names that shareTo passes to setPackage; each must exactly match an installed app
     * for its share to start.
     */
    private String PACKAGE_INSTAGRAM = "com.instagram.android";
    private String PACKAGE_FACEBOOK = "com.facebook.katana";
    private String PACKAGE_FACEBOOK_MESSENGER = "com.facebook.orca";
    private String PACKAGE_TWITTER = "com.twitter.android";
    private String PACKAGE_WHATSAPP = "com.whatsapp";
    private String PACKAGE_HIKE = "com.bsb.hike";
    public String imagePath;

    @Override
    public void onBackPressed() {
        try {
            // The title doubles as the mode flag: it equals the albumm string only in grid mode,
            // so back closes the screen from the grid and returns to the grid from detail mode.
            if (titleText.getText().equals(getString(R.string.albumm))) {
                finish();
            } else {
                hideDetail();
            }
        } catch (Exception ignored) {
        } catch (OutOfMemoryError ignored) {}
    }

    /**
     * Leaves detail mode. Hiding bottomLayout switches the delete button back to delete-all, and
     * the albumm title makes back close the screen.
     */
    public void hideDetail() {
        bottomLayout.setVisibility(View.GONE);
        titleText.setText(getString(R.string.albumm));
    }
}
