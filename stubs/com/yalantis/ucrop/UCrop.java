// Stands in for com.yalantis.ucrop.UCrop (the uCrop library), which cannot be had here: builds the
// request for the crop screen (source, destination, largest result size, options), starts it for
// request 69, and reads the destination back from its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxWidth";
    static final String EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxHeight";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The crop is scaled down to fit within these sizes when it is larger. */
    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_WIDTH, width);
        extras.putInt(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    /** The destination Uri of a RESULT_OK crop, where the cropped picture was written. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Looks of the crop screen. */
    public static class Options {
        static final String EXTRA_HIDE_CONTROLS = "com.yalantis.ucrop.HideBottomControls";
        static final String EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
        static final String EXTRA_WIDGET_COLOR = "com.yalantis.ucrop.ToolbarWidgetColor";

        final Bundle bundle = new Bundle();

        /** Hides the controls under the picture (rotate). */
        public void setHideBottomControls(boolean hideBottomControls) {
            bundle.putBoolean(EXTRA_HIDE_CONTROLS, hideBottomControls);
        }

        /** Background colour of the top bar. */
        public void setToolbarColor(int color) {
            bundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }

        /** Colour of the title and buttons on the top bar. */
        public void setToolbarWidgetColor(int color) {
            bundle.putInt(EXTRA_WIDGET_COLOR, color);
        }
    }
}
