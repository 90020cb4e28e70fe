/*
 * Supplies the text classifier for a TextView: the one set explicitly if there is one, otherwise
 * the system classifier, looked up again on each call.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHelper {
    public TextView textView;
    public TextClassifier classifier;

    public TextClassifierHelper(TextView textView) {
        // Rejects a null view up front, since every system lookup goes through its context.
        this.textView = androidx.core.util.Preconditions.checkNotNull(textView);
    }

    public TextClassifier getTextClassifier() {
        return (this.classifier != null) ? this.classifier : Api28Impl.getSystemTextClassifier(this.textView);
    }

    /**
     * Passing null restores the system fallback in getTextClassifier.
     */
    public void setTextClassifier(TextClassifier classifier) {
        this.classifier = classifier;
    }

    public static final class Api28Impl {
        public static TextClassifier getSystemTextClassifier(TextView textView) {
            TextClassificationManager tcm = textView
                    .getContext().getSystemService(TextClassificationManager.class);
            // Without a classification service this returns NO_OP, a classifier that does nothing,
            // instead of null, so callers need no null check.
            if (tcm == null) {
                return TextClassifier.NO_OP;
            }
            return tcm.getTextClassifier();
        }
    }
}
