// CPU stand-in for the GPUImage for Android 1.x GPUImageHazeFilter. The picture is treated as
// seen through white haze of strength d = distance + slope * y (y = 0 at the top, 1 at the
// bottom) and each channel becomes (value - d) / (1 - d): a positive d removes haze (deeper
// colours), a negative d adds it (washed out, lifted blacks).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageHazeFilter extends GPUImageFilter {

    private final float mDistance;
    private final float mSlope;

    public GPUImageHazeFilter(float distance, float slope) {
        mDistance = distance;
        mSlope = slope;
    }

    @Override
    public Bitmap applyTo(Bitmap source) {
        Bitmap result = super.applyTo(source);
        int height = result.getHeight();
        for (int y = 0; y < height; y++) {
            float d = mDistance + mSlope * (height > 1 ? y / (float) (height - 1) : 0.0f);
            int[] table = new int[256];
            for (int v = 0; v < 256; v++) {
                float x = (v / 255.0f - d) / (1.0f - d);
                table[v] = Math.round(Math.min(Math.max(x, 0.0f), 1.0f) * 255.0f);
            }
            mapChannels(result, y, 1, table, table, table);
        }
        return result;
    }
}
