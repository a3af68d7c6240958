package com.QuadeLix;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads one native ad into a screen. large is the container (a ViewGroup) the ad goes into,
 * small is the view shown while there is no ad. When the load fails both are hidden and the
 * screen goes on without an ad.
 */
public class NativeAd_Data_Activity {

    /** Large template (nativeads_template_view). */
    public static void LoadNativeAds(Activity activity, View large, View small, NativeAdView adView) {
        loadNative(activity, large, small, adView);
    }

    /** 120dp banner template (ad_unified_banner_120dp). */
    public static void LoadNativeAdsBanner(Activity activity, View large, View small, NativeAdView adView) {
        loadNative(activity, large, small, adView);
    }

    private static void loadNative(Activity activity, final View large, final View small, final NativeAdView adView) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ads_Native))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        populateNativeAdView(nativeAd, adView);
                        ViewGroup container = (ViewGroup) large;
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                        small.setVisibility(View.GONE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("nativeAd==>", loadAdError.getMessage());
                        large.setVisibility(View.GONE);
                        small.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Fills the template's views from the ad; a missing body or button text hides that view. */
    private static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        TextView callToAction = (TextView) adView.findViewById(R.id.ad_call_to_action);

        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);

        if (nativeAd.getBody() == null) {
            body.setVisibility(View.GONE);
        } else {
            body.setText(nativeAd.getBody());
            body.setVisibility(View.VISIBLE);
        }
        adView.setBodyView(body);

        if (nativeAd.getCallToAction() == null) {
            callToAction.setVisibility(View.GONE);
        } else {
            callToAction.setText(nativeAd.getCallToAction());
            callToAction.setVisibility(View.VISIBLE);
        }
        adView.setCallToActionView(callToAction);

        // Registers the ad with its view, so impressions and clicks are reported.
        adView.setNativeAd(nativeAd);
    }
}
