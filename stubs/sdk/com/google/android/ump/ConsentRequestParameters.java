package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's consent request parameters.
 */
public class ConsentRequestParameters {
    public ConsentDebugSettings debugSettings;

    public static class Builder {
        public ConsentDebugSettings debugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        public ConsentRequestParameters build() {
            ConsentRequestParameters parameters = new ConsentRequestParameters();
            parameters.debugSettings = debugSettings;
            return parameters;
        }
    }
}
