package app.runtime;

import android.os.Build;

/**
 * The version of the Android runtime the app runs on.
 */
public abstract class BuildVersions {
    public static String current = Build.VERSION.RELEASE;
}
