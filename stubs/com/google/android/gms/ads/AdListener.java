// Stand-in for the Google Mobile Ads AdListener: ad lifecycle callbacks. Only the failure callback
// is used here, since the AdLoader stand-in never delivers an ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
