package app.version;

import app.runtime.BuildVersions;

public abstract class LibraryVersionHelper {
    // Returns null when the version class is not on the classpath.
    public static String getOptionalVersion() {
        // NoClassDefFoundError is an Error, not an Exception, so it has to be caught by name.
        try {
            return BuildVersions.current.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
