/*
 * Resolves a monitor event name by passing it to MetricNames.withAllSuffix, which joins it with
 * "_all", unless a patch redirect in changeQuickRedirect returns its own name.
 */
package app.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EventNameResolver {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static String resolveName(String name) {
    PatchProxyResult proxyResult;
    if (!(proxyResult = PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 7617)).isSupported) {
      return MetricNames.withAllSuffix(name);
    }
    return (String) (proxyResult.result);
  }
}
