/*
 * Wraps the consent library's ConsentInformation in one shared instance. requestConsent refreshes
 * the consent status, then loads and shows the consent form only if the library says one is
 * needed. Failure at either step, or the end of the form step, reaches the same listener.
 * canRequestAds then reports whether ads may be requested.
 */
package net.elvotro.falhafez;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Requests ad consent information, shows the consent form when needed and reports the outcome.
 */
public class ConsentManager {

    public interface ConsentListener {
        /**
         * error is null once the form step succeeds, and non-null from whichever step failed.
         */
        void onConsentResult(FormError error);
    }

    public static ConsentManager instance;

    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Not synchronized; the first context given fixes the instance, and later context arguments
     * are ignored.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Updates consent info, shows the form if required, then calls back with the result.
     */
    public void requestConsent(Activity activity, ConsentListener listener) {
        ConsentDebugSettings parameters = new ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();
        ConsentRequestParameters request = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(parameters)
                .build();

        consentInformation.requestConsentInfoUpdate(
                activity,
                request,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity,
                        error -> listener.onConsentResult(error)
                ),
                error -> listener.onConsentResult(error)
        );
    }
}
