// Stand-in for the Google Mobile Ads NativeAd: the text assets of one loaded native ad. The
// AdLoader stand-in never loads one, so nothing here is ever instantiated at run time.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
