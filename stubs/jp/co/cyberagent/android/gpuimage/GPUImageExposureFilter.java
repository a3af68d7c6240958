// CPU stand-in for the GPUImage for Android 1.x GPUImageExposureFilter: exposure is in
// photographic stops, each stop doubling (or, below 0, halving) every channel.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageExposureFilter extends GPUImageFilter {

    private final float mExposure;

    public GPUImageExposureFilter(float exposure) {
        mExposure = exposure;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float gain = (float) Math.pow(2.0, mExposure);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(gain, gain, gain, 1.0f);
        return matrix;
    }
}
