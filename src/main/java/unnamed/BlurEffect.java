package unnamed;

import android.graphics.Bitmap;

/** The "simple" blur of the whole picture, worked out on the CPU (radius beyond RenderScript's 25). */
public final class BlurEffect {

    private BlurEffect() {
    }

    /**
     * Returns a blurred copy of the bitmap scaled by `scale`: three box passes of `radius` px, which
     * come close to a Gaussian blur.
     */
    public static Bitmap apply(Bitmap bitmap, float scale, int radius) {
        Bitmap src = scale == 1.0f ? bitmap : Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(1, radius / 3);
        for (int i = 0; i < 3; i++) {
            BoxBlurFilter.blur(pixels, width, height, r);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
