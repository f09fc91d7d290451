/*
 * Adapts ApiCall into two hooks: unless a PatchProxy hook handles the call first, handleResult
 * sends successful responses to onSuccess and failed ones to onFailure together with the
 * response's own errorCode.
 */
package app.account.passport;

import app.account.api.model.ApiCall;
import app.account.api.model.ApiResponse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ApiCallbackAdapter<T extends ApiResponse> extends ApiCall<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleResult(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 115619).isSupported) {
            return;
        }
        if (t.success) {
            onSuccess(t);
        } else {
            onFailure(t, t.errorCode);
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(T t, int i);
}
