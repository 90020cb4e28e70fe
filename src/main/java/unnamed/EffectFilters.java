/*
 * Builds 4x5 ColorMatrix values from a few helpers and sets the result on an ImageView as a
 * ColorMatrixColorFilter. The helpers cover saturation, per-channel scaling with an offset,
 * contrast around mid grey and hue rotation, and then chains two matrices so that one is applied
 * after the other.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The photo filters. Each one sets a colour filter on the given view, replacing the one before,
 * so it styles a thumbnail button as well as the photo and shows in a capture of the view.
 * applyEffectOriginal removes it.
 */
public class EffectFilters {

    public static void applyEffectOriginal(ImageView view) {
        view.clearColorFilter();
    }

    public static void applyEffect1(ImageView view) { apply(view, saturation(0f)); }

    public static void applyEffect2(ImageView view) { apply(view, sepia()); }

    /**
     * Inverts each colour channel and keeps alpha: every channel becomes 255 minus itself, so red
     * 200 becomes 55.
     */
    public static void applyEffect3(ImageView view) { apply(view, new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})); }

    public static void applyEffect4(ImageView view) { apply(view, saturation(2f)); }

    public static void applyEffect5(ImageView view) { apply(view, saturation(0.4f)); }

    public static void applyEffect6(ImageView view) { apply(view, channels(1.2f, 1.05f, 0.8f, 0f)); }

    public static void applyEffect7(ImageView view) { apply(view, channels(0.8f, 1.05f, 1.25f, 0f)); }

    /**
     * Adds 45 to every channel; ColorMatrix clamps the results, so 230 becomes 255, not 275.
     */
    public static void applyEffect8(ImageView view) { apply(view, channels(1f, 1f, 1f, 45f)); }

    public static void applyEffect9(ImageView view) { apply(view, channels(0.65f, 0.65f, 0.65f, 0f)); }

    public static void applyEffect10(ImageView view) { apply(view, contrast(1.6f)); }

    public static void applyEffect11(ImageView view) { apply(view, contrast(0.6f)); }

    public static void applyEffect12(ImageView view) { apply(view, hue(60f)); }

    public static void applyEffect13(ImageView view) { apply(view, hue(120f)); }

    public static void applyEffect14(ImageView view) { apply(view, hue(180f)); }

    public static void applyEffect15(ImageView view) { apply(view, hue(240f)); }

    public static void applyEffect16(ImageView view) { apply(view, hue(300f)); }

    public static void applyEffect17(ImageView view) { apply(view, then(sepia(), contrast(0.75f))); }

    public static void applyEffect18(ImageView view) { apply(view, channels(1.3f, 0.85f, 0.85f, 10f)); }

    public static void applyEffect19(ImageView view) { apply(view, channels(0.85f, 1.3f, 0.85f, 10f)); }

    public static void applyEffect20(ImageView view) { apply(view, channels(0.85f, 0.85f, 1.3f, 10f)); }

    public static void applyEffect21(ImageView view) { apply(view, then(saturation(0f), contrast(1.8f))); }

    public static void applyEffect22(ImageView view) { apply(view, then(saturation(1.5f), channels(1.1f, 1f, 0.9f, 15f))); }

    /**
     * Each call builds a new filter, so the previous effect on the view is replaced rather than
     * stacked.
     */
    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    /**
     * Greys the picture first, then scales green by 0.95 and blue by 0.82. For example, grey 200
     * becomes (200, 190, 164).
     */
    private static ColorMatrix sepia() {
        ColorMatrix matrix = saturation(0f);
        ColorMatrix tone = new ColorMatrix();
        tone.setScale(1f, 0.95f, 0.82f, 1f);
        matrix.postConcat(tone);
        return matrix;
    }

    /** Scales red, green and blue and adds the same offset to each. */
    private static ColorMatrix channels(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0});
    }

    /** Spreads the channels around mid grey. */
    private static ColorMatrix contrast(float value) {
        // The offset keeps 128 fixed. With value 1.6 the offset is -76.8, so 128 stays 128 and 200
        // becomes 243.2. With value 0.6 the offset is 51.2, so 200 becomes 171.2.
        float offset = 128f * (1f - value);
        return channels(value, value, value, offset);
    }

    /** Turns the colours round the hue circle, keeping their brightness (the SVG hueRotate matrix). */
    private static ColorMatrix hue(float degrees) {
        // At 0 degrees c is 1 and s is 0, and the matrix reduces to the identity (0.213 + 0.787 =
        // 1, 0.715 - 0.715 = 0).
        float c = (float) Math.cos(Math.toRadians(degrees));
        float s = (float) Math.sin(Math.toRadians(degrees));
        return new ColorMatrix(new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * postConcat makes second act on the output of first. It changes first in place, which only
     * touches the fresh matrix that the helpers return for each call.
     */
    private static ColorMatrix then(ColorMatrix first, ColorMatrix second) {
        first.postConcat(second);
        return first;
    }
}
