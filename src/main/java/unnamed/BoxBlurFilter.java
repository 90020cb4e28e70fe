package unnamed;

/** Mean blur: each pixel becomes the average of the square around it; 100 % = radius 20 px. */
public class BoxBlurFilter implements FilterPipeline.Filter {
    public int radius = 10;

    @Override
    public void setStrength(int percent) {
        radius = Math.max(1, percent / 5);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        blur(pixels, width, height, radius);
    }

    /** One horizontal and one vertical running-sum pass; the edges repeat the border pixels. */
    public static void blur(int[] pixels, int width, int height, int radius) {
        int[] tmp = new int[pixels.length];
        pass(pixels, tmp, width, height, 1, width, radius);
        pass(tmp, pixels, height, width, width, 1, radius);
    }

    /** Blurs each of `lines` lines of `length` pixels, `step` apart inside a line, `lineStep` between lines. */
    private static void pass(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        int div = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[base + clamp(i, length) * step];
                a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int c1 = in[base + clamp(i + radius + 1, length) * step];
                int c0 = in[base + clamp(i - radius, length) * step];
                a += (c1 >>> 24) - (c0 >>> 24);
                r += ((c1 >> 16) & 0xFF) - ((c0 >> 16) & 0xFF);
                g += ((c1 >> 8) & 0xFF) - ((c0 >> 8) & 0xFF);
                b += (c1 & 0xFF) - (c0 & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
