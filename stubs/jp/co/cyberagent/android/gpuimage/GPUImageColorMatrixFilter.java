// Stand-in for GPUImage 1.x's GPUImageColorMatrixFilter (CPU colour matrix). The 4x4 matrix is read
// row by row as output (r, g, b, a) from input (r, g, b, a), and the result is mixed with the
// original colour by intensity (0 = original, 1 = full effect).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageColorMatrixFilter extends GPUImageFilter {

    private final float intensity;
    private final float[] colorMatrix;

    public GPUImageColorMatrixFilter(float intensity, float[] colorMatrix) {
        this.intensity = intensity;
        this.colorMatrix = colorMatrix;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float[] m = new float[20];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                float identity = row == col ? 1f : 0f;
                m[row * 5 + col] = intensity * colorMatrix[row * 4 + col] + (1 - intensity) * identity;
            }
        }
        return new ColorMatrix(m);
    }
}
