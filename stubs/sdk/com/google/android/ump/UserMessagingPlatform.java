package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google's User Messaging Platform (ad consent), which is not served here: there is
 * one consent state, and no consent form is ever required, so the form step ends with no error.
 */
public class UserMessagingPlatform {
    public static ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /**
     * Shows no form and calls back at once with a null error, whereas the real call shows a form
     * when consent is required and calls back when it is dismissed.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
