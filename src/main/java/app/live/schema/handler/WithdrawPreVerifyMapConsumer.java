/*
 * Consumes the check-name-to-pass-flag map from a withdraw pre-verification, with the same steps
 * as WithdrawPreVerifyConsumer. It dismisses the handler's dialog, logs and stops on a null map or
 * on the first false entry, and otherwise asks the room service's action handler to open the
 * schema in the stored context. For example, a map with one check true and another false logs the
 * false one with its key and opens nothing.
 */
package app.live.schema.handler;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.live.room.IRoomService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util.text.builder.StringBuilderHelper;
import app.logging.LogUtils;
import app.core.ServiceLocator;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class WithdrawPreVerifyMapConsumer implements Consumer<Map<String, Boolean>> {
    /**
     * Stays null unless a patch is installed, in which case the proxy check below can divert
     * accept.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WithdrawSchemaHandler manager;
    public final String orderId;
    public final String schema;
    public final Context context;

    public WithdrawPreVerifyMapConsumer(WithdrawSchemaHandler manager, String orderId, String schema, Context context) {
        this.manager = manager;
        this.orderId = orderId;
        this.schema = schema;
        this.context = context;
    }

    @Override
    public void accept(Map<String, Boolean> fails) {
        // A patch that supports this method takes over the call, and nothing below runs.
        if (PatchProxy.proxy(new Object[]{fails}, this, changeQuickRedirect, false, 84796).isSupported) {
            return;
        }
        WithdrawSchemaHandler.dismissDialog(manager);
        // Null means no usable result, so only the order id is logged.
        if (fails == null) {
            StringBuilderHelper.appendAndLog(StringBuilderHelper.newBuilder("withdraw preVerify "), orderId, "WithdrawSchemaHandler");
            return;
        }
        // Any failed check stops the schema from being opened
        for (Map.Entry<String, Boolean> entry : fails.entrySet()) {
            if (!entry.getValue()) {
                LogUtils.error("WithdrawSchemaHandler",
                        StringBuilderHelper.newBuilder("withdraw preVerify ").append(orderId).append(", ").append(entry.getKey()).append(" -> ")
                        .append(entry.getValue()).toString());
                return;
            }
        }
        // All checks passed, or the map was empty. Opening still needs a non-empty schema and a
        // non-null context.
        if (!TextUtils.isEmpty(schema) && context != null) {
            ServiceLocator.getService(IRoomService.class).actionHandler().handle(context, schema);
        }
    }
}
