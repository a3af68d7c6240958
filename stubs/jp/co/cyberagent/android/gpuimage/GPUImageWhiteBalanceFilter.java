// Stand-in for GPUImage 1.x's GPUImageWhiteBalanceFilter (CPU colour matrix). temperature is in
// kelvin with 5000 neutral: above it the picture turns warmer (more red, less blue), below it
// cooler. tint (about -200..200, 0 neutral) moves green towards magenta when positive.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {

    private final float temperature;
    private final float tint;

    public GPUImageWhiteBalanceFilter() {
        this(5000.0f, 0.0f);
    }

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        this.temperature = temperature;
        this.tint = tint;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float warmth = Math.max(-1f, Math.min(1f, (temperature - 5000f) / 5000f));
        float red = 1f + 0.4f * warmth;
        float green = Math.max(0f, 1f + 0.1f * warmth - 0.0015f * tint);
        float blue = 1f - 0.4f * warmth;
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setScale(red, green, blue, 1f);
        return colorMatrix;
    }
}
