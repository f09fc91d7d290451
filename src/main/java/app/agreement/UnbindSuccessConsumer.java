/*
 * Success handler for the unbind request. It closes the shared progress dialog if it is showing,
 * then runs verification for starting a live again through the host verify service, with the
 * stored activity and liveType, the string "1" and no bundle or callback. This is the same call
 * startVerify makes for certification status 5, except that no callback is passed.
 */
package app.agreement;

import android.app.Activity;
import android.app.ProgressDialog;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.listeners.HostService;
import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public final class UnbindSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProgressDialog dialog;
    public final int liveType;
    public final Activity activity;

    public UnbindSuccessConsumer(ProgressDialog progressDialog, Activity activity, int liveType) {
        this.dialog = progressDialog;
        this.activity = activity;
        this.liveType = liveType;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The response is cast but never read, and the cast fails with ClassCastException if the
        // stream emits anything other than an ApiResponse.
        if (!PatchProxy.proxy(new Object[]{(ApiResponse) obj}, this, changeQuickRedirect, false, 86460).isSupported) {
            ProgressDialog progressDialog = this.dialog;
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ((HostService) GarviNiaSDKContext.getHostService()).getVerifyService().verifyForStartLive(this.activity, this.liveType, "1", null, null);
        }
    }
}
