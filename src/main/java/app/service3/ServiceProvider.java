/*
 * Defines a typed lookup that returns a Component service for a class.
 */
package app.service3;

import g.a.router.Component;

public interface ServiceProvider {
    <T extends Component> T getService(Class<T> componentClass);
}
