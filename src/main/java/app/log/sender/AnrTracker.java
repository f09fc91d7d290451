/*
 * Builds ANR reports, which are always enabled. fillReport creates an EventPacket from the context
 * and fills in base and extra info plus the device, user and install ids. It then attaches the
 * packet and the process name to the event and hands the event to EventDispatcher with the
 * listener.
 */
package app.log.sender;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util.AppContext2;
import app.log.crash.ProcessType;
import app.log.crash.util.DeviceUtils;
import app.util.EventDispatcher;
import app.log.crash.event.EventPacket;
import app.log.crash.event.LogEvent;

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
  public LogEvent fillReport(LogEvent event) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {event}, this, changeQuickRedirect, false, 101791);
    if (proxy.isSupported) {
      return (LogEvent) proxy.result;
    }
    EventPacket app = EventPacket.create(context);
    EventPacket.fillBaseInfo(app);

    EventPacket.fillExtraInfo(app);
    app.setDeviceId(AppContext2.InvitingStatus.getDeviceId());
    app.setUserId(AppContext2.getSettings().getUserId());
    app.setInstallId(AppContext2.InvitingStatus.getInstallId());
    event.setPacket(app);
    event.put("process_name", DeviceUtils.getProcessName(context));
    // Dispatch happens inside fillReport, so the event returned to the caller has already been
    // passed on.
    EventDispatcher.dispatch(event, app, listener);
    return event;
  }
}
