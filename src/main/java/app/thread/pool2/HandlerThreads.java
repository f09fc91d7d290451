/*
 * Hands out started HandlerThreads by name. A live thread already registered under the same name
 * is reused, and a new one is created otherwise. Each lookup first removes threads that have ended
 * from the static map, so a name whose thread has quit gets a fresh thread. StartOnceHandlerThread
 * makes repeated start calls return quietly.
 */
package app.thread.pool2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HandlerThreads {
    public static  ChangeQuickRedirect changeQuickRedirect;

    // A main-looper handler is created at class load; the instance is not kept.
    static {
        new Handler(Looper.getMainLooper());
    }

    public static HashMap<String,HandlerThread> threadsByName = new HashMap<String, HandlerThread>();

    public static HandlerThread obtainThread(String threadName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{threadName},null,changeQuickRedirect,true,115075);
        if (result.isSupported)
        {
            return (HandlerThread) result.result;
        }
        // Public callers always get priority 0 and an empty tag.
        return obtainThread(threadName, 0, "");
    }

    private static HandlerThread obtainThread(String threadName, int priority, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{threadName,new Integer(priority),tag},null,changeQuickRedirect,true,115074);
        if (result.isSupported)
        {
            return (HandlerThread) result.result;
        }
        // Dead threads are removed through the iterator, so removing them during the loop does not
        // throw ConcurrentModificationException.
        for (Iterator<Map.Entry<String,HandlerThread>> iterator=threadsByName.entrySet().iterator();iterator.hasNext();)
        {
            HandlerThread handlerThread=iterator.next().getValue();
            if (!handlerThread.isAlive())
            {
                iterator.remove();
            }
        }
        HandlerThread handlerThread=threadsByName.get(threadName);
        if (handlerThread==null)
        {
            // The thread is started before it is stored, so the map only ever receives started
            // threads.
            handlerThread=new StartOnceHandlerThread(threadName,priority);
            handlerThread.start();
            threadsByName.put(threadName,handlerThread);
        }
        return handlerThread;
    }


    public static class StartOnceHandlerThread extends HandlerThread {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set under the synchronized start method; volatile so other threads reading it see the
         * update.
         */
        public volatile boolean started = false;

        public StartOnceHandlerThread(String name, int priority) {
            super(name, priority);
        }

        @Override
        public synchronized void start() {
            if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,115071).isSupported)
            {
                return;
            }
            // The flag makes a second call return instead of reaching Thread.start again, which
            // would throw IllegalThreadStateException.
            if (started) {
                return;
            }
            started = true;
            super.start();
        }
    }
}
