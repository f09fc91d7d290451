/*
 * Sender for the JAVA process type that fills its EventPacket across several dispatch calls
 * instead of in one pass. Each call first runs BaseSender.dispatch; status 0 then tags the event,
 * adds common params, creates the packet with the session id and dispatches it, while statuses 5,
 * 2 and 1 add app info, device info, and device id with timestamp to that same packet. Other
 * status values get only the base handling.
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

/**
 * Java平台
 */
public class JavaSender extends BaseSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JavaSender(Context context,
                      ActivityTracker tracker,
                      SendListener callbacks) {
        super(ProcessType.JAVA, context, tracker, callbacks);
    }

    @Override public LogEvent dispatch(int status, LogEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(status), event}, this,
                changeQuickRedirect, false, 101835);
        if (result.isSupported) {
            return (LogEvent) result.result;
        }
        // The base result replaces event, so the switch below works on whatever object BaseSender
        // returns.
        event = super.dispatch(status, event);
        // 按阶段逐步补充数据包内容
        switch (status) {
            case 0: {
                event.putParam("app_count", 1);
                event.putParam("magic_tag", "ss_app_log");
                addCommonParams(event);
                EventPacket packet = EventPacket.create(context);
                packet.setSessionId(AppContext2.appInfo.getSessionId());
                event.attachPacket(packet);
                EventDispatcher.dispatchEvent(event, packet, callbacks);
                break;
            }
            case 5: {
                // Statuses 5, 2 and 1 read the packet attached at status 0 rather than creating
                // one, so they rely on a status-0 call having already happened for this event.
                EventPacket.addAppInfo(event.getPacket());
                break;
            }
            case 2: {
                EventPacket.addDeviceInfo(event.getPacket());
                break;
            }
            case 1: {
                EventPacket packet = event.getPacket();
                packet.setDeviceId(AppContext2.deviceIdHolder().getDeviceId());
                packet.setTimestamp(AppContext2.appInfo.getTimestamp());
                break;
            }
        }
        return event;
    }
}
