/*
 * Builds ANR log events. The sender always reports itself enabled. Each event gets a packet
 * holding device, app and identity details plus the current process name, and is then passed to
 * the dispatcher with the inherited callbacks.
 */
package app.log.sender;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util.AppContext2;
import app.ProcessType;
import app.common.process.ProcessUtils;
import app.util.EventDispatcher;
import app.event.EventPacket;
import app.event.LogEvent;

public class AnrTracker extends BaseSender {
  public static ChangeQuickRedirect changeQuickRedirect;

  public AnrTracker(Context context, ActivityTracker activityTracker, SendListener listener) {
    super(ProcessType.ANR, context, activityTracker, listener);
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public LogEvent decorate(LogEvent event) {
    // When a runtime patch is registered for this method, its result is returned and the rest of
    // the body is skipped.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {event}, this, changeQuickRedirect, false, 101791);
    if (proxy.isSupported) {
      return (LogEvent) proxy.result;
    }
    EventPacket app = EventPacket.create(context);
    EventPacket.addDeviceInfo(app);

    EventPacket.addAppInfo(app);
    app.setDeviceId(AppContext2.deviceIdHolder().getDeviceId());
    app.setUserId(AppContext2.appInfo.getUserId());
    app.setInstallId(AppContext2.deviceIdHolder().getInstallId());
    event.attachPacket(app);
    event.putParam("process_name", ProcessUtils.getProcessName());
    // Dispatch happens inside decorate, so the returned event has already reached the callbacks.
    EventDispatcher.dispatchEvent(event, app, callbacks);
    return event;
  }
}
