// Stand-in for GPUImage 1.x's GPUImageFilter. The library renders with OpenGL ES shaders, which this
// build cannot run, so filters work on the CPU: applyTo draws the source through getColorMatrix().
// Subclasses override getColorMatrix() for colour effects, or applyTo() for anything else.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /**
     * Returns a new mutable ARGB_8888 bitmap: source drawn through getColorMatrix(), or a plain
     * copy when that is null. source is left untouched.
     */
    public Bitmap applyTo(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        ColorMatrix colorMatrix = getColorMatrix();
        if (colorMatrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /**
     * Puts the red, green and blue of every pixel in rows y to y + rows - 1 through the tables
     * (0..255 to 0..255); alpha is kept.
     */
    protected static void mapChannels(Bitmap bitmap, int y, int rows, int[] red, int[] green, int[] blue) {
        int width = bitmap.getWidth();
        int[] pixels = new int[width * rows];
        bitmap.getPixels(pixels, 0, width, 0, y, width, rows);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000)
                    | (red[(p >> 16) & 0xff] << 16)
                    | (green[(p >> 8) & 0xff] << 8)
                    | blue[p & 0xff];
        }
        bitmap.setPixels(pixels, 0, width, 0, y, width, rows);
    }

    /** The colour transform of this filter; null (no change) in the base filter. */
    protected ColorMatrix getColorMatrix() {
        return null;
    }
}
