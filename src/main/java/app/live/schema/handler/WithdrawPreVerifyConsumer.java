/*
 * Handles a successful withdraw pre-verification result, a map from check name to pass flag, by
 * closing the handler's dialog and then deciding whether to open the schema. A null map or any
 * false entry is logged against the order id and stops there. Only when every check passes is the
 * schema handed to the room service's action handler with the stored context.
 * WithdrawPreVerifyErrorConsumer covers the failing path of the same request and closes the dialog
 * the same way.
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

public class WithdrawPreVerifyConsumer implements Consumer<Map<String, Boolean>> {
    /**
     * Robust patch hook; while it is null, accept runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WithdrawSchemaHandler manager;
    public final String orderId;
    public final String schema;
    public final Context context;

    public WithdrawPreVerifyConsumer(WithdrawSchemaHandler manager, String orderId, String schema, Context context) {
        this.manager = manager;
        this.orderId = orderId;
        this.schema = schema;
        this.context = context;
    }

    @Override
    public void accept(Map<String, Boolean> verifyResult) {
        // When a loaded patch supports this method, the patch handles the call and this body is
        // skipped, the dialog dismissal included.
        if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false, 84794).isSupported) {
            return;
        }
        // Dismissed before any result check, so the dialog closes whether the result is null,
        // failing or passing.
        WithdrawSchemaHandler.dismissDialog(manager);
        // A null result is treated as a failure: it is logged with the order id and nothing is
        // opened.
        if (verifyResult == null) {
            StringBuilderHelper.appendAndLog(StringBuilderHelper.newBuilder("withdraw preVerify "), orderId, "WithdrawSchemaHandler");
            return;
        }
        // Any failed check stops the schema from being opened
        for (Map.Entry<String, Boolean> entry : verifyResult.entrySet()) {
            if (!entry.getValue()) {
                LogUtils.error("WithdrawSchemaHandler",
                        StringBuilderHelper.newBuilder("withdraw preVerify ").append(orderId).append(", ").append(entry.getKey()).append(" -> ")
                        .append(entry.getValue()).toString());
                return;
            }
        }
        // An empty map reaches this point with no checks run. An empty schema or a null context
        // skips opening silently, without a log.
        if (!TextUtils.isEmpty(schema) && context != null) {
            ServiceLocator.getService(IRoomService.class).actionHandler().handle(context, schema);
        }
    }
}
