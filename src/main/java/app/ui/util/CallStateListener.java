/*
 * Forwards telephony call-state changes to a callback held only through a weak reference, so this
 * listener does not keep the callback alive, and once the callback is collected changes are
 * dropped.
 */
package app.ui.util;

import android.telephony.PhoneStateListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class CallStateListener extends PhoneStateListener {
    public WeakReference<CallStateCallback> callbackRef;

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface CallStateCallback {
        void onCallState(int i);
    }

    public CallStateListener(CallStateCallback callStateCallback) {
        this.callbackRef = new WeakReference<>(callStateCallback);
    }

    @Override
    public void onCallStateChanged(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 85880).isSupported) {
            return;
        }
        super.onCallStateChanged(i, str);
        // Nothing is forwarded once the callback is gone, and the second argument is never passed
        // on; the callback receives only the state code.
        if (this.callbackRef == null || this.callbackRef.get() == null) {
            return;
        }
        this.callbackRef.get().onCallState(i);
    }
}
