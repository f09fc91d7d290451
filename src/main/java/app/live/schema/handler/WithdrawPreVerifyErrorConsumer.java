/*
 * Handles the error path of a withdraw pre-verification request. It closes the handler's dialog,
 * as the success consumers do, and logs the throwable with the order id.
 */
package app.live.schema.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.logging.LogUtils;

import io.reactivex.functions.Consumer;

public class WithdrawPreVerifyErrorConsumer implements Consumer<Throwable> {
public static ChangeQuickRedirect changeQuickRedirect;
    public final WithdrawSchemaHandler manager;
    public final String orderId;

    public WithdrawPreVerifyErrorConsumer(WithdrawSchemaHandler manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void accept(Throwable throwable) {
        // A supporting patch replaces this body, so neither the dismissal nor the log runs.
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 84795).isSupported) {
            return;
        }
        // Dismissing first means the dialog never stays open after a failed request.
        WithdrawSchemaHandler.dismissDialog(manager);
        LogUtils.errorWithThrowable("WithdrawSchemaHandler", "withdraw preVerify "+orderId, throwable);
    }
}
