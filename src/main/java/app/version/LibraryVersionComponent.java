/*
 * Builds Firebase components that each add one LibraryVersion to the set registered for that
 * class. libraryVersion fixes both the name and the version up front. component postpones the
 * version until the container supplies a Context, which createLibraryVersion passes to the
 * extractor.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class LibraryVersionComponent {

    public interface VersionExtractor {
        String extractVersion(Object context);
    }

    public static Component libraryVersion(String name, String version) {
        return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    public static Component component(final String name, final VersionExtractor versionExtractor) {
        // Declares Context as a required dependency, and the factory passes the container to
        // createLibraryVersion, which fetches the Context from it.
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(componentContainer -> createLibraryVersion(name, versionExtractor, componentContainer)).build();
    }

    public static LibraryVersion createLibraryVersion(String name, VersionExtractor versionExtractor, ComponentContainer componentContainer) {
        return LibraryVersion.create(name, versionExtractor.extractVersion(componentContainer.get(Context.class)));
    }
}
