// CPU stand-in for the GPUImage for Android 1.x GPUImageColorBurnBlendFilter: darkens the picture
// by burning its inverse through the second image, deepening shadows.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blend(float base, float overlay) {
        return overlay <= 0.0f ? 0.0f : Math.max(0.0f, 1.0f - (1.0f - base) / overlay);
    }
}
