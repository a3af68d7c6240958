// CPU stand-in for the GPUImage for Android 1.x GPUImageColorDodgeBlendFilter: brightens the
// picture by dividing it by the inverse of the second image.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blend(float base, float overlay) {
        return overlay >= 1.0f ? 1.0f : Math.min(1.0f, base / (1.0f - overlay));
    }
}
