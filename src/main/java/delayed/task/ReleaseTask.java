/*
 * A delayed task that, when it fires, cancels the cache's pending release task on the lightweight
 * executor, clears that reference, marks the cache released and passes it to
 * ReleasableCache.release.
 */
package delayed.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util.DelayedTask;
import app.util.ThreadPools;
import app.util.ThreadType;

public class ReleaseTask extends DelayedTask
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ReleasableCache target;

    /**
     * ReleaseTask.
     *
     * @param target 目标缓存
     * @param delayMillis 延时时间.
     */
    public ReleaseTask(ReleasableCache target, long delayMillis)
    {
        super(delayMillis, 0L);

        this.target = target;
    }

    @Override
    public void run()
    {
        // If a Robust patch supports this call, the patch replaces the body and nothing below
        // runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95323).isSupported) {
            return;
        }
        // The cancel must come before the field is nulled, because it reads that field.
        ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT).cancel(this.target.releaseTask);
        this.target.releaseTask = null;
        this.target.released = true;

        ReleasableCache.release(this.target);
    }
}
