// Stand-in for GPUImage 1.x's GPUImageMonochromeFilter (CPU). Each pixel's luminance is
// overlay-blended with color, and the result mixed with the original by intensity.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageMonochromeFilter extends GPUImageFilter {

    private final float intensity;
    private final float[] color;

    public GPUImageMonochromeFilter() {
        this(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
    }

    /** color is {r, g, b, a} in 0..1; alpha is not used. */
    public GPUImageMonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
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
            float r = ((p >> 16) & 0xff) / 255f;
            float g = ((p >> 8) & 0xff) / 255f;
            float b = (p & 0xff) / 255f;
            float luminance = 0.2125f * r + 0.7154f * g + 0.0721f * b;
            float outR = mix(r, overlay(luminance, color[0]));
            float outG = mix(g, overlay(luminance, color[1]));
            float outB = mix(b, overlay(luminance, color[2]));
            pixels[i] = (p & 0xff000000) | (toByte(outR) << 16) | (toByte(outG) << 8) | toByte(outB);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Overlay blend: darks are multiplied by the colour, lights are screened with it. */
    private static float overlay(float base, float blend) {
        return base < 0.5f ? 2f * base * blend : 1f - 2f * (1f - base) * (1f - blend);
    }

    private float mix(float original, float effect) {
        return original + (effect - original) * intensity;
    }

    private static int toByte(float value) {
        return Math.max(0, Math.min(255, Math.round(value * 255f)));
    }
}
