/*
 * Single boolean query for whether the app is in the foreground.
 */
package app.foreground;

public interface ForegroundProvider {
    boolean isForeground();
}
