/*
 * Builds a service lazily; getService calls create at most once per registered factory.
 */
package app.service.locator;

public interface ServiceFactory<T> {

    T create();
}
