/*
 * Manages a TextView's input filters and transformation method so emoji processing can be switched
 * on or off. Every public method forwards to one delegate chosen in the constructor.
 * EmojiEnabledHelper edits filter arrays and transformation methods directly. EmojiDisabledHelper
 * routes calls to its own enabled helper only while EmojiCompat reports it is configured, and
 * otherwise returns inputs unchanged. The enabled state lives in the enabled helper's flag, and
 * setEnabledWithUpdate writes it and pushes the result to the TextView.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final EmojiBaseHelper delegate;

    public EmojiTextViewHelper(TextView textView, boolean expectInitializedEmojiCompat) {
        // Fails at once with a NullPointerException carrying this message if textView is null.
        androidx.core.util.Preconditions.checkNotNull(textView, "textView cannot be null");
        // When false, the disabled helper checks EmojiCompat.isConfigured() on every call instead of assuming support.
        if (!expectInitializedEmojiCompat) {
            this.delegate = new EmojiDisabledHelper(textView);
        } else {
            this.delegate = new EmojiEnabledHelper(textView);
        }
    }

    public InputFilter[] filter(InputFilter[] filters) {
        return this.delegate.filter(filters);
    }

    public boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        this.delegate.setEnabled(enabled);
    }

    public void setEnabledWithUpdate(boolean enabled) {
        this.delegate.setEnabledWithUpdate(enabled);
    }

    public TransformationMethod transformMethod(TransformationMethod transformationMethod) {
        return this.delegate.transformMethod(transformationMethod);
    }

    /**
     * Starts enabled and keeps a single EmojiInputFilter instance so that exact object can be
     * found again in a filter array.
     */
    public static class EmojiEnabledHelper extends EmojiBaseHelper {
        public boolean enabled;
        public final EmojiInputFilter inputFilter;
        public final TextView textView;

        public EmojiEnabledHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            inputFilter = new EmojiInputFilter(textView);
        }

        /**
         * Identity test: the array is returned unchanged only if this same filter instance is
         * present. Otherwise it is copied into an array one slot longer with the filter appended,
         * so [a, b] becomes [a, b, emoji]. A different EmojiInputFilter instance does not count as
         * present.
         */
        public final InputFilter[] addEmojiFilter(InputFilter[] filters) {
            int i = 0;
            int length = filters.length;
            while (i < length) {
                if (filters[i] != inputFilter) {
                    i++;
                } else {
                    return filters;
                }
            }
            InputFilter[] newFilters = new InputFilter[(filters.length + 1)];
            System.arraycopy(filters, 0, newFilters, 0, length);
            newFilters[length] = inputFilter;
            return newFilters;
        }

        /**
         * Maps each array position that holds any EmojiInputFilter, matched by type, to that
         * filter.
         */
        public final SparseArray<InputFilter> findEmojiFilters(InputFilter[] filters) {
            SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {
                InputFilter inputFilter = filters[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            return sparseArray;
        }

        /**
         * Returns the same array when no emoji filter is found; otherwise the remaining filters
         * are copied in order. Example: [a, e1, b] has one match at key 1, so the result is [a, b]
         * with length 2.
         */
        public final InputFilter[] removeEmojiFilters(InputFilter[] filters) {
            SparseArray<InputFilter> emojiFilters = findEmojiFilters(filters);
            if (emojiFilters.size() == 0) {
                return filters;
            }
            InputFilter[] newFilters = new InputFilter[(filters.length - emojiFilters.size())];
            int i = 0;
            for (int i2 = 0; i2 < filters.length; i2++) {
                // A negative indexOfKey means position i2 is not an emoji filter, so it is kept
                // and the write index advances.
                if (emojiFilters.indexOfKey(i2) < 0) {
                    newFilters[i++] = filters[i2];
                }
            }
            return newFilters;
        }

        /**
         * Only an EmojiTransformationMethod is unwrapped to its delegate; anything else, including
         * null, passes through.
         */
        public final TransformationMethod unwrapTransformation(TransformationMethod transformationMethod) {
            return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).getDelegate() : transformationMethod;
        }

        /**
         * filter adds or removes the emoji filter according to the current flag.
         */
        public final void updateFilters() {
            this.textView.setFilters(filter(this.textView.getFilters()));
        }

        /**
         * An existing EmojiTransformationMethod is left as is, so repeated calls do not
         * double-wrap. A PasswordTransformationMethod is also left unwrapped. Anything else,
         * including null, is wrapped.
         */
        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            return transformationMethod instanceof EmojiTransformationMethod ? transformationMethod : transformationMethod instanceof PasswordTransformationMethod ? transformationMethod : new EmojiTransformationMethod(transformationMethod);
        }

        @Override
        public InputFilter[] filter(InputFilter[] filters) {
            return this.enabled ? addEmojiFilter(filters) : removeEmojiFilters(filters);
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Leaves the stored flag untouched. With true it reapplies the transformation method for
         * the current flag; with false it does nothing.
         */
        @Override
        public void setEnabled(boolean enabled) {
            if (enabled) {
                updateTransformationMethod();
            }
        }

        /**
         * Changes only the flag, touching neither the TextView's filters nor its transformation
         * method.
         */
        public void setEnabledNoUpdate(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void setEnabledWithUpdate(boolean enabled) {
            // The flag is stored first so the transformation and filter updates that follow both
            // see the new state.
            this.enabled = enabled;
            updateTransformationMethod();
            updateFilters();
        }

        @Override
        public TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            return this.enabled ? wrapTransformation(transformationMethod) : unwrapTransformation(transformationMethod);
        }

        public void updateTransformationMethod() {
            this.textView.setTransformationMethod(transformMethod(this.textView.getTransformationMethod()));
        }
    }

    /**
     * isEnabled is the only method here that reads the flag without checking EmojiCompat.
     */
    public static class EmojiDisabledHelper extends EmojiBaseHelper {
        public final EmojiEnabledHelper enabledHelper;

        public EmojiDisabledHelper(TextView textView) {
            this.enabledHelper = new EmojiEnabledHelper(textView);
        }

        /**
         * True whenever EmojiCompat.isConfigured() returns false. It is evaluated on each call, not cached.
         */
        public final boolean isEmojiUnsupported() {
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }

        @Override
        public InputFilter[] filter(InputFilter[] filters) {
            return isEmojiUnsupported() ? filters : this.enabledHelper.filter(filters);
        }

        @Override
        public boolean isEnabled() {
            return this.enabledHelper.isEnabled();
        }

        @Override
        public void setEnabled(boolean enabled) {
            if (!isEmojiUnsupported()) {
                this.enabledHelper.setEnabled(enabled);
            }
        }

        @Override
        public void setEnabledWithUpdate(boolean enabled) {
            // While EmojiCompat is not configured, the flag is still recorded for later filter and
            // transform calls, but the TextView is left untouched.
            if (isEmojiUnsupported()) {
                this.enabledHelper.setEnabledNoUpdate(enabled);
            } else {
                this.enabledHelper.setEnabledWithUpdate(enabled);
            }
        }

        @Override
        public TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            return isEmojiUnsupported() ? transformationMethod : this.enabledHelper.transformMethod(transformationMethod);
        }
    }

    /**
     * Each method throws a NullPointerException through throw null, so subclasses must override
     * all five.
     */
    public static class EmojiBaseHelper {
        public InputFilter[] filter(InputFilter[] filters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public void setEnabledWithUpdate(boolean enabled) {
            throw null;
        }

        public TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            throw null;
        }
    }
}
