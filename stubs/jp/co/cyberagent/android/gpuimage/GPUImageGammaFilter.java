// CPU stand-in for the GPUImage for Android 1.x GPUImageGammaFilter: raises every channel
// (0..1) to the power gamma, so above 1 darkens the mid tones and below 1 lightens them.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageGammaFilter extends GPUImageFilter {

    private final float mGamma;

    public GPUImageGammaFilter(float gamma) {
        mGamma = gamma;
    }

    @Override
    public Bitmap applyTo(Bitmap source) {
        Bitmap result = super.applyTo(source);
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = Math.round((float) Math.pow(v / 255.0, mGamma) * 255.0f);
        }
        mapChannels(result, 0, result.getHeight(), table, table, table);
        return result;
    }
}
