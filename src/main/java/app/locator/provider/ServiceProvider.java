package app.locator.provider;

/** Hands out the instance registered for a service interface (null when none is). */
public interface ServiceProvider {
    <T> T getInstance(Class<T> cls);
}
