// Replaces the maker's weak handler (com.bytedance.common.utility.collection.WeakHandler): a Handler
// that holds its target weakly and hands it each message while the target lives.
package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> target;

    public WeakHandler(IHandler handler) {
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), handler);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        this.target = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = target.get();
        if (handler != null && msg != null) handler.handleMsg(msg);
    }
}
