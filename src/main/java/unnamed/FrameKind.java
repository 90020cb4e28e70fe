package unnamed;

import android.app.Activity;

import com.dream.photography.DslrCamera.Dual.Activity.Category_Dual_PhotoFrame;
import com.dream.photography.DslrCamera.Dual.Activity.Dual_Edit;
import com.dream.photography.DslrCamera.Dual.Activity.Images_Dual_PhotoFrame;
import com.dream.photography.DslrCamera.Landscape.Activity.Category_Landscape_PhotoFrame;
import com.dream.photography.DslrCamera.Landscape.Activity.Images_Landscape_PhotoFrame;
import com.dream.photography.DslrCamera.Landscape.Activity.Landscape_Edit;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Category_Portrait_PhotoFrame;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Images_Portrait_PhotoFrame;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Portrait_Edit;
import com.dream.photography.DslrCamera.R;
import com.dream.photography.DslrCamera.Square_Frame.Activity.Category_Square_PhotoFrame;
import com.dream.photography.DslrCamera.Square_Frame.Activity.Images_Square_PhotoFrame;
import com.dream.photography.DslrCamera.Square_Frame.Activity.Square_Edit;

/**
 * The frame kinds: the server methods of each and its screens (category tabs, frame
 * list, editor with its LAYOUT_CropActivity editMode, "on" preview dialog). The category tabs
 * shared by the hosts take their kind from the hosting screen.
 */
public enum FrameKind {
    PORTRAIT("portrait", "image_portrait_photo_topview", Category_Portrait_PhotoFrame.class,
            Images_Portrait_PhotoFrame.class, Portrait_Edit.class, 8, R.layout.dialog_portrait),
    SQUARE("square", "image_quotes_square_photo_topview", Category_Square_PhotoFrame.class,
            Images_Square_PhotoFrame.class, Square_Edit.class, 11, R.layout.dialog_square),
    LANDSCAPE("landscape", "image_quotes_landscape_photo_topview", Category_Landscape_PhotoFrame.class,
            Images_Landscape_PhotoFrame.class, Landscape_Edit.class, 9, R.layout.dialog_landscape),
    DUAL("dual", "image_quotes_dual_photo_topview", Category_Dual_PhotoFrame.class,
            Images_Dual_PhotoFrame.class, Dual_Edit.class, 10, R.layout.dialog_landscape);

    /** Categories of a group ("1" daily, "2" festival). */
    public final String categories;
    /** A category's frames; with "_on" the premium ones, "_view" / "_download" the reports. */
    public final String frames;
    /** The most viewed frames. */
    public final String topview;
    public final Class<? extends Activity> host, images, editor;
    public final int editMode, dialog;

    FrameKind(String name, String topview, Class<? extends Activity> host, Class<? extends Activity> images,
              Class<? extends Activity> editor, int editMode, int dialog) {
        this.categories = "get_sub_" + name + "_photo_frame";
        this.frames = "get_image_" + name + "_photo_frame";
        this.topview = topview;
        this.host = host;
        this.images = images;
        this.editor = editor;
        this.editMode = editMode;
        this.dialog = dialog;
    }

    /** The kind whose category screen is the given activity. */
    public static FrameKind of(Activity host) {
        for (FrameKind kind : values()) {
            if (kind.host == host.getClass()) {
                return kind;
            }
        }
        throw new IllegalArgumentException(host.getClass().getName());
    }
}
