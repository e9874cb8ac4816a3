package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class LibraryVersionComponent {

    /**
     * The extractor receives the Context, typed as Object.
     */
    public interface VersionExtractor {
        String extractVersion(Object obj);
    }

    /**
     * Contributes a fixed name/version pair to the LibraryVersion set.
     */
    public static Component libraryVersion(String str, String str2) {
        return Component.intoSet(LibraryVersion.create(str, str2), LibraryVersion.class);
    }

    /**
     * The version is computed from the Context only when the set is built. This needs a Context
     * component.
     */
    public static Component component(final String str, final VersionExtractor versionExtractor) {
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(componentContainer -> createLibraryVersion(str, versionExtractor, componentContainer)).build();
    }

    public static LibraryVersion createLibraryVersion(String str, VersionExtractor versionExtractor, ComponentContainer componentContainer) {
        return LibraryVersion.create(str, versionExtractor.extractVersion((Context) componentContainer.get(Context.class)));
    }
}
