// Stand-in for GPUImage 1.x's GPUImageView. The library shows the filtered picture in a GL surface;
// here the filter is applied on the CPU (GPUImageFilter.applyTo) and the result drawn centred and
// scaled to fit the view.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GPUImageView extends View {

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF drawRect = new RectF();
    private Bitmap image;
    private GPUImageFilter filter;
    private Bitmap filtered;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    /** Filters the image again and redraws. */
    public void requestRender() {
        filtered = image == null ? null : getBitmapWithFilterApplied();
        invalidate();
    }

    /** A new bitmap: the image through the current filter, or an unchanged copy with no filter. */
    public Bitmap getBitmapWithFilterApplied() {
        GPUImageFilter current = filter != null ? filter : new GPUImageFilter();
        return current.applyTo(image);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (filtered == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / filtered.getWidth(),
                (float) getHeight() / filtered.getHeight());
        float width = filtered.getWidth() * scale;
        float height = filtered.getHeight() * scale;
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        drawRect.set(left, top, left + width, top + height);
        canvas.drawBitmap(filtered, null, drawRect, paint);
    }

    /**
     * Writes the filtered image as JPEG to Pictures/folderName/fileName on a background thread,
     * then calls listener.onPictureSaved with the file's Uri on the main thread.
     */
    public void saveToPictures(final String folderName, final String fileName,
                               final OnPictureSavedListener listener) {
        final Bitmap bitmap = filtered != null ? filtered : getBitmapWithFilterApplied();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File pictures = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
                final File file = new File(pictures, folderName + "/" + fileName);
                file.getParentFile().mkdirs();
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPictureSaved(Uri.fromFile(file));
                    }
                });
            }
        }).start();
    }
}
