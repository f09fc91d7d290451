/*
 * ServiceManager passes it the instance registered for its key, then drops it.
 */
package app.service.locator;

public interface ServiceCallback<T> {

    void accept(T service);
}
