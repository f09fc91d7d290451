/*
 * Supplies the CpuTag service: create returns the patch proxy's result when handled, and otherwise
 * whatever CpuTagFactory.create builds, keeping no state and taking no host.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.service.ServiceFactory;
import app.cpu.CpuTag;
import app.apm.core.tag.provider.CpuTagFactory;

public final class HandlerFactory implements ServiceFactory{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95441);
    return result.isSupported ? (CpuTag)result.result : CpuTagFactory.create();
  }
}
