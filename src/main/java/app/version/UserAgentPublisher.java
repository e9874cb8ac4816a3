/*
 * Produces a user-agent string from the LibraryVersion set of the component container, using the
 * component that getComponent builds with createProvider as its factory. The constructor joins
 * that set once and keeps the result. Each call to getUserAgent adds whatever versions the
 * HeartBeatController currently reports.
 */
package app.version;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class UserAgentPublisher implements UserAgentProvider {
    public final HeartBeatController heartBeatController;
    public final String userAgent;

    public UserAgentPublisher(Set<LibraryVersion> libraryVersions, HeartBeatController heartBeatController) {
        // The set is joined once here, so later additions to it do not appear in userAgent.
        this.userAgent = joinLibraryVersions(libraryVersions);
        this.heartBeatController = heartBeatController;
    }

    public static Component getComponent() {
        return Component.builder(UserAgentProvider.class).add(Dependency.setOf(LibraryVersion.class)).factory(componentContainer -> createProvider(componentContainer)).build();
    }

    public static UserAgentProvider createProvider(ComponentContainer componentContainer) {
        return new UserAgentPublisher(componentContainer.setOf(LibraryVersion.class), HeartBeatController.getInstance());
    }

    // Joins the versions as "name/version" entries separated by spaces.
    public static String joinLibraryVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = libraryVersions.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = it.next();
            sb.append(libraryVersion.getLibraryName());
            sb.append('/');
            sb.append(libraryVersion.getVersion());
            // Checking hasNext after each entry puts one space between entries and none at the
            // end, so {a/1, b/2} gives "a/1 b/2" and an empty set gives "".
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // With no registered versions the stored string is returned alone. Otherwise a space and
        // the joined registered versions follow, so "a/1" plus {c/3} gives "a/1 c/3".
        if (this.heartBeatController.getRegisteredVersions().isEmpty()) {
            return this.userAgent;
        }
        return this.userAgent + ' ' + joinLibraryVersions(this.heartBeatController.getRegisteredVersions());
    }
}
