/*
 * Wraps the User Messaging Platform consent information in a process-wide singleton. gatherConsent
 * requests a consent info update, shows the consent form when the platform requires it, and then
 * reports completion to one listener with a FormError or null. canRequestAds and
 * isPrivacyOptionsRequired read the consent state stored by that update.
 */
package com.QuadeLix;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class GoogleMobileAdsConsentManager {

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;
    private final Activity activity;

    /**
     * Only the first activity passed in is kept. Later calls return the existing instance and
     * ignore their argument.
     */
    public static GoogleMobileAdsConsentManager getInstance(Activity context) {

        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);

        }
        return instance;
    }

    /**
     * The constructor is public, so calling it directly creates a separate manager outside the
     * singleton.
     */
    public GoogleMobileAdsConsentManager(Activity activity) {
        this.activity = activity;

        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    /**
     * Reflects the stored consent state. Right after an update it matches that update's result.
     */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /* Public method for requesting the consent information. */

    public void gatherConsent(final OnConsentGatheringCompleteListener listener) {
        // The debug settings register a hashed test-device id. They are attached to every request
        // made by this method.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        // Exactly one of the two callbacks runs, and each ends by calling the listener once. On
        // success that happens after the form step, and on failure it happens immediately with the
        // request error.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                (ConsentInformation.OnConsentInfoUpdateSuccessListener) () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            loadAndShowError -> {
                                // Consent has been gathered.
                                listener.consentGatheringComplete(loadAndShowError);
                            });
                },

                (ConsentInformation.OnConsentInfoUpdateFailureListener) requestConsentError -> {
                    // Handle the error.
                    listener.consentGatheringComplete(requestConsentError);
                });
    }

    /**
     * Receives null when consent gathering succeeded, or the FormError from the request or from
     * the form.
     */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    /**
     * Uses the activity given here, not the stored one.
     */
    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                onConsentFormDismissedListener
        );
    }
}
