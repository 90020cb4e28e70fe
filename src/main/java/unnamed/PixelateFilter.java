/*
 * Pixelates a packed ARGB pixel array in place. apply walks the picture in block-sized squares,
 * averages each channel over a square and writes that mean back over the whole square. setStrength
 * sets the square side that later apply calls use.
 */
package unnamed;

/** Mosaic: the picture is cut into square blocks, each filled with its mean colour; the block side is the strength in px. */
public class PixelateFilter implements FilterPipeline.Filter {
    public int block = 10;

    @Override
    public void setStrength(int percent) {
        // Values below 2 are raised to 2, so a strength of 0 or 1 still gives 2 px squares.
        block = Math.max(2, percent);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (int by = 0; by < height; by += block) {
            for (int bx = 0; bx < width; bx += block) {
                // Squares on the right and bottom edges are clipped. For example, a 25 px wide
                // picture with block 10 gets columns of 10, 10 and 5 px.
                int ex = Math.min(width, bx + block), ey = Math.min(height, by + block);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int c = pixels[y * width + x];
                        a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                    }
                }
                // n is at least 1 because bx < width and by < height, so the divisions below never
                // divide by zero.
                int n = (ex - bx) * (ey - by);
                int mean = (int) ((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n));
                for (int y = by; y < ey; y++) {
                    java.util.Arrays.fill(pixels, y * width + bx, y * width + ex, mean);
                }
            }
        }
    }
}
