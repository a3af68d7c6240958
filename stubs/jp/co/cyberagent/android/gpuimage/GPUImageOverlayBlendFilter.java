// CPU stand-in for the GPUImage for Android 1.x GPUImageOverlayBlendFilter: multiplies the
// picture's dark tones and screens its light ones with the second image, tinting it and raising
// its contrast.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected float blend(float base, float overlay) {
        return base < 0.5f
                ? 2.0f * base * overlay
                : 1.0f - 2.0f * (1.0f - base) * (1.0f - overlay);
    }
}
