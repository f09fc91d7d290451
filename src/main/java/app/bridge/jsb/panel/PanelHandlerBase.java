/*
 * A legacy bridge handler that opens the request's "schema" through the live service and writes
 * code 1 into the response when the service handled it, or 0 otherwise. call hands straight to
 * onEvent. The context is held weakly, so a host that has been collected counts as not handled. A
 * null request, missing params, an empty schema or no live service also give 0.
 */
package app.bridge.jsb.panel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.live.room3.LiveServiceProvider;
import com.bytedance.android.livesdkapi.service.ILiveService;

import java.lang.ref.WeakReference;

import jsbridge.legacy.SchemaRequest;
import jsbridge.module.HybridHandler;

import org.json.JSONObject;

public class PanelHandlerBase implements HybridHandler {
    public final WeakReference<Context> context;

    public PanelHandlerBase(WeakReference<Context> context) {
        this.context = context;
    }

    @Override
    public void call(SchemaRequest request, JSONObject response) throws Exception {
        onEvent(request, response);
    }

    public void onEvent(SchemaRequest request, JSONObject popupConfig) {
        Context host = context == null ? null : context.get();
        String schema = request == null || request.params == null ? null : request.params.optString("schema");
        ILiveService service = LiveServiceProvider.getLiveService();
        boolean handled = host != null && !TextUtils.isEmpty(schema) && service != null
                && service.handleSchema(host, Uri.parse(schema));
        // Any exception while writing the code, such as one from a null response, is caught here,
        // so this step never throws out of onEvent.
        try {
            popupConfig.put("code", handled ? 1 : 0);
        } catch (Exception ignored) {
        }
    }
}
