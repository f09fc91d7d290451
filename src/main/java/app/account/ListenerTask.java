/*
 * StringResult callback tied to one AccountHelper: whether the request fails or succeeds, it calls
 * AccountHelper.onComplete with that helper and ignores the result and error code. Each handler
 * first lets a Robust patch take over and skips its own body if the patch reports support.
 */
package app.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.result.StringResult;
import app.task2.StringResultTask;

public class ListenerTask extends StringResultTask {

    public final AccountHelper helper;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListenerTask(final AccountHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(StringResult result, final int code) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(code)}, this, changeQuickRedirect, false, 116107).isSupported) {
            return;
        }
        AccountHelper.onComplete(this.helper);
    }

    @Override
    public void onSuccess(StringResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 116108).isSupported) {
            return;
        }
        AccountHelper.onComplete(this.helper);
    }

}
