/*
 * Worker thread that blocks on the shared DelayQueue and, as each entry becomes due, posts its
 * StreamMessage to the Handler as message code 7968, so dispatch happens on the handler's thread.
 * It loops until interrupted.
 */
package app.live.stream;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.DelayQueue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 处理延迟队列
 */
public class DelayRunnable extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DelayQueue<DelayedMessage> queue;
    public Handler handler;
    public final String tag = "DelayRunnable";

    public DelayRunnable(DelayQueue<DelayedMessage> deque, Handler handler) {
        this.queue = deque;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81459).isSupported) {
            return;
        }
        try {
            // queue.take blocks until the head entry's getDelay reaches zero or less; an interrupt
            // while waiting throws and ends the loop through the catch.
            while (!this.isInterrupted()) {
                DelayedMessage message = queue.take();
                Log.e(tag,"consume:" + message.message.toString());
                handler.sendMessage(this.handler.obtainMessage(7968,message.message));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
