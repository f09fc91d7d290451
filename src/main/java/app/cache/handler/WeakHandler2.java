/*
 * Delivers messages on the given Looper to a listener held through a WeakReference, so the handler
 * doesn't keep the listener alive; if the listener has been collected or the message is null,
 * handleMessage drops it.
 */
package app.cache.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler2 extends Handler {

    public WeakReference<MessageListener> listenerRef;

    public WeakHandler2(Looper looper, MessageListener messageListener) {
        super(looper);
        listenerRef = new WeakReference<>(messageListener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }

    public interface MessageListener {
        void handleMsg(Message msg);
    }
}
