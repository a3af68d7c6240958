// CPU stand-in for the GPUImage for Android 1.x GPUImageLevelsFilter: per-channel levels as in a
// photo editor. Input black point (min) and white point (max) are stretched to 0..1, mid is a
// gamma (above 1 lightens the mid tones) and the result is mapped into minOut..maxOut. All values
// are on the 0..1 scale; a new filter leaves every channel as it is.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageLevelsFilter extends GPUImageFilter {

    private static final int RED = 0, GREEN = 1, BLUE = 2;

    // per channel: min, mid, max, minOut, maxOut
    private final float[][] mLevels = {
            {0.0f, 1.0f, 1.0f, 0.0f, 1.0f},
            {0.0f, 1.0f, 1.0f, 0.0f, 1.0f},
            {0.0f, 1.0f, 1.0f, 0.0f, 1.0f}};

    public GPUImageLevelsFilter() {
    }

    public void setRedMin(float min, float mid, float max, float minOut, float maxOut) {
        setLevels(RED, min, mid, max, minOut, maxOut);
    }

    public void setGreenMin(float min, float mid, float max, float minOut, float maxOut) {
        setLevels(GREEN, min, mid, max, minOut, maxOut);
    }

    public void setBlueMin(float min, float mid, float max, float minOut, float maxOut) {
        setLevels(BLUE, min, mid, max, minOut, maxOut);
    }

    private void setLevels(int channel, float min, float mid, float max, float minOut, float maxOut) {
        mLevels[channel] = new float[]{min, mid, max, minOut, maxOut};
    }

    private int[] table(float[] levels) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            float x = (v / 255.0f - levels[0]) / (levels[2] - levels[0]);
            x = Math.min(Math.max(x, 0.0f), 1.0f);
            x = (float) Math.pow(x, 1.0 / levels[1]);
            x = levels[3] + (levels[4] - levels[3]) * x;
            table[v] = Math.round(Math.min(Math.max(x, 0.0f), 1.0f) * 255.0f);
        }
        return table;
    }

    @Override
    public Bitmap applyTo(Bitmap source) {
        Bitmap result = super.applyTo(source);
        int[] red = table(mLevels[RED]);
        int[] green = table(mLevels[GREEN]);
        int[] blue = table(mLevels[BLUE]);
        mapChannels(result, 0, result.getHeight(), red, green, blue);
        return result;
    }
}
