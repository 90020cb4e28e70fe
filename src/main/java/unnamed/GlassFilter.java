package unnamed;

/**
 * Frosted glass: each pixel takes the colour of a neighbour at a scattered offset, as seen through
 * rough glass; 100 % scatters up to 8 px. The scatter is a fixed hash of the position, so the same
 * picture always gives the same result.
 */
public class GlassFilter implements FilterPipeline.Filter {
    public int spread = 4;

    @Override
    public void setStrength(int percent) {
        spread = Math.max(1, percent * 8 / 100);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        int[] src = pixels.clone();
        int size = spread * 2 + 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int h = (x * 73856093) ^ (y * 19349663);
                h ^= h >>> 13;
                h *= 0x5bd1e995;
                h ^= h >>> 15;
                int sx = Math.min(width - 1, Math.max(0, x + ((h & 0xFFFF) % size) - spread));
                int sy = Math.min(height - 1, Math.max(0, y + (((h >>> 16) & 0x7FFF) % size) - spread));
                pixels[y * width + x] = src[sy * width + sx];
            }
        }
    }
}
