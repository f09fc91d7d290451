/*
 * Runs a list of interceptors in order, one chain object per position, and passes each interceptor
 * the chain for the next position so it can continue or stop; the listener is carried to every
 * link.
 */
package app.chat.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.enteranim.controller.EnterAnimMarker;
import app.model.item.MessageItem;

import java.util.List;

public class InterceptorChain implements Interceptor.Context2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int index;
    public List<Interceptor> interceptors;
    public EnterAnimMarker listener;

    public InterceptorChain(int index, List<Interceptor> interceptors, EnterAnimMarker listener) {
        this.index = index;
        this.interceptors = interceptors;
        this.listener = listener;
    }

    public boolean proceed(MessageItem message) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68945);
        if (patch.isSupported) {
            return (boolean) patch.result;
        } else {
            // For example, with two interceptors chain(0) calls the first with chain(1); if that
            // one proceeds, the second gets chain(2), whose proceed finds index 2 past the end and
            // returns false, meaning not intercepted.
            if (this.index < this.interceptors.size()) {
                InterceptorChain next = new InterceptorChain(this.index + 1, this.interceptors, this.listener);

                Interceptor interceptor = this.interceptors.get(this.index);
                return interceptor.intercept(next, message);
            }
            return false;
        }
    }
}
