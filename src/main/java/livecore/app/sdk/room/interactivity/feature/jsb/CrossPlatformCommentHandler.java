package livecore.app.sdk.room.interactivity.feature.jsb;

import android.content.Context;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.chat.event.OpenCommentPanelEvent;
import app.events.EventBus;
import app.service.bridge.JsBridge;
import jsbridge.legacy.SchemaRequest;
import jsbridge.module.HybridHandler;

/**
 * The pages' "crossplatformComment" bridge method (registered by CommentService's JS factory): it
 * asks the room to open its comment panel with the page's draft, like the built ContentMethod does
 * for the newer bridge, and answers code 1 once the request is posted.
 */
public class CrossPlatformCommentHandler implements HybridHandler, OpenCommentPanelEvent.CommentCallback {
    private final WeakReference<Context> context;
    private final JsBridge bridge;

    public CrossPlatformCommentHandler(WeakReference<Context> context, JsBridge bridge) {
        this.context = context;
        this.bridge = bridge;
    }

    @Override
    public void call(SchemaRequest request, JSONObject response) throws Exception {
        response.put("code", 0);
        JSONObject params = request.params;
        if (params == null) {
            return;
        }
        EventBus.getInstance().post(new OpenCommentPanelEvent(
                params.optString("content", null),
                params.optBoolean("emoji_display", true),
                "jsbridge",
                params.optString("message_source", "jsbridge"),
                this));
        response.put("code", 1);
    }

    @Override
    public void onCommentEntered(CharSequence text) {
    }

    @Override
    public void onDismiss() {
    }
}
