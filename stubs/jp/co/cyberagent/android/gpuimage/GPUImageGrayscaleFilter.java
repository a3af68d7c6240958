// Stand-in for GPUImage 1.x's GPUImageGrayscaleFilter (CPU colour matrix): luminance grey.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageGrayscaleFilter extends GPUImageFilter {

    public GPUImageGrayscaleFilter() {
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float r = 0.2125f, g = 0.7154f, b = 0.0721f;
        return new ColorMatrix(new float[]{
                r, g, b, 0, 0,
                r, g, b, 0, 0,
                r, g, b, 0, 0,
                0, 0, 0, 1, 0});
    }
}
