// CPU stand-in for the GPUImage for Android 1.x GPUImageScreenBlendFilter: the inverse of
// multiply, lightening the picture towards the second image's colours.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blend(float base, float overlay) {
        return 1.0f - (1.0f - base) * (1.0f - overlay);
    }
}
