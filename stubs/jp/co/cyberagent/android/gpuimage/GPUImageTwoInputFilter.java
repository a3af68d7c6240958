// CPU stand-in for the GPUImage for Android 1.x GPUImageTwoInputFilter, the base of the blend
// filters: the second image given to setBitmap is stretched over the picture and each channel
// (0..1) is combined with the pixel beneath by the subclass's blend(). The second image's alpha
// says how much of the blended colour replaces the picture's; the picture keeps its own alpha.
// Unlike the library class it is abstract: only its blend subclasses are used.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public abstract class GPUImageTwoInputFilter extends GPUImageFilter {

    private Bitmap mBitmap;

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /** Blends one channel of the picture (base) with the same channel of the second image. */
    protected abstract float blend(float base, float overlay);

    @Override
    public Bitmap applyTo(Bitmap source) {
        Bitmap result = super.applyTo(source);
        if (mBitmap == null) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int overlayWidth = mBitmap.getWidth();
        int overlayHeight = mBitmap.getHeight();
        int[] overlay = new int[overlayWidth * overlayHeight];
        mBitmap.getPixels(overlay, 0, overlayWidth, 0, 0, overlayWidth, overlayHeight);
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            int oy = y * overlayHeight / height;
            for (int x = 0; x < width; x++) {
                int o = overlay[oy * overlayWidth + x * overlayWidth / width];
                float amount = (o >>> 24) / 255.0f;
                int i = y * width + x;
                int p = pixels[i];
                pixels[i] = (p & 0xff000000)
                        | (mix(p >> 16, o >> 16, amount) << 16)
                        | (mix(p >> 8, o >> 8, amount) << 8)
                        | mix(p, o, amount);
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private int mix(int base, int overlay, float amount) {
        float b = (base & 0xff) / 255.0f;
        float blended = blend(b, (overlay & 0xff) / 255.0f);
        float value = b + (blended - b) * amount;
        return Math.round(Math.min(Math.max(value, 0.0f), 1.0f) * 255.0f);
    }
}
