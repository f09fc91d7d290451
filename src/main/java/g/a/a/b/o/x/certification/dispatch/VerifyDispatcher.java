/*
 * Holds one VerifyCallback and passes each result given to notifyResult straight to it, unless an
 * installed patch redirect handles the call first.
 */
package g.a.a.b.o.x.certification.dispatch;

import app.verify.request.BaseRequest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerifyDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public VerifyCallback callback;

    public VerifyDispatcher(VerifyCallback callback) {
        this.callback = callback;
    }

    public void notifyResult(BaseRequest verifyResult){
        if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false, 10293).isSupported) {
            return;
        }
        // A null callback passed to the constructor makes this line throw NullPointerException.
        callback.onResult(verifyResult);
    }
}
