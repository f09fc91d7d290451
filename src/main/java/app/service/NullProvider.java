/*
 * Provider whose get always returns null; ServiceLocator registers it for ActionRouter.
 */
package app.service;

public final class NullProvider implements Provider {
    @Override
    public Object get() {
        return null;
    }
}
