/*
 * Rx consumer that, when run, gives a held-back message straight to the chain's listener rather
 * than to the rest of the chain.
 */
package app.chat.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.enteranim.controller.EnterAnimMarker;
import app.live.enteranim.controller.DefaultEntryController;
import app.model.item.MessageItem;

import io.reactivex.functions.Consumer;

public class ResumeConsumer implements Consumer<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Interceptor.Context2 next;
    public final MessageItem message;

    public ResumeConsumer(TextParseInterceptor interceptor, Interceptor.Context2 next, MessageItem message) {
        this.next = next;
        this.message = message;
    }

    @Override
    public void accept( Integer t) {
        if (!PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 68949).isSupported) {
            // Assumes next is an InterceptorChain and its listener a DefaultEntryController; the
            // emitted value is ignored, and a null listener drops the message.
            EnterAnimMarker listener = ((InterceptorChain) next).listener;
            if (listener != null) {
                ((DefaultEntryController)listener).addMessage(this.message);
            }

        }
    }
}
