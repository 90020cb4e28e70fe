package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_Collage_Edit;
import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * The photo-collage picker: the device's albums, then an album's photos. A tap adds the photo to
 * the collage (again for each tap, up to MAX_PHOTOS, its count shown on it), a long press takes
 * one out. Next lays the chosen photos, in the order chosen, into the first CollageLayoutSet
 * template with as many cells, and opens the collage in LAYOUT_Collage_Edit.
 */
public class GalleryFragment extends Fragment {
    public static final int MAX_PHOTOS = 9;
    public static final int COLLAGE_SIZE = 1024;

    /** The caller's choice of gallery and camera tabs; this picker shows the albums only. */
    public boolean showGalleryTab = true, showCameraTab = true;
    public LinkedHashMap<String, ArrayList<String>> albums = new LinkedHashMap<>();
    public ArrayList<GalleryItem> items = new ArrayList<>();
    public ArrayList<String> chosen = new ArrayList<>();
    /** The album shown, or null while the albums are. */
    public String openAlbum;
    public GridView gridView;
    public TextView titleText, nextButton;
    public GalleryGridAdapter adapter;

    public void setShowGalleryTab(boolean show) {
        showGalleryTab = show;
    }

    public void setShowCameraTab(boolean show) {
        showCameraTab = show;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = view.findViewById(R.id.gallery_grid);
        titleText = view.findViewById(R.id.gallery_title);
        nextButton = view.findViewById(R.id.gallery_next);
        view.findViewById(R.id.gallery_back).setOnClickListener(v -> {
            if (openAlbum != null) {
                showAlbum(null);
            } else {
                getFragmentManager().popBackStack();
            }
        });
        nextButton.setOnClickListener(v -> makeCollage());
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            GalleryItem item = items.get(position);
            if (openAlbum == null) {
                showAlbum(item.getPath());
            } else if (chosen.size() < MAX_PHOTOS) {
                chosen.add(item.imagePath);
                item.selectedCount++;
                refresh();
            } else {
                Toast.makeText(getContext(), getString(R.string.max_photos, MAX_PHOTOS), Toast.LENGTH_SHORT).show();
            }
        });
        gridView.setOnItemLongClickListener((parent, v, position, id) -> {
            GalleryItem item = items.get(position);
            if (openAlbum != null && chosen.remove(item.imagePath)) {
                item.selectedCount--;
                refresh();
            }
            return true;
        });
        loadAlbums();
        adapter = new GalleryGridAdapter(getContext(), items, gridView);
        gridView.setAdapter(adapter);
        showAlbum(null);
    }

    /** Groups the device's photos, newest first, by their folder (album). */
    public void loadAlbums() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String album = cursor.getString(1) == null ? "" : cursor.getString(1);
            if (!albums.containsKey(album)) {
                albums.put(album, new ArrayList<>());
            }
            albums.get(album).add(cursor.getString(0));
        }
        cursor.close();
    }

    public void showAlbum(String album) {
        openAlbum = album;
        items.clear();
        if (album == null) {
            for (String name : albums.keySet()) {
                items.add(new GalleryItem(name, String.valueOf(albums.get(name).size()), albums.get(name).get(0)));
            }
            titleText.setText(R.string.albums);
        } else {
            for (String photo : albums.get(album)) {
                GalleryItem item = new GalleryItem(null, null, photo);
                item.selectedCount = Collections.frequency(chosen, photo);
                items.add(item);
            }
            titleText.setText(album);
        }
        refresh();
    }

    public void refresh() {
        nextButton.setText(getString(R.string.next_count, chosen.size()));
        adapter.notifyDataSetChanged();
    }

    public void makeCollage() {
        if (chosen.isEmpty()) {
            Toast.makeText(getContext(), R.string.choose_photos, Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap[] photos = new Bitmap[chosen.size()];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = GalleryItem.decode(chosen.get(i), COLLAGE_SIZE / 2);
        }
        Bitmap collage = Bitmap.createBitmap(COLLAGE_SIZE, COLLAGE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        canvas.drawColor(Color.WHITE);
        new CollageLayoutSet(COLLAGE_SIZE, COLLAGE_SIZE).layoutFor(photos.length).draw(canvas, photos, true);
        SharedImageHolder.bitmap = collage;
        AdHelper.showInterstitial(getActivity(), () -> startActivity(new Intent(getActivity(), LAYOUT_Collage_Edit.class)));
    }
}
