// Stand-in for GPUImage 1.x's GPUImageVignetteFilter (CPU). Positions are fractions of the
// picture's width and height: from distance start to end from center the picture fades into
// color, and beyond end it is fully color.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class GPUImageVignetteFilter extends GPUImageFilter {

    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public GPUImageVignetteFilter() {
        this(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
    }

    /** color is {r, g, b} in 0..1. */
    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    public Bitmap applyTo(Bitmap source) {
        Bitmap result = super.applyTo(source);
        int edge = Color.rgb(Math.round(color[0] * 255f), Math.round(color[1] * 255f),
                Math.round(color[2] * 255f));
        int clear = edge & 0x00ffffff;
        // Built in a unit square and stretched to the picture, like texture coordinates.
        RadialGradient gradient = new RadialGradient(center.x, center.y, end,
                new int[]{clear, clear, edge}, new float[]{0f, start / end, 1f},
                Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(result.getWidth(), result.getHeight());
        gradient.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(gradient);
        new Canvas(result).drawRect(0, 0, result.getWidth(), result.getHeight(), paint);
        return result;
    }
}
