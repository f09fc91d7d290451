/*
 * Static reporting helpers called by the manager: logReceive when onMessage accepts a message,
 * logConsume just before listeners are notified. Each builds a map with the delay flag, the delay
 * mode, the message name and id for BaseMessage, and the room id if a room is current. Each sends
 * the map to the room parameter reporter, and delayed messages also go to the monitor.
 */
package app.live.stream;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import app.live.message.BaseMessage;
import app.live.stats.RoomParamsReporter;
import app.monitor.MetricNames;
import app.monitor.MonitorReporter;
import live.util2.LiveUtils;

import java.util.HashMap;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 消息被消费时上报
    protected static void logConsume(StreamMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 81446).isSupported) {
            return;
        }
        HashMap logMap = LiveUtils.newMap("event_name", "consume");
        // msg may be null here; then only the message fields are skipped, and the room id and the
        // info report still go out.
        if (msg!=null){
            logMap.put("is_delay", msg.isDelay());
            logMap.put("delay_time", msg.getDelayMode());
            if (msg instanceof BaseMessage){
                logMap.put("message_name",((BaseMessage)msg).getMessageType().getWsMethod());
                logMap.put("message_id",msg.getMessageId());
            }
        }
        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        if (room!=null){
            logMap.put("room_id", room.getId());
        }
        // The monitor metric is sent only for delayed messages, using the error-suffixed name and
        // the value 1.
        if (msg!=null && msg.isDelay()){
            MonitorReporter.report(MetricNames.withErrorSuffix("garvinia_fetch_stream_message"), 1, logMap);
        }

        RoomParamsReporter.getInstance()
                .reportInfoMap("garvinia_stream_msg", logMap);
    }

    // 收到服务器消息时上报
    protected static void logReceive(StreamMessage msg, long dealy) {
        if (PatchProxy.proxy(new Object[]{msg, new Long(dealy)}, null, changeQuickRedirect, true, 81445).isSupported) {
            return;
        }
        HashMap logMap = LiveUtils.newMap("event_name", "receive");
        // Unlike logConsume, msg is used without a null check, so callers must pass a non-null
        // message.
        logMap.put("is_delay", msg.isDelay());
        logMap.put("delay_time", msg.getDelayMode());
        if (msg instanceof BaseMessage){
            logMap.put("message_name",((BaseMessage)msg).getMessageType().getWsMethod());
            logMap.put("message_id",msg.getMessageId());
        }
        // Records the manager's delay at receipt, under the key spelled dealy.
        logMap.put("dealy", dealy);
        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        if (room!=null){
            logMap.put("room_id", room.getId());
        }
        if (msg.isDelay()){
            // Delayed messages also report the delay value under the all-suffixed metric name.
            MonitorReporter.report(MetricNames.withAllSuffix("garvinia_fetch_stream_message"), 0, dealy, logMap);
        }

        RoomParamsReporter.getInstance()
                .reportInfoMap("garvinia_stream_msg", logMap);
    }
}
