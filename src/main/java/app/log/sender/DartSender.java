/*
 * Sender for the DART process type: decorate builds a complete EventPacket in one pass (device
 * info, app info, session id, device id, app timestamp), attaches it to the event, then hands
 * event, packet and this sender's callbacks to EventDispatcher.
 */
package app.log.sender;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util.AppContext2;
import app.ProcessType;
import app.util.EventDispatcher;
import app.event.EventPacket;
import app.event.LogEvent;

public class DartSender extends BaseSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DartSender(Context context,
                      ActivityTracker tracker,
                      SendListener callbacks) {
        super(ProcessType.DART, context, tracker, callbacks);
    }

    @Override public LogEvent decorate(LogEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 101832);
        if (result.isSupported) {
            return (LogEvent) result.result;
        }
        EventPacket packet = EventPacket.create(context);
        EventPacket.addDeviceInfo(packet);
        EventPacket.addAppInfo(packet);
        packet.setSessionId(AppContext2.appInfo.getSessionId());
        packet.setDeviceId(AppContext2.deviceIdHolder().getDeviceId());
        packet.setTimestamp(AppContext2.appInfo.getTimestamp());
        event.attachPacket(packet);
        // Dispatch runs only after attachPacket, so whatever EventDispatcher reaches gets an event
        // that already carries its filled packet.
        EventDispatcher.dispatchEvent(event, packet, callbacks);
        return event;
    }
}
