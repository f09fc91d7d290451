/*
 * Builds the log sender for the game process: decorate gives each event a new packet with device,
 * app, session, device id and timestamp data, tags the event with the current process name, and
 * passes the event, packet and callbacks to EventDispatcher before returning the event.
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

public class GameSender extends BaseSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameSender(Context context,
                      ActivityTracker tracker,
                      SendListener callbacks) {
        super(ProcessType.GAME, context, tracker, callbacks);
    }

    @Override public LogEvent decorate(LogEvent event) {
        // When a patch redirect handles this call, its result replaces the whole method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 101834);
        if (result.isSupported) {
            return (LogEvent) result.result;
        }
        EventPacket packet = EventPacket.create(context);
        EventPacket.addDeviceInfo(packet);
        EventPacket.addAppInfo(packet);
        packet.setSessionId(AppContext2.appInfo.getSessionId());
        packet.setDeviceId(AppContext2.deviceIdHolder().getDeviceId());
        packet.setTimestamp(AppContext2.appInfo.getTimestamp());
        // Attaching and tagging happen before dispatch, so the event given to EventDispatcher
        // already carries the packet and process name.
        event.attachPacket(packet);
        event.putParam("process_name", ProcessUtils.getProcessName());
        EventDispatcher.dispatchEvent(event, packet, callbacks);
        return event;
    }
}
