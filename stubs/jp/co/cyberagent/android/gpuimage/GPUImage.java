// Stand-in for GPUImage 1.x's GPUImage. The library draws the camera preview and pictures through
// OpenGL ES, which this build cannot run: the camera preview is started without a filtered
// rendering (the surface gets a renderer that draws nothing), and pictures are filtered on the CPU
// through GPUImageFilter.applyTo.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImage {

    private final Context context;
    private GLSurfaceView glSurfaceView;
    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImage(Context context) {
        this.context = context;
    }

    /**
     * Sets the view up as the library does (GL ES 2, a renderer, redraw on request), so callers can
     * change its render mode; the renderer draws nothing.
     */
    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(new EmptyRenderer());
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    private static class EmptyRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }

    /**
     * Starts the camera's preview. degrees and the flips describe how the library would turn the
     * preview frames; with no GL rendering they are not applied here.
     */
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        camera.startPreview();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    /** Nothing to redraw: there is no GL rendering of the preview. */
    public void requestRender() {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /** A new bitmap: the image through the current filter, or an unchanged copy with no filter. */
    public Bitmap getBitmapWithFilterApplied() {
        GPUImageFilter current = filter != null ? filter : new GPUImageFilter();
        return current.applyTo(image);
    }
}
