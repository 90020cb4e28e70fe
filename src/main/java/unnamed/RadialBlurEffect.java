package unnamed;

import android.graphics.Bitmap;

/**
 * The "line" blur: a zoom blur streaking out from (cx, cy). Each pixel is the mean of samples on
 * the ray to the centre, the i-th taken i * strength of the way in, so pixels far from the centre
 * smear most and the centre stays sharp.
 */
public final class RadialBlurEffect {
    private static final int SAMPLES = 10;

    private RadialBlurEffect() {
    }

    public static Bitmap apply(Bitmap bitmap, float cx, float cy, float strength) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] src = new int[width * height];
        int[] out = new int[width * height];
        bitmap.getPixels(src, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < SAMPLES; i++) {
                    float t = 1f - i * strength;
                    int sx = Math.min(width - 1, Math.max(0, Math.round(cx + (x - cx) * t)));
                    int sy = Math.min(height - 1, Math.max(0, Math.round(cy + (y - cy) * t)));
                    int c = src[sy * width + sx];
                    a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                }
                out[y * width + x] = (a / SAMPLES) << 24 | (r / SAMPLES) << 16 | (g / SAMPLES) << 8 | (b / SAMPLES);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }
}
