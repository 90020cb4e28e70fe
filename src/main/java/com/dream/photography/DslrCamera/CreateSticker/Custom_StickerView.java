package com.dream.photography.DslrCamera.CreateSticker;

import android.content.Context;
import android.util.AttributeSet;

import com.xiaopo.flying.sticker.StickerView;

/**
 * The editors' sticker layer (view id stickerview): the photo, frame and drawing sit inside it and
 * the stickers are drawn over them. setLocked(true) before a capture hides the selection frame.
 */
public class Custom_StickerView extends StickerView {
    public Custom_StickerView(Context context) {
        super(context);
    }

    public Custom_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Custom_StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
