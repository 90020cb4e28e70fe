// Stand-in for AppCompat 1.3's R.styleable.CheckedTextView (appcompat 1.2.0 has none): the framework attributes unnamed.CheckedTextViewHelper reads.
package unnamed;

public final class Styleable {
    public static final int[] CheckedTextView = {
        android.R.attr.checkMark, android.R.attr.checkMarkTint, android.R.attr.checkMarkTintMode
    };
    public static final int CheckedTextView_android_checkMark = 0;
    /** No compat attribute without AppCompat 1.3, so the compat check mark is the framework one. */
    public static final int CheckedTextView_checkMarkCompat = 0;
    public static final int CheckedTextView_checkMarkTint = 1;
    public static final int CheckedTextView_checkMarkTintMode = 2;
}
