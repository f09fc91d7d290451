/*
 * Sender for the LAUNCH process type that fills its EventPacket stage by stage like JavaSender,
 * but without the app_count and magic_tag params or the common params. Status 0 creates and
 * dispatches a packet holding the session id, 5 adds app info, 2 adds device info plus a
 * launch_did entry, and 1 sets device id and timestamp.
 */
package app.log.sender;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util.AppContext2;
import app.ProcessType;
import app.util.EventDispatcher;
import app.launch.LaunchIdUtils;
import app.event.EventPacket;
import app.event.LogEvent;

public class LaunchSender extends BaseSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LaunchSender(Context context,
                        ActivityTracker tracker,
                        SendListener callbacks) {
        super(ProcessType.LAUNCH, context, tracker, callbacks);
    }

    @Override public LogEvent dispatch(int status, LogEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(status), event}, this,
                changeQuickRedirect, false, 101836);
        if (result.isSupported) {
            return (LogEvent) result.result;
        }
        event = super.dispatch(status, event);
        // 按阶段逐步补充数据包内容
        switch (status) {
            case 0: {
                // 初始化日志上报包
                EventPacket packet = EventPacket.create(context);
                packet.setSessionId(AppContext2.appInfo.getSessionId());
                event.attachPacket(packet);
                EventDispatcher.dispatchEvent(event, packet, callbacks);
                break;
            }
            case 5: {
                EventPacket.addAppInfo(event.getPacket());
                break;
            }
            case 2: {
                EventPacket.addDeviceInfo(event.getPacket());

                // 附带 launch_did
                try {
                    // Written straight into the packet's data map; any Throwable from
                    // LaunchIdUtils or the put is dropped, so a failed launch id leaves the packet
                    // without launch_did but keeps the device info added just above.
                    event.getPacket().data.put("launch_did", LaunchIdUtils.getLaunchId(context));
                } catch (Throwable ignored) {}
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
