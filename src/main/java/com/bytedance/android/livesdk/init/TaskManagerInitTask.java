/*
 * Sets up the shared thread manager at startup, in task order 4, after the task listed in
 * preTasks. run builds a cached thread pool whose threads are made by a factory named
 * "live-work-threads". It stores that pool in a ThreadManager.Builder and hands the builder to the
 * ThreadManager singleton. Each step first asks PatchProxy whether a patch handles it, and runs
 * the local body only when none does.
 */
package com.bytedance.android.livesdk.init;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.bytedance.common.utility.concurrent.SimpleThreadFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.sdk.common.base.core.task.Task;
import live.sdk.common.base.core.task.TaskOrder;
import livecore.app.runtime.thread.pool.ThreadManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Keep
@TaskOrder(4)
public class TaskManagerInitTask extends Task {
    /**
     * PatchProxy.proxy checks this redirect slot on every call in this class; a supported result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TaskManagerInitTask() {
    }

    @Override
    public List<Integer> preTasks() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67207);
        // With no patch, the prerequisite list is the single id 0.
        return result.isSupported ? (List<Integer>) result.result : Arrays.asList(0);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67206).isSupported) {
            return;
        }
        ThreadManager.Builder builder = new ThreadManager.Builder();
        // A cached pool makes threads on demand and reuses idle ones, so it has no fixed size.
        Executor executor = Executors.newCachedThreadPool(new SimpleThreadFactory("live-work-threads", true));
        // Builder setter: falls back to the manager's default executor when none is given
        PatchProxyResult result = PatchProxy.proxy(new Object[]{executor}, builder,
                ThreadManager.Builder.changeQuickRedirect, false, 110072);
        if (result.isSupported) {
            // A patched setter's returned builder replaces the local one, so the new pool is kept
            // only if the patch stored it.
            builder = (ThreadManager.Builder) result.result;
        } else {
            builder.executor = executor == null ? ThreadManager.defaultExecutor : executor;
        }
        ThreadManager threadManager = ThreadManager.getInstance();
        // Manager initialisation with the configured builder
        if (!PatchProxy.proxy(new Object[]{builder}, threadManager, ThreadManager.changeQuickRedirect, false,
                110074).isSupported) {
            Executor workExecutor = builder.executor;
            new Handler(Looper.getMainLooper());
        }
    }
}
