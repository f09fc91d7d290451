/*
 * Delivers CONTROL messages to a Callback2 view, subscribing either to a stream message manager or
 * to a classic IMessageManager, both looked up in a DataCenter. bindView must run first: it stores
 * the view and picks the source. Both message callbacks cast each message to ChatMessage3 and pass
 * it on, or, when no view is bound, report its action to the monitor instead. release unhooks the
 * classic manager and clears the view.
 */
package app.live.message.presenter;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.message.ChatMessage3;
import app.live.overlay.Callback2;
import app.live.stream.MessageStreamManager;
import app.live.stream.StreamMessage;
import app.live.stream.StreamMessageListener;
import app.monitor.MonitorReporter;
import message.type.MessageType;

import java.util.HashMap;

public class ControlMessagePresenter implements OnMessageListener, StreamMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataCenter dataCenter;
    public Callback2 view;
    public IMessageManager messageManager;
    public MessageStreamManager streamMessageManager;
    public boolean isAnchor;

    public ControlMessagePresenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        // Read once at construction; a missing key yields the default false, so the presenter then
        // behaves as for a non-anchor user.
        isAnchor = (boolean) dataCenter.get("data_is_anchor", false);
    }

    @Override
    public void onStreamMessage(StreamMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 39371).isSupported) {
            return;
        }
        if (view != null) {
            // The cast assumes every message on this channel is a ChatMessage3; any other type
            // throws ClassCastException.
            view.onUpdate((ChatMessage3)message);
        } else {
            // With no view bound the message is not delivered; a status event tagged with the
            // message's action is reported instead, so lost control messages show up in
            // monitoring.
            HashMap<String, Object> p = new HashMap<>();
            p.put("action", ((ChatMessage3)message).action);
            MonitorReporter.report("garvinia_control_message_status", 1, p);
        }
    }

    public void bindView(Callback2 userUpdateCallback) {
        if (PatchProxy.proxy(new Object[]{userUpdateCallback}, this, changeQuickRedirect, false, 39373).isSupported) {
            return;
        }
        this.view = userUpdateCallback;
        messageManager = (IMessageManager) this.dataCenter.get("data_message_manager");
        streamMessageManager = (MessageStreamManager) this.dataCenter.get("data_stream_message_manager");
        // The stream source is used only when the setting is on and the user is not the anchor.
        // For example, an anchor with the setting on still listens on messageManager. If the
        // chosen manager is absent from the DataCenter, no listener is added at all.
        if (LiveSettingKeys.LIVE_MESSAGE_STREAM_ENABLE.getValue() && !isAnchor) {
            if (streamMessageManager != null) {
                streamMessageManager.addListener(MessageType.CONTROL.getIntType(), this);
            }
        } else {
            if (messageManager != null) {
                messageManager.addMessageListener(MessageType.CONTROL.getIntType(), this);
            }
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39372).isSupported) {
            return;
        }
        // Only the classic manager is unhooked here. Once view is null, any message that still
        // arrives takes the monitor-report branch.
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
        }
        view = null;
    }

    @Override
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 39370).isSupported) {
            return;
        }
        if (view != null) {
            view.onUpdate((ChatMessage3) message);
        } else {
            HashMap<String, Object> p = new HashMap<>();
            p.put("action", ((ChatMessage3)message).action);
            MonitorReporter.report("garvinia_control_message_status", 1, p);
        }
    }
}
