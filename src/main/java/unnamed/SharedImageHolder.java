package unnamed;

import android.graphics.Bitmap;

/** Values handed from one screen to the next. */
public class SharedImageHolder {
    /** The picked or cropped photo the next screen works on. */
    public static Bitmap bitmap;
    public static Bitmap watermarkBitmap;
    /** Which screen the crop screen opens next (1 editor ... 11 square frame). */
    public static int editMode;
    public static int sourceSubtype;
    /** Which list the frame came from: "cat", "tre" or "pri". */
    public static String listType;
    public static String categoryId;
    public static String frameUrl;
    /** Id of the tapped frame, reported on download. */
    public static String frameId;
    /** Path of the last saved image. */
    public static String savedImagePath;
}
