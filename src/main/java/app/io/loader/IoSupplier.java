/*
 * Supplies a value on demand, letting the supplying code throw IOException.
 */
package app.io.loader;

import java.io.IOException;

public interface IoSupplier<T> {
    T get() throws IOException;
}
