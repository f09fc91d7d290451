/*
 * Error callback for the withdraw pre-verification subscribed by the Uri-based handle of
 * WithdrawSchemaHandler: it closes the handler's loading dialog and logs the failure together with
 * the request tag.
 */
package app.live.schema.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.logging.LogUtils;

import io.reactivex.functions.Consumer;

public class WithdrawPreVerifyErrorConsumer2 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String tag;
    public final WithdrawSchemaHandler handler;

    public WithdrawPreVerifyErrorConsumer2(WithdrawSchemaHandler handler, String tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void accept(Object o) {
        // The cast relies on the error callback receiving a Throwable.
        Throwable throwable = (Throwable) o;
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 84797).isSupported) {
            WithdrawSchemaHandler.dismissDialog(handler);
            LogUtils.errorWithThrowable("WithdrawSchemaHandler", "withdraw preVerify " + tag, throwable);
        }
    }
}
