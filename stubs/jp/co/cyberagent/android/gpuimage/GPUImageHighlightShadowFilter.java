// CPU stand-in for the GPUImage for Android 1.x GPUImageHighlightShadowFilter. shadows (0..1, 0 =
// unchanged) lifts the dark tones, highlights (0..1, 1 = unchanged) pulls the bright tones down.
// The change is worked out on the pixel's luminance and applied to its colour proportionally, so
// hues are kept; pure black and pure white stay where they are.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {

    private static final float WR = 0.2126f, WG = 0.7152f, WB = 0.0722f;

    private final float mShadows;
    private final float mHighlights;

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        mShadows = shadows;
        mHighlights = highlights;
    }

    @Override
    public Bitmap applyTo(Bitmap source) {
        Bitmap result = super.applyTo(source);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = ((p >> 16) & 0xff) / 255.0f;
            float g = ((p >> 8) & 0xff) / 255.0f;
            float b = (p & 0xff) / 255.0f;
            float lum = WR * r + WG * g + WB * b;
            if (lum <= 0.0f) {
                continue;
            }
            // Bumps peaking near 1/3 (shadows) and 2/3 (highlights), each at most about 0.22.
            float lift = 1.5f * mShadows * lum * (1.0f - lum) * (1.0f - lum);
            float drop = 1.5f * (1.0f - mHighlights) * (1.0f - lum) * lum * lum;
            float scale = (lum + lift - drop) / lum;
            pixels[i] = (p & 0xff000000)
                    | (channel(r * scale) << 16)
                    | (channel(g * scale) << 8)
                    | channel(b * scale);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int channel(float value) {
        return Math.round(Math.min(Math.max(value, 0.0f), 1.0f) * 255.0f);
    }
}
