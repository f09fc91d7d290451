/*
 * Supplies the FdConfigProvider that DelayedInitTask reads to configure ReleasableCache: create
 * returns the patch proxy's result if handled, and otherwise a new FdConfigImpl.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.factory.impl.FdConfigImpl;
import fd.config.FdConfigProvider;
import app.apm.core.service.ServiceFactory;

public final class UsageProviderFactory implements ServiceFactory{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95448);
    return result.isSupported ? (FdConfigProvider)result.result : new FdConfigImpl();
  }
}
