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

    /** The colour transform of this filter; null (no change) in the base filter. */
    protected ColorMatrix getColorMatrix() {
        return null;
    }
}
