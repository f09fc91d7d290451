/*
 * Generic supplier interface whose get returns a value of type T.
 */
package app.common.util;

public interface ValueProvider<T> {
    T get();
}
