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
        int width = result.getWidth();
        int height = result.getHeight();
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            float d = mDistance + mSlope * (height > 1 ? y / (float) (height - 1) : 0.0f);
            int[] table = new int[256];
            for (int v = 0; v < 256; v++) {
                float x = (v / 255.0f - d) / (1.0f - d);
                table[v] = Math.round(Math.min(Math.max(x, 0.0f), 1.0f) * 255.0f);
            }
            result.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int p = row[x];
                row[x] = (p & 0xff000000)
                        | (table[(p >> 16) & 0xff] << 16)
                        | (table[(p >> 8) & 0xff] << 8)
                        | table[p & 0xff];
            }
            result.setPixels(row, 0, width, 0, y, width, 1);
        }
        return result;
    }
}
