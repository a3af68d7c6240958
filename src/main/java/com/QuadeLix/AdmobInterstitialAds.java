/*
 * Shows one interstitial ad on demand. LoadAd_Fullscreen first checks the network, then puts up a
 * blocking progress dialog and gathers consent through GoogleMobileAdsConsentManager. If ads may
 * be requested, it loads the ad and shows it at once. A failed load or show on that first attempt
 * makes one retry through LoadAd_Fullscreen_Fail, and any failure there ends the flow. Every path
 * that ends the flow dismisses the dialog and calls myADEventListener.onAdClosed() once, then
 * clears the listener, so callers set the listener before calling to learn when to continue. The
 * ad, dialog, listener and activity are static fields shared by every call.
 */
package com.QuadeLix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitialAds {

    /**
     * Holds the most recently loaded ad. It is set in onAdLoaded and reset to null when the ad is
     * dismissed or fails to load or show.
     */
    public static InterstitialAd interstitialAd;
    /**
     * The progress dialog opened by LoadAd_Fullscreen. Every ending path checks that it is
     * non-null and showing before dismissing it, so LoadAd_Fullscreen_Fail also works when called
     * directly with no dialog ever shown.
     */
    public static ProgressDialog dialog;
    /**
     * One-shot completion listener. Each path calls onAdClosed() and then sets this to null, so a
     * later ad event cannot call the same listener twice.
     */
    public static OnAdShowListener myADEventListener;
    /**
     * The activity from the latest call. In this class it is read only to obtain the consent
     * manager.
     */
    public static Activity mActivity;
    /**
     * Refetched on every LoadAd_Fullscreen call, but getInstance returns the same object after the
     * first call.
     */
    private static GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    /**
     * Entry point for showing an ad. The result reaches the caller only through myADEventListener,
     * never through a return value, and that listener is reached on every path: offline, consent
     * refused, ad dismissed, or the retry failing.
     */
    public static void LoadAd_Fullscreen(final Activity activity) {
        mActivity = activity;
        // With no usable network the method skips the dialog and consent steps and notifies the
        // listener at once, so the caller is not left waiting.
        if (!isNetworkConnection(activity)) {
            if (myADEventListener != null) {
                myADEventListener.onAdClosed();
                myADEventListener = null;
            }
            return;
        }

        // The dialog is indeterminate (the true argument) and cannot be cancelled by back or by
        // outside touches, so it blocks the screen until a callback dismisses it.
        dialog = ProgressDialog.show(activity, "", "Showing Ads...", true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The manager keeps the first activity it was created with, so consent UI appears against
        // that activity even when a later activity is passed here.
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(mActivity);
        // The lambda runs once, after the consent info update and, if required, the consent form.
        // consentError is null on success and a FormError on failure.
        googleMobileAdsConsentManager.gatherConsent(
                consentError -> {
                    // When canRequestAds() is true, this branch and the next one load the same
                    // way. This branch handles the case where consent gathering reported an error,
                    // and the next one handles the error-free case.
                    if (consentError != null && googleMobileAdsConsentManager.canRequestAds()) {
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();

                        // The ad unit id comes from the ads_Interstitial string resource, and the
                        // same id is used by every load in this class.
                        InterstitialAd.load(activity,
                                activity.getString(R.string.ads_Interstitial),
                                adRequest,
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(InterstitialAd interstitialAd) {
                                        // The interstitialAd reference will be null until
                                        // an ad is loaded.
                                        AdmobInterstitialAds.interstitialAd = interstitialAd;
                                        Log.i("interstitialAd==>", "onAdLoaded");
                                        // The dialog is closed before show() so that it does not
                                        // remain on screen under or after the full-screen ad.
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        interstitialAd.show(activity);

                                        // The callback is attached to this particular ad. Its
                                        // dismissal or failure resets the shared interstitialAd
                                        // field and ends or retries the flow.
                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when fullscreen content is dismissed.
                                                // Make sure to set your reference to null so you don't
                                                // show it a second time.
                                                AdmobInterstitialAds.interstitialAd = null;
                                                Log.d("interstitialAd==>", "The ad was dismissed.");

                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                // The dismissal is the normal successful end. The
                                                // caller's listener fires here and is then cleared.
                                                if (myADEventListener != null) {
                                                    myADEventListener.onAdClosed();
                                                    myADEventListener = null;
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                // Called when fullscreen content failed to show.
                                                // Make sure to set your reference to null so you don't
                                                // show it a second time.
                                                AdmobInterstitialAds.interstitialAd = null;
                                                Log.d("interstitialAd==>", "The ad failed to show.");

                                                // A failed show on the first attempt loads a fresh
                                                // ad once. The dialog stays up, if it is still
                                                // showing, until the retry finishes.
                                                LoadAd_Fullscreen_Fail(activity);
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Called when fullscreen content is shown.
                                                Log.d("interstitialAd==>", "The ad was shown.");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        // Handle the error
                                        Log.i("interstitialAd==>", loadAdError.getMessage());
                                        // A failed first load falls through to the single retry
                                        // instead of ending the flow.
                                        AdmobInterstitialAds.interstitialAd = null;
                                        LoadAd_Fullscreen_Fail(activity);
                                    }
                                });
                    }

                    // canRequestAds() reflects the consent state stored by the update that just
                    // finished. Only one of the two loads runs.
                    else if (googleMobileAdsConsentManager.canRequestAds()) {

                        // Runs when consent gathering finished without an error and ads are
                        // allowed. Everything below matches the error branch above.
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();

                        // This load uses the same ad unit id and callbacks as the error branch.
                        InterstitialAd.load(activity, activity.getString(R.string.ads_Interstitial), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The interstitialAd reference will be null until
                                // an ad is loaded.
                                AdmobInterstitialAds.interstitialAd = interstitialAd;
                                Log.i("interstitialAd==>", "onAdLoaded");
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                interstitialAd.show(activity);

                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        AdmobInterstitialAds.interstitialAd = null;
                                        Log.d("interstitialAd==>", "The ad was dismissed.");

                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        if (myADEventListener != null) {
                                            myADEventListener.onAdClosed();
                                            myADEventListener = null;
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        AdmobInterstitialAds.interstitialAd = null;
                                        Log.d("interstitialAd==>", "The ad failed to show.");

                                        // As in the other branch, a failed show leads to one retry
                                        // through LoadAd_Fullscreen_Fail.
                                        LoadAd_Fullscreen_Fail(activity);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("interstitialAd==>", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error
                                Log.i("interstitialAd==>", loadAdError.getMessage());
                                AdmobInterstitialAds.interstitialAd = null;
                                // A failed load retries once. Any failure inside
                                // LoadAd_Fullscreen_Fail ends the flow.
                                LoadAd_Fullscreen_Fail(activity);
                            }
                        });
                    } else {
                        // Consent does not allow ads: close the dialog and let the caller go on.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The listener is still notified when no ad is shown, so the caller
                        // continues in that case too.
                        if (myADEventListener != null) {
                            myADEventListener.onAdClosed();
                            myADEventListener = null;
                        }
                    }
                });
    }

    /**
     * Second and final attempt. It skips the network check and consent step and opens no new
     * dialog. Unlike the first attempt, every failure here, whether in loading or in showing, ends
     * the flow, so there is never more than one retry.
     */
    public static void LoadAd_Fullscreen_Fail(final Activity activity) {
        mActivity = activity;
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        InterstitialAd.load(activity,
                activity.getString(R.string.ads_Interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        AdmobInterstitialAds.interstitialAd = interstitialAd;
                        Log.i("interstitialAd==>", "onAdLoaded");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A successful retry shows the ad just as the first attempt does, and
                        // ending it by dismissal notifies the listener.
                        interstitialAd.show(activity);

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                AdmobInterstitialAds.interstitialAd = null;
                                Log.d("interstitialAd==>", "The ad was dismissed.");
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (myADEventListener != null) {
                                    myADEventListener.onAdClosed();
                                    myADEventListener = null;
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                AdmobInterstitialAds.interstitialAd = null;
                                Log.d("interstitialAd==>", "The ad failed to show.");
                                // A show failure on the retry closes everything out instead of
                                // loading again. This prevents a loop of repeated loads.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (myADEventListener != null) {
                                    myADEventListener.onAdClosed();
                                    myADEventListener = null;
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("interstitialAd==>", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("interstitialAd==>", loadAdError.getMessage());
                        AdmobInterstitialAds.interstitialAd = null;
                        // A load failure on the retry is the last step, so the dialog is dismissed
                        // and the caller is released.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        if (myADEventListener != null) {
                            myADEventListener.onAdClosed();
                            myADEventListener = null;
                        }
                    }
                });
    }

    /**
     * Reports whether the device is online, choosing the check by platform level.
     */
    public static boolean isNetworkConnection(Context context) {
        // On API 23 and above it uses the active Network's capabilities. Older versions fall back
        // to the NetworkInfo API.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = connectivityManager.getActiveNetwork();
            // This is null when there is no active network, and that case counts as offline.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // NET_CAPABILITY_VALIDATED requires that the system confirmed working internet on the
            // network, not merely a connection to it.
            return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting() also counts a network that is still connecting, so the
            // check on older versions is looser than the VALIDATED check.
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
    }
}
