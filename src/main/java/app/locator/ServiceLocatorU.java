package app.locator;

import app.locator.provider.ServiceProvider;

/**
 * The live SDK's service lookup: the SDK installs its registry as the delegate at init
 * (GarviNiaSDKContext); lookups go to it and give null until it is set.
 */
public final class ServiceLocatorU {
    public static ServiceProvider delegate;

    private ServiceLocatorU() {
    }

    public static synchronized <T> T getService(Class<T> cls) {
        return delegate == null ? null : delegate.getInstance(cls);
    }
}
