/*
 * Immutable name and version pair. It overrides neither equals nor hashCode, so two pairs with the
 * same strings stay distinct members of a set.
 */
package app.version;

/**
 * A library's name and version, joined as "name/version" into the user agent.
 */
public class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }
}
