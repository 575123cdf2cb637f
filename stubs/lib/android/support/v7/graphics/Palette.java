// Stand-in for palette-v7 (android.support.v7.graphics.Palette): the bitmap's pixels are quantised into colour buckets (4 bits a channel), and each requested Target gets the bucket that scores best against its ranges and weights.
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Palette {

    private static final int MAX_AREA = 112 * 112;

    private final Map<Target, Swatch> selected = new HashMap<>();

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public Swatch getSwatchForTarget(Target target) {
        return selected.get(target);
    }

    public static final class Swatch {

        private final int rgb;
        final int population;
        final float[] hsl = new float[3];

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
            ColorUtils.colorToHSL(rgb, hsl);
        }

        public int getRgb() {
            return rgb;
        }
    }

    public static final class Builder {

        private final Bitmap bitmap;
        /**
         * Starts empty in this stub; the library's Builder adds its six default targets (light,
         * normal and dark, each vibrant and muted), so here a palette built without addTarget
         * selects nothing.
         */
        private final List<Target> targets = new ArrayList<>();
        private boolean filter = true;

        public Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Builder addTarget(Target target) {
            if (!targets.contains(target)) targets.add(target);
            return this;
        }

        /** Drops the default filter, which leaves out near-black and near-white swatches. */
        public Builder clearFilters() {
            filter = false;
            return this;
        }

        public Palette generate() {
            List<Swatch> swatches = quantise();
            int maxPopulation = 1;
            for (Swatch s : swatches) maxPopulation = Math.max(maxPopulation, s.population);
            Palette palette = new Palette();
            Set<Swatch> used = new HashSet<>();
            for (Target target : targets) {
                Swatch best = null;
                float bestScore = -1f;
                for (Swatch s : swatches) {
                    if (used.contains(s) || !inRange(s.hsl[1], target.saturation) || !inRange(s.hsl[2], target.lightness)) continue;
                    float score = score(s, target, maxPopulation);
                    if (score > bestScore) {
                        best = s;
                        bestScore = score;
                    }
                }
                if (best == null) continue;
                palette.selected.put(target, best);
                if (target.exclusive) used.add(best);
            }
            return palette;
        }

        public AsyncTask<Bitmap, Void, Palette> generate(final PaletteAsyncListener listener) {
            return new AsyncTask<Bitmap, Void, Palette>() {
                @Override
                protected Palette doInBackground(Bitmap... bitmaps) {
                    return generate();
                }

                @Override
                protected void onPostExecute(Palette palette) {
                    listener.onGenerated(palette);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
        }

        private List<Swatch> quantise() {
            Bitmap source = bitmap;
            int area = source.getWidth() * source.getHeight();
            if (area > MAX_AREA) {
                double scale = Math.sqrt((double) MAX_AREA / area);
                source = Bitmap.createScaledBitmap(source, Math.max(1, (int) Math.ceil(source.getWidth() * scale)),
                        Math.max(1, (int) Math.ceil(source.getHeight() * scale)), false);
            }
            int[] pixels = new int[source.getWidth() * source.getHeight()];
            source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
            // Per bucket: count and the sums of red, green and blue.
            Map<Integer, long[]> buckets = new HashMap<>();
            for (int p : pixels) {
                if (Color.alpha(p) == 0) continue;
                int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                // Buckets keep 4 bits a channel, and every bucket becomes a swatch; the library
                // quantises to 5 bits a channel and median-cuts down to at most 16 colours by
                // default.
                int key = (r >> 4) << 8 | (g >> 4) << 4 | b >> 4;
                long[] sums = buckets.get(key);
                if (sums == null) buckets.put(key, sums = new long[4]);
                sums[0]++;
                sums[1] += r;
                sums[2] += g;
                sums[3] += b;
            }
            List<Swatch> swatches = new ArrayList<>();
            for (long[] sums : buckets.values()) {
                Swatch s = new Swatch(Color.rgb((int) (sums[1] / sums[0]), (int) (sums[2] / sums[0]), (int) (sums[3] / sums[0])), (int) sums[0]);
                // The library's default filter also drops colours near the red I-line; this one
                // checks lightness only.
                if (!filter || (s.hsl[2] > 0.05f && s.hsl[2] < 0.95f)) swatches.add(s);
            }
            return swatches;
        }

        private static boolean inRange(float value, float[] range) {
            return value >= range[0] && value <= range[2];
        }

        private static float score(Swatch s, Target t, int maxPopulation) {
            float sw = Math.max(0f, t.saturationWeight), lw = Math.max(0f, t.lightnessWeight), pw = Math.max(0f, t.populationWeight);
            float total = sw + lw + pw;
            if (total == 0f) return 0f;
            return (sw * (1f - Math.abs(s.hsl[1] - t.saturation[1]))
                    + lw * (1f - Math.abs(s.hsl[2] - t.lightness[1]))
                    + pw * s.population / maxPopulation) / total;
        }
    }
}
