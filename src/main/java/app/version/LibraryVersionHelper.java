package app.version;

import kotlin.KotlinVersion;

public abstract class LibraryVersionHelper {
    // Returns null when Kotlin's version class is not on the classpath.
    public static String getOptionalVersion() {
        // NoClassDefFoundError is an Error, not an Exception, so it has to be caught by name.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
