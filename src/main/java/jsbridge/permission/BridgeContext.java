package jsbridge.permission;

import android.content.Context;
import android.view.View;

/**
 * What a bridge method knows about the call: the hosting context and view, the page url and the
 * permission the call was granted. Events go back to the page through the host's sender.
 */
public class BridgeContext implements app.lynx.bridge.BridgeCall {
    public Context context;
    public View view;
    public String url;
    public PermissionGroup permissionGroup;
    public EventSender eventSender;

    public BridgeContext(Context context, View view, String url, EventSender eventSender) {
        this.context = context;
        this.view = view;
        this.url = url;
        this.eventSender = eventSender;
    }

    /** Sends an event to the page; does nothing when the host gave no sender. */
    public void sendJsEvent(String name, Object data) {
        EventSender sender = eventSender;
        if (sender != null) {
            sender.sendEvent(name, data);
        }
    }

    public void sendEvent(String name, Object data) {
        sendJsEvent(name, data);
    }

    /** Delivers events of a bridge method to the page that called it. */
    public interface EventSender {
        void sendEvent(String name, Object data);
    }
}
