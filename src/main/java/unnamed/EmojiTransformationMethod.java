package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Applies the delegate's transformation first, then EmojiCompat processing on its result.
 */
public class EmojiTransformationMethod implements TransformationMethod {

    public final TransformationMethod delegate;

    /**
     * Constructor
     * @param delegate the next TransformationMethod
     *                 this class add new behavior after the delegate transformation
     */
    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    /**
     * Return the TransformationMethod used as delegate
     * @return the TransformationMethod used as delegate
     */
    public TransformationMethod getDelegate() {
        return delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In edit mode the source is returned untouched and the delegate is skipped, so layout
        // previews never call EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }

        CharSequence transformedSource = source;
        if (delegate != null) {
            transformedSource = delegate.getTransformation(source, view);
        }

        // A null from the delegate is returned as is, and processing happens only once EmojiCompat
        // has loaded.
        if (transformedSource != null
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(transformedSource);
        }
        return transformedSource;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText,
            boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus changes are forwarded only when there is a delegate.
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
