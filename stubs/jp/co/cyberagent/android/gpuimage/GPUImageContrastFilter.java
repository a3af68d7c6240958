// CPU stand-in for the GPUImage for Android 1.x GPUImageContrastFilter: stretches every channel
// away from mid grey by the contrast factor (1 leaves the picture as it is, below 1 flattens it).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter {

    private final float mContrast;

    public GPUImageContrastFilter(float contrast) {
        mContrast = contrast;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float c = mContrast;
        // (value - 127.5) * c + 127.5, on the 0..255 scale of ColorMatrix
        float offset = 127.5f * (1.0f - c);
        return new ColorMatrix(new float[]{
                c, 0, 0, 0, offset,
                0, c, 0, 0, offset,
                0, 0, c, 0, offset,
                0, 0, 0, 1, 0});
    }
}
