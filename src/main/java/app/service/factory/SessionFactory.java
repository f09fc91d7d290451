/*
 * Supplies the CpuInfo service registered by ServiceRegistrar: create returns the patch proxy's
 * result when handled, and otherwise delegates to CpuInfoFactory.create, holding no host or state.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apm.core.cpu.info.CpuInfoFactory;
import app.apm.core.service.ServiceFactory;
import app.cpu.CpuInfo;

public final class SessionFactory implements ServiceFactory{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95446);
    return result.isSupported ? (CpuInfo)result.result : CpuInfoFactory.create();
  }
}
