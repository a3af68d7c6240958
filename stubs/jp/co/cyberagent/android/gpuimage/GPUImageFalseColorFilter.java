// CPU stand-in for the GPUImage for Android 1.x GPUImageFalseColorFilter: replaces each pixel by
// a colour between the first colour (for black) and the second (for white), picked by the
// pixel's luminance.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageFalseColorFilter extends GPUImageFilter {

    private static final float WR = 0.2126f, WG = 0.7152f, WB = 0.0722f;

    private final float[] mFirst;
    private final float[] mSecond;

    public GPUImageFalseColorFilter(float firstRed, float firstGreen, float firstBlue,
                                    float secondRed, float secondGreen, float secondBlue) {
        mFirst = new float[]{firstRed, firstGreen, firstBlue};
        mSecond = new float[]{secondRed, secondGreen, secondBlue};
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float[] m = new float[20];
        for (int c = 0; c < 3; c++) {
            // out = first + (second - first) * luminance
            float span = mSecond[c] - mFirst[c];
            m[c * 5] = span * WR;
            m[c * 5 + 1] = span * WG;
            m[c * 5 + 2] = span * WB;
            m[c * 5 + 4] = mFirst[c] * 255.0f;
        }
        m[18] = 1;
        return new ColorMatrix(m);
    }
}
