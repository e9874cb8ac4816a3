package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the User Messaging Platform's debug settings: the test devices named.
 */
public class ConsentDebugSettings {
    public List<String> testDeviceHashedIds = new ArrayList<>();

    public static class Builder {
        public ConsentDebugSettings settings = new ConsentDebugSettings();

        /**
         * The context is ignored in this stub, while the SDK's builder keeps it.
         */
        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            settings.testDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return settings;
        }
    }
}
