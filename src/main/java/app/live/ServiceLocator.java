/*
 * Looks up services by class through the static delegate, which must be assigned before getService
 * is called.
 */
package app.live;

import app.locator.provider.ServiceProvider;

/**
 * 服务获取入口，委托给 {@link ServiceProvider}
 */
public class ServiceLocator {
  public static ServiceProvider delegate;

  public static <T> T getService(Class<T> originClazz) {
    return delegate.getInstance(originClazz);
  }
}
