// CPU stand-in for the GPUImage for Android 1.x GPUImageMultiplyBlendFilter: multiplies the
// picture by the second image, darkening and tinting it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blend(float base, float overlay) {
        return base * overlay;
    }
}
