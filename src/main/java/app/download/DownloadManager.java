/*
 * Lazily created singleton that ties the download parts together. It owns the per-session listener
 * sets, the executor holder, the network-change dispatcher with the task manager as its first
 * listener, and the stored context. register stores a context once and installs the connectivity
 * receiver, whose broadcasts reach the task manager through the dispatcher. stopTask looks up the
 * tracked task for a session and changes its state.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.model.DownloadSession;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    public static volatile DownloadManager instance = null;
    /**
     * Every access in this class synchronizes on the map itself, since HashMap is not thread-safe.
     * The CopyOnWriteArraySet values can be iterated without that lock.
     */
    public final Map<DownloadSession, CopyOnWriteArraySet<DownloadCallback>> listenersByTask = new HashMap<>();
    /**
     * ExecutorHolder ignores its constructor argument, so passing null still gives the shared
     * pool.
     */
    public volatile ExecutorHolder executorHolder = new ExecutorHolder(null);
    public SettingItem2 networkReceiver;
    public NetworkChangeDispatcher dispatcher;
    public DownloadScheduler scheduler;
    public Context context;
    public DeviceInfoSource networkListener;
    public DownloadTaskManager taskManager = DownloadTaskManager.SingletonHolder.instance;
    /** The title of the download notifications; set by the live SDK's init. */
    public TitleSupplier titleProvider;

    /**
     * The taskManager field initializer has already run when this body starts, so the task manager
     * is registered for network changes before register registers the receiver.
     */
    public DownloadManager() {
        dispatcher = new NetworkChangeDispatcher();
        dispatcher.listeners.add(taskManager);
        scheduler = new DownloadScheduler();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null when the session has no listener set. notifyTaskRemoved uses this so a deleted
     * session's listeners are dropped before they are called.
     */
    public Set<DownloadCallback> removeListeners(DownloadSession task) {
        Set<DownloadCallback> ret;
        synchronized (listenersByTask) {
            ret = listenersByTask.remove(task);
        }
        return ret;
    }

    public Set<DownloadCallback> getListeners(DownloadSession task) {
        Set<DownloadCallback> ret;
        synchronized (listenersByTask) {
            ret = listenersByTask.get(task);
        }
        return ret;
    }

    /**
     * Only the first call with a non-null context has any effect; later calls are ignored even
     * with a different context, so the receiver is registered at most once. The application
     * context is kept when available, with the given context as the fallback.
     */
    public synchronized void register(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
            if (this.context == null) {
                this.context = context;
            }
            registerNetworkReceiver(this.context);
        }
    }

    /**
     * A null session, or one with no tracked task, is ignored; otherwise the task is moved to
     * state 3.
     */
    public void stopTask(DownloadSession task) {
        if (task != null) {
            DownloadTask dt = taskManager.findTask(task);
            if (dt != null) {
                dt.changeState(3, null);
            }
        }
    }

    /**
     * A patch proxy may do the registration itself and return the sticky intent. Otherwise the
     * receiver is registered directly, on the optimizer's handler when doRegisterHandler returns
     * true.
     */
    public final void registerNetworkReceiver(Context context) {
        if (context != null) {
            networkReceiver = new SettingItem2();
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{networkReceiver, filter}, context,
                    ReceiverRegisterLancet.changeQuickRedirect, false, 117998);
            if (proxyResult.isSupported) {
                // registration was handled by the installed patch
                Intent sticky = (Intent) proxyResult.result;
            } else {
                if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                    ReceiverRegisterCrashOptimizer.doHWReceiverFix();
                }
                try {
                    if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                        context.registerReceiver(networkReceiver, filter, null, ReceiverRegisterLancet.sReceiverHandler);
                    } else {
                        context.registerReceiver(networkReceiver, filter);
                    }
                } catch (Exception e) {
                    // With the crash fix off the exception propagates; with it on, registration is
                    // retried through the optimizer.
                    if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                        throw e;
                    }
                    ReceiverRegisterCrashOptimizer.registerReceiver(networkReceiver, filter);
                }
            }
        }
    }
}
