/*
 * Sender for the CUSTOM_JAVA process type whose decorate step builds a fresh EventPacket from the
 * context, fills it with device info, app info, session id, device id and timestamp from the
 * shared AppContext2 state, and attaches it to the event before returning the same event.
 */
package app.log.sender;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util.AppContext2;
import app.ProcessType;
import app.event.EventPacket;
import app.event.LogEvent;

@Deprecated
public class CustomJavaSender extends BaseSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomJavaSender(Context context,
                            ActivityTracker tracker,
                            SendListener callbacks) {
        super(ProcessType.CUSTOM_JAVA, context, tracker, callbacks);
    }

    @Override public LogEvent decorate(LogEvent event) {
        // When the patch hook reports the call as handled, its result replaces the whole method
        // body, so none of the packet fields below are set.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 101831);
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
        return event;
    }
}
