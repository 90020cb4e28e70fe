package com.dream.photography.DslrCamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_ShapeBlur;

/**
 * The shape-blur picture: the base image (blurred when inverted, as after a load) with the chosen
 * shape filled by shaderPaint, so the other version of the photo shows inside the shape. The shape
 * is moved with one finger and sized with two; its outline is drawn while the Border box is checked.
 * The mask (maskBitmap, the image's size) holds the shape where it stands, in image pixels.
 */
public class LAYO_TouchImageView extends ImageView {
    public Bitmap maskBitmap;
    public boolean maskDrawn;
    public int selectedShapeIndex = -1;
    public int blurRadius = 25;
    public BitmapShader blurShader;
    public Shader imageShader;
    public boolean inverted = true;
    public Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Bitmap shapeBitmap;
    private Bitmap borderBitmap;
    private float centerX;
    private float centerY;
    private float shapeSize;
    private float lastX;
    private float lastY;
    private final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            shapeSize *= detector.getScaleFactor();
            maskDrawn = false;
            invalidate();
            return true;
        }
    });

    public LAYO_TouchImageView(Context context) {
        super(context);
    }

    public LAYO_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** For a newly loaded photo: shaders over its sharp and blurred versions, shape back in the middle. */
    public void reset() {
        Bitmap original = LAYOUT_ShapeBlur.originalBitmap;
        imageShader = new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        blurShader = new BitmapShader(LAYOUT_ShapeBlur.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderPaint.setShader(inverted ? imageShader : blurShader);
        centerX = original.getWidth() / 2f;
        centerY = original.getHeight() / 2f;
        shapeSize = Math.min(original.getWidth(), original.getHeight()) * 0.6f;
        maskDrawn = false;
    }

    /** Puts shape `index` of the shown category (its mask and outline images) on the photo. */
    public void selectShape(int index) {
        int category = LAYOUT_ShapeBlur.selectedLayoutCategoryIndex;
        shapeBitmap = BitmapFactory.decodeResource(getResources(), LAYOUT_ShapeBlur.mediumImagesId[category][index]);
        borderBitmap = BitmapFactory.decodeResource(getResources(), LAYOUT_ShapeBlur.borderImages[category][index]);
        selectedShapeIndex = index;
        maskDrawn = false;
        invalidate();
    }

    /** Maps the shape image onto the photo: shapeSize pixels across, centred on (centerX, centerY). */
    private Matrix shapeMatrix(Bitmap shape) {
        float scale = shapeSize / Math.max(shape.getWidth(), shape.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(centerX - shape.getWidth() * scale / 2, centerY - shape.getHeight() * scale / 2);
        return matrix;
    }

    /** The image-to-view matrix of the shown bitmap, in that bitmap's own pixels. */
    private Matrix photoMatrix() {
        Drawable drawable = getDrawable();
        Matrix matrix = new Matrix();
        matrix.setScale((float) drawable.getIntrinsicWidth() / maskBitmap.getWidth(), (float) drawable.getIntrinsicHeight() / maskBitmap.getHeight());
        matrix.postConcat(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedShapeIndex < 0 || shapeBitmap == null || maskBitmap == null || getDrawable() == null) {
            return;
        }
        if (!maskDrawn) {
            maskBitmap.eraseColor(Color.TRANSPARENT);
            new Canvas(maskBitmap).drawBitmap(shapeBitmap, shapeMatrix(shapeBitmap), new Paint(Paint.FILTER_BITMAP_FLAG));
            maskDrawn = true;
        }
        canvas.save();
        canvas.concat(photoMatrix());
        // An alpha-only bitmap is drawn in the paint's shader, here the other version of the photo.
        canvas.drawBitmap(maskBitmap, 0, 0, shaderPaint);
        if (LAYOUT_ShapeBlur.borderCheckBox.isChecked()) {
            canvas.drawBitmap(borderBitmap, shapeMatrix(borderBitmap), null);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (selectedShapeIndex < 0 || maskBitmap == null || getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            float viewPerPixel = photoMatrix().mapRadius(1f);
            centerX += (event.getX() - lastX) / viewPerPixel;
            centerY += (event.getY() - lastY) / viewPerPixel;
            maskDrawn = false;
            invalidate();
        }
        lastX = event.getX(keep);
        lastY = event.getY(keep);
        return true;
    }
}
