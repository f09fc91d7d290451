/*
 * Supplies a value on each get; ServiceLocator maps classes to these.
 */
package app.service;

public interface Provider<T> {
    T get();
}
