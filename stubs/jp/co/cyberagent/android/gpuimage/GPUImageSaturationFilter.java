// CPU stand-in for the GPUImage for Android 1.x GPUImageSaturationFilter: moves each pixel away
// from (above 1) or towards (below 1) its own grey luminance; 0 gives black and white.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageSaturationFilter extends GPUImageFilter {

    private static final float WR = 0.2126f, WG = 0.7152f, WB = 0.0722f;

    private final float mSaturation;

    public GPUImageSaturationFilter(float saturation) {
        mSaturation = saturation;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float s = mSaturation;
        float g = 1.0f - s; // share of the grey value in the result
        return new ColorMatrix(new float[]{
                g * WR + s, g * WG, g * WB, 0, 0,
                g * WR, g * WG + s, g * WB, 0, 0,
                g * WR, g * WG, g * WB + s, 0, 0,
                0, 0, 0, 1, 0});
    }
}
