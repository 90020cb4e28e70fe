/*
 * Lets Glide load from plain strings: each string is turned into a Uri and handed to a wrapped Uri
 * loader for the same data type. The three nested factories build that wrapped loader from the
 * registry, one each for file descriptors, asset file descriptors and input streams.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements ModelLoader<String, Data> {
    public final ModelLoader<Uri, Data> uriLoader;

    public static Uri parseUri(String model) {
        Uri uri = null;
        if (!TextUtils.isEmpty(model)) {
            if (model.charAt(0) == '/') {
                uri = toFileUri(model);
            } else {
                Uri uriFromString = Uri.parse(model);
                String scheme = uriFromString.getScheme();
                if (scheme == null) {
                    uri = toFileUri(model);
                } else {
                    uri = uriFromString;
                }
            }
        }
        return uri;
    }

    public static Uri toFileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(String model, int width, int height, Options options) {
        Uri uri = parseUri(model);
        if (uri != null) {
            // Returns null, meaning no load, when the string gives no Uri or the wrapped loader
            // does not accept it.
            if (this.uriLoader.handles(uri)) {
                return this.uriLoader.buildLoadData(uri, width, height, options);
            }
        }
        return null;
    }

    @Override
    public boolean handles(String model) {
        // Accepts every string; the real filtering happens in buildLoadData.
        return true;
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory registry) {
            return new StringUriLoader<>(registry.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory registry) {
            return new StringUriLoader<>(registry.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory registry) {
            return new StringUriLoader<>(registry.build(Uri.class, InputStream.class));
        }
    }
}
