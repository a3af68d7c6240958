package com.evvemex.beauty.makeup;

import android.graphics.RectF;

/**
 * Whitens the skin of the face: inside the soft-edged face oval each colour channel is lifted
 * toward white, by up to half the distance at full strength. Save returns result code 500.
 */
public class Act_Beauty_White extends Act_Beauty_Editor {

    @Override
    int getResultCode() {
        return 500;
    }

    @Override
    String getTitleText() {
        return "Whiten";
    }

    @Override
    void applyEffect(int[] src, int[] dst, int w, int h, float strength) {
        RectF oval = faceOval();
        int left = Math.max(0, (int) oval.left), top = Math.max(0, (int) oval.top);
        int right = Math.min(w, (int) Math.ceil(oval.right)), bottom = Math.min(h, (int) Math.ceil(oval.bottom));
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                float k = 0.5f * strength * ovalWeight(oval, x, y);
                if (k <= 0f) {
                    continue;
                }
                int c = src[y * w + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                r += (int) ((255 - r) * k);
                g += (int) ((255 - g) * k);
                b += (int) ((255 - b) * k);
                dst[y * w + x] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
            }
        }
    }
}
