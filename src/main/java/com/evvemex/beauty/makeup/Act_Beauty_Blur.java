package com.evvemex.beauty.makeup;

import android.graphics.RectF;

/**
 * DSLR blur: the picture is blurred (a box blur run twice, radius up to 1/40 of the width at full
 * strength) and the face oval is blended back sharp, with a soft edge. Save returns result code
 * 400.
 */
public class Act_Beauty_Blur extends Act_Beauty_Editor {

    @Override
    int getResultCode() {
        return 400;
    }

    @Override
    String getTitleText() {
        return "DSLR Blur";
    }

    @Override
    void applyEffect(int[] src, int[] dst, int w, int h, float strength) {
        int radius = Math.round(strength * w / 40f);
        if (radius < 1) {
            return;
        }
        int[] blurred = boxBlur(boxBlur(src, w, h, radius), w, h, radius);
        RectF oval = faceOval();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                float k = ovalWeight(oval, x, y);
                int c = 0;
                for (int s = 24; s >= 0; s -= 8) {
                    float v = ((blurred[i] >> s) & 0xff) * (1f - k) + ((src[i] >> s) & 0xff) * k;
                    c |= ((int) (v + 0.5f)) << s;
                }
                dst[i] = c;
            }
        }
    }

    /**
     * One horizontal and one vertical pass of a (2r+1)-wide box average, edges clamped.
     */
    private static int[] boxBlur(int[] src, int w, int h, int r) {
        int[] tmp = new int[w * h], out = new int[w * h];
        blurPass(src, tmp, w, h, r, 1, w);
        blurPass(tmp, out, h, w, r, w, 1);
        return out;
    }

    /**
     * Averages along each of the lines of n pixels; a line starts at l * lineStep and its pixels
     * are step apart. A running sum keeps the cost independent of r.
     */
    private static void blurPass(int[] in, int[] out, int n, int lines, int r, int step, int lineStep) {
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int c = in[base + Math.min(Math.max(k, 0), n - 1) * step];
                sa += c >>> 24;
                sr += (c >> 16) & 0xff;
                sg += (c >> 8) & 0xff;
                sb += c & 0xff;
            }
            for (int i = 0; i < n; i++) {
                out[base + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int cOut = in[base + Math.max(i - r, 0) * step];
                int cIn = in[base + Math.min(i + r + 1, n - 1) * step];
                sa += (cIn >>> 24) - (cOut >>> 24);
                sr += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                sg += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                sb += (cIn & 0xff) - (cOut & 0xff);
            }
        }
    }
}
