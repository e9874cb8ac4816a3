package net.elvotro.falhafez;

import android.app.Activity;
import android.content.Context;

import k7.c_2;
import k7.d_2;
import k7.e_2;
import k7.f_2;

/**
 * Requests ad consent information, shows the consent form when needed and reports the outcome.
 */
public class ConsentManager {

    public interface ConsentListener {
        void onConsentResult(e_2 error);
    }

    public static ConsentManager instance;

    public final c_2 consentInformation;

    public ConsentManager(Context context) {
        consentInformation = f_2.a(context);
    }

    /**
     * Lazy and unsynchronized, so it must be called from one thread. Only the first caller's
     * context is used to build consentInformation.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.a();
    }

    /**
     * Updates consent info, shows the form if required, then calls back with the result.
     */
    public void requestConsent(Activity activity, ConsentListener listener) {
        k7.a_2 parameters = new k7.a_2.a_3(activity)
                .a("TEST-DEVICE-HASHED-ID")
                .b();
        d_2 request = new d_2.a_2()
                .b(parameters)
                .a();

        // The listener is called once, either after the form step or on a failed update, with
        // whichever error ended the flow.
        consentInformation.b(
                activity,
                request,
                () -> f_2.b(
                        activity,
                        error -> listener.onConsentResult(error)
                ),
                error -> listener.onConsentResult(error)
        );
    }
}
