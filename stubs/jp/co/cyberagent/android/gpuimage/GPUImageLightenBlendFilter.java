// CPU stand-in for the GPUImage for Android 1.x GPUImageLightenBlendFilter: keeps the lighter of
// the picture and the second image in each channel.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blend(float base, float overlay) {
        return Math.max(base, overlay);
    }
}
