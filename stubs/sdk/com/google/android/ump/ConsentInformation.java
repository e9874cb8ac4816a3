package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the User Messaging Platform's consent state: an update always succeeds, and ads may
 * be requested once it has.
 */
public class ConsentInformation {
    public boolean updated;

    public boolean canRequestAds() {
        return updated;
    }

    /**
     * Always succeeds at once and never calls onFailure; the real update asks a server and may
     * fail, and canRequestAds there depends on the consent status, not on any update having run.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        updated = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
