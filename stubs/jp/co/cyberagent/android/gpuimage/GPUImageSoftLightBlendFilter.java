// CPU stand-in for the GPUImage for Android 1.x GPUImageSoftLightBlendFilter: a gentle overlay: a
// light second image lightens the picture softly, a dark one darkens it; mid grey changes nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blend(float base, float overlay) {
        return (1.0f - 2.0f * overlay) * base * base + 2.0f * overlay * base;
    }
}
