/*
 * A ThreadPoolExecutor that carries a pool name and calls the monitor switch around task
 * submission and around each task run. Because PoolMonitor.isMonitoringEnabled returns false and
 * its result is discarded, these calls change nothing about scheduling. Each pool creates its own
 * ConcurrentHashMap and ThreadLocal in the constructor.
 */
package app.thread.pool2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.thread.pool.monitor.PoolMonitor;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MonitoredThreadPool extends ThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<Runnable, Object> pendingTasks;
    public String poolName;
    public ThreadLocal<Object> localValue;


    /**
     * Every argument except poolName goes straight to ThreadPoolExecutor, which throws
     * IllegalArgumentException for invalid sizes such as a core size of 4 with a maximum of 2.
     */
    public MonitoredThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler, String poolName) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        this.pendingTasks = new ConcurrentHashMap<Runnable, Object>();
        this.localValue = new ThreadLocal<Object>();
        this.poolName = poolName;
    }

    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {

        if (PatchProxy.proxy(new Object[]{runnable,throwable},this,changeQuickRedirect,false,115082).isSupported)
        {
            return;
        }
        // The superclass hook runs first, then the monitor switch is queried; the same order is
        // kept in beforeExecute.
        super.afterExecute(runnable, throwable);
        PoolMonitor.isMonitoringEnabled();
    }

    @Override
    public void beforeExecute(Thread thread0, Runnable task0) {

        if (PatchProxy.proxy(new Object[]{thread0,task0},this,changeQuickRedirect,false,115079).isSupported)
        {
            return;
        }
        super.beforeExecute(thread0, task0);
        PoolMonitor.isMonitoringEnabled();
    }

    @Override
    public void execute(Runnable runnable) {
        // When a patch handles execute, super.execute is skipped, so this method does not queue
        // the task.
        if (PatchProxy.proxy(new Object[]{runnable},this,changeQuickRedirect,false,115081).isSupported)
        {
            return;
        }
        PoolMonitor.isMonitoringEnabled();
        super.execute(runnable);
    }
}
