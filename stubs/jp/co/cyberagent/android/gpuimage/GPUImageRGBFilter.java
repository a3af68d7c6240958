// CPU stand-in for the GPUImage for Android 1.x GPUImageRGBFilter: scales the red, green and
// blue channels by their own factors (1 leaves a channel as it is).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageRGBFilter extends GPUImageFilter {

    private final float mRed;
    private final float mGreen;
    private final float mBlue;

    public GPUImageRGBFilter(float red, float green, float blue) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(mRed, mGreen, mBlue, 1.0f);
        return matrix;
    }
}
