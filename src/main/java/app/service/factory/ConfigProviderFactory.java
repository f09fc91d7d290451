/*
 * Supplies the DiskConfigProvider service for ServiceLocator: create returns the patch proxy's
 * result when it handles the call, and otherwise a new DiskConfigImpl on every call, with nothing
 * cached here.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import disk.config.DiskConfigProvider;
import app.apm.core.factory.impl.DiskConfigImpl;
import app.apm.core.service.ServiceFactory;

public final class ConfigProviderFactory implements ServiceFactory{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95445);
    return result.isSupported ? (DiskConfigProvider)result.result : new DiskConfigImpl();
  }
}
