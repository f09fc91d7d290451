/*
 * Handles a hybrid share call by opening the room service's share dialog for an H5-sourced room
 * info built from the request's title, desc, image and url params, then answers code 1. Without a
 * live Activity, params or an added fragment, it answers code 0 and shows nothing.
 */
package live.jsb;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.core.ServiceLocator;
import app.live.entry.EntrySource;
import app.live.entry.LiveRoomInfo;
import app.live.entry.NoOpEventListener;

import com.bytedance.android.live.room.IRoomService;

import java.lang.ref.WeakReference;

import jsbridge.legacy.SchemaRequest;
import jsbridge.module.HybridHandler;

import org.json.JSONObject;

public class SharePanelHandler implements HybridHandler {
    /**
     * Held weakly so the handler does not keep the Activity alive; a cleared reference answers
     * code 0.
     */
    public final WeakReference<Context> context;
    public final Fragment fragment;

    public SharePanelHandler(WeakReference<Context> context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void call(SchemaRequest request, JSONObject response) throws Exception {
        Context host = context == null ? null : context.get();
        JSONObject params = request == null ? null : request.params;
        if (!(host instanceof Activity) || params == null || !fragment.isAdded()) {
            response.put("code", 0);
            return;
        }
        LiveRoomInfo.Builder builder = LiveRoomInfo.fromSource(EntrySource.H5);
        // Missing keys come through optString as empty text, not null.
        builder.title = params.optString("title");
        builder.description = params.optString("desc");
        builder.imageUrl = params.optString("image");
        builder.shareUrl = params.optString("url");
        ServiceLocator.getService(IRoomService.class).share().showShareDialog((Activity) host, builder.build(), new NoOpEventListener());
        response.put("code", 1);
    }
}
