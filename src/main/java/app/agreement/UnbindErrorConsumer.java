/*
 * Error handler for the unbind request started by UnbindAccountClickListener. It closes the
 * progress dialog it shares with the success handler, if that dialog is still showing, and then
 * passes the Throwable to ErrorToaster with the stored activity.
 */
package app.agreement;

import android.app.Activity;
import android.app.ProgressDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ErrorToaster;

import io.reactivex.functions.Consumer;

public final class UnbindErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProgressDialog dialog;
    public final Activity activity;

    public UnbindErrorConsumer(ProgressDialog progressDialog, Activity activity) {
        this.dialog = progressDialog;
        this.activity = activity;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 86461).isSupported) {
            ProgressDialog progressDialog = this.dialog;
            // The isShowing guard skips dismissing a dialog that was already closed or never
            // shown.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ErrorToaster.showError(this.activity, th);
        }
    }
}
