/*
 * Declares one method that returns a long each time it is called.
 */
package app.common.provider;

public interface TickSource {
    long get();
}
