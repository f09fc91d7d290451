/*
 * Holds one ElapsedTimer slot that code can fill and later read back, either keeping the timer or
 * taking it out. TimerHolderProvider creates the holder and marks the config singleton for the
 * service registry.
 */
package app.live.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.listeners.ServiceRegistry;
import app.live.timer.ElapsedTimer;

public class TimerHolder {
  public ElapsedTimer timer;

  // Returns the held timer, clearing it when asked to.
  public ElapsedTimer takeTimer(boolean clear) {
    // The value is read before clearing so the caller still receives it. With clear false,
    // repeated calls return the same timer; with clear true, a second call returns null.
    ElapsedTimer t = timer;
    if (clear) {
      timer = null;
    }
    return t;
  }

  public static class TimerHolderProvider implements ServiceRegistry.ProviderConfig<TimerHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ServiceConfig<TimerHolder> configure(ServiceConfig<TimerHolder> config) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 79865);
      if (result.isSupported) {
        return (ServiceConfig<TimerHolder>) result.result;
      }
      config.instance = new TimerHolder();
      config.singleton = true;
      return config;
    }
  }
}
