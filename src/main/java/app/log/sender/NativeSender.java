/*
 * Sender for the NATIVE process type that builds its packet over dispatch stages: status 0 creates
 * it with the session id and dispatches it, 2 adds device info, and 1 sets device id and
 * timestamp, with no stage adding app info. It also turns off upload and retry, does nothing when
 * an event is sent, and reports a priority one above Thread.NORM_PRIORITY.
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

public class NativeSender extends BaseSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NativeSender(Context context,
                        ActivityTracker tracker,
                        SendListener callbacks) {
        super(ProcessType.NATIVE, context, tracker, callbacks);
    }

    @Override public LogEvent dispatch(int status, LogEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(status), event}, this,
                changeQuickRedirect, false, 101838);
        if (result.isSupported) {
            return (LogEvent) result.result;
        }
        event = super.dispatch(status, event);
        // 按阶段逐步补充数据包内容
        switch (status) {
            case 0: {
                EventPacket packet = EventPacket.create(context);
                packet.setSessionId(AppContext2.appInfo.getSessionId());
                event.attachPacket(packet);
                EventDispatcher.dispatchEvent(event, packet, callbacks);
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

    /**
     * Overrides the base onSent with an empty body, so nothing runs here after an event of this
     * type is sent.
     */
    @Override public void onSent(LogEvent event) {
        // do nothing
    }

    @Override public boolean allowsUpload() {
        return false;
    }

    @Override public boolean allowsRetry() {
        return false;
    }

    @Override public int getPriority() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101837);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Thread.NORM_PRIORITY is 5, so this returns 6 unless a patch supplies another value.
        return Thread.NORM_PRIORITY + 1;
    }
}
