/*
 * Keeps one process-wide, insertion-ordered set of library versions behind a static instance.
 * Callers change the returned set directly, so entries stay until someone clears it.
 */
package app.version;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the library versions registered while the app runs; a caller registers one by adding it
 * to getRegisteredVersions(), and UserAgentPublisher appends them to the user agent.
 */
public class HeartBeatController {
    public static HeartBeatController instance = new HeartBeatController();
    public Set<LibraryVersion> registeredVersions = new LinkedHashSet<>();

    public static HeartBeatController getInstance() {
        return instance;
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        return registeredVersions;
    }
}
