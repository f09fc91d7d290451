package app.live.runtime.filter;

/**
 * Decides whether a key is taken by the filter.
 */
public interface KeyFilter {
    boolean matches(String key);
}
