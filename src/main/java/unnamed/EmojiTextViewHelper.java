package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * The delegate is chosen once here, and every public method forwards to it.
 */
public final class EmojiTextViewHelper {
    public final EmojiBaseHelper delegate;

    public EmojiTextViewHelper(TextView textView, boolean expectInitializedEmojiCompat) {
        androidx.core.util.Preconditions.checkNotNull(textView, "textView cannot be null");
        // When false, the disabled helper checks EmojiCompat.isConfigured() on every call instead of assuming support.
        if (!expectInitializedEmojiCompat) {
            this.delegate = new EmojiDisabledHelper(textView);
        } else {
            this.delegate = new EmojiEnabledHelper(textView);
        }
    }

    public InputFilter[] filter(InputFilter[] inputFilterArr) {
        return this.delegate.filter(inputFilterArr);
    }

    public boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    public void setEnabled(boolean z) {
        this.delegate.setEnabled(z);
    }

    public void setEnabledWithUpdate(boolean z) {
        this.delegate.setEnabledWithUpdate(z);
    }

    public TransformationMethod transformMethod(TransformationMethod transformationMethod) {
        return this.delegate.transformMethod(transformationMethod);
    }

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
         * Appends this helper's own filter at the end, e.g. [A, B] becomes [A, B, emoji]. If that
         * exact instance is already present (compared by identity), the same array is returned, so
         * repeated calls never stack copies.
         */
        public final InputFilter[] addEmojiFilter(InputFilter[] inputFilterArr) {
            int i = 0;
            int length = inputFilterArr.length;
            int length2 = inputFilterArr.length;
            while (i < length2) {
                if (inputFilterArr[i] != inputFilter) {
                    i++;
                } else {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr2 = new InputFilter[(inputFilterArr.length + 1)];
            System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
            inputFilterArr2[length] = inputFilter;
            return inputFilterArr2;
        }

        /**
         * Maps the array index of every EmojiInputFilter, from any helper, to the filter itself.
         */
        public final SparseArray<InputFilter> findEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            return sparseArray;
        }

        /**
         * Drops every EmojiInputFilter and keeps the order of the rest, e.g. [A, E, B, E] becomes
         * [A, B]. With none found, the input array itself is returned.
         */
        public final InputFilter[] removeEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> findEmojiFilters = findEmojiFilters(inputFilterArr);
            if (findEmojiFilters.size() == 0) {
                return inputFilterArr;
            }
            InputFilter[] inputFilterArr2 = new InputFilter[(inputFilterArr.length - findEmojiFilters.size())];
            int i = 0;
            for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
                if (findEmojiFilters.indexOfKey(i2) < 0) {
                    int i3 = i + 1;
                    inputFilterArr2[i] = inputFilterArr[i2];
                    i = i3;
                }
            }
            return inputFilterArr2;
        }

        public final TransformationMethod unwrapTransformation(TransformationMethod transformationMethod) {
            return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).getDelegate() : transformationMethod;
        }

        public final void updateFilters() {
            this.textView.setFilters(filter(this.textView.getFilters()));
        }

        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            // Password transformations are left unwrapped, and an existing
            // EmojiTransformationMethod is not wrapped twice.
            return transformationMethod instanceof EmojiTransformationMethod ? transformationMethod : transformationMethod instanceof PasswordTransformationMethod ? transformationMethod : new EmojiTransformationMethod(transformationMethod);
        }

        @Override
        public InputFilter[] filter(InputFilter[] inputFilterArr) {
            return this.enabled ? addEmojiFilter(inputFilterArr) : removeEmojiFilters(inputFilterArr);
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public void setEnabled(boolean z) {
            if (z) {
                updateTransformationMethod();
            }
        }

        /**
         * Records the flag without touching the TextView's filters or transformation.
         */
        public void setEnabledNoUpdate(boolean z) {
            this.enabled = z;
        }

        @Override
        public void setEnabledWithUpdate(boolean z) {
            // The flag is set first because both updates read it through filter and
            // transformMethod.
            this.enabled = z;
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
        public InputFilter[] filter(InputFilter[] inputFilterArr) {
            return isEmojiUnsupported() ? inputFilterArr : this.enabledHelper.filter(inputFilterArr);
        }

        @Override
        public boolean isEnabled() {
            return this.enabledHelper.isEnabled();
        }

        @Override
        public void setEnabled(boolean z) {
            if (!isEmojiUnsupported()) {
                this.enabledHelper.setEnabled(z);
            }
        }

        @Override
        public void setEnabledWithUpdate(boolean z) {
            // While unsupported, the flag is still stored, so isEnabled reports it and a later
            // update applies it.
            if (isEmojiUnsupported()) {
                this.enabledHelper.setEnabledNoUpdate(z);
            } else {
                this.enabledHelper.setEnabledWithUpdate(z);
            }
        }

        @Override
        public TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            return isEmojiUnsupported() ? transformationMethod : this.enabledHelper.transformMethod(transformationMethod);
        }
    }

    /**
     * Base for the two delegates. Every method must be overridden, because these bodies throw
     * NullPointerException.
     */
    public static class EmojiBaseHelper {
        public InputFilter[] filter(InputFilter[] inputFilterArr) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean z) {
            throw null;
        }

        public void setEnabledWithUpdate(boolean z) {
            throw null;
        }

        public TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            throw null;
        }
    }
}
