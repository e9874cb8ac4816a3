/*
 * Supplies one user agent string of space-separated name/version parts.
 */
package app.version;

public interface UserAgentProvider {
    String getUserAgent();
}
