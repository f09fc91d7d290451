/*
 * Runs one update package through a filter chain as a task that can be dispatched. The task's
 * priority is placed in the chain's shared pipeline data before the chain starts. Any throwable is
 * passed to the dispatcher's error handler and not rethrown. A static pending-task counter on
 * TaskDispatcher is decremented when the body finishes.
 */
package app.update.filter;

import com.bytedance.geckox.model.UpdatePackage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.pipeline.ChainFilter;
import app.pipeline.FilterChain;
import app.pipeline.event.ErrorHandler;
import app.update.core.task.NamedTask;

public class UpdateTask extends NamedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FilterChain chain;
    public final TaskDispatcher dispatcher;
    public final int priority;
    public final UpdatePackage updatePackage;

    /**
     * The int and String go to NamedTask. The separate priority value is kept here for the
     * pipeline data.
     */
    public UpdateTask(TaskDispatcher taskDispatcher, int i, String str, FilterChain filterChain, int i2, UpdatePackage updatePackage) {
        super(i, str);
        this.dispatcher = taskDispatcher;
        this.chain = filterChain;
        this.priority = i2;
        this.updatePackage = updatePackage;
    }

    @Override
    public void run() {
        // If a Robust patch handles this call, the method returns here, before the try, so the
        // pending counter is not decremented.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104089).isSupported) {
            return;
        }
        try {
            // This is stored before proceed so that filters can read "update_priority" during the
            // chain.
            this.chain.setPipelineData("update_priority", Integer.valueOf(this.priority));
            this.chain.proceed(this.updatePackage);
        } catch (Throwable th) {
            // Report the failure to the dispatcher's error handler.
            ChainFilter filter = this.dispatcher;
            if (!PatchProxy.proxy(new Object[]{filter, th}, null, TaskDispatcher.changeQuickRedirect, true, 104091).isSupported) {
                // onError is reached only when none of the three patch checks claims the call.
                if (!PatchProxy.proxy(new Object[]{th}, filter, ChainFilter.changeQuickRedirect, false, 114656).isSupported) {
                    ErrorHandler errorHandler = filter.errorHandler;
                    // With no handler set, the throwable is dropped.
                    if (errorHandler != null) {
                        FilterChain filterChain = filter.chain;
                        if (!PatchProxy.proxy(new Object[]{filterChain, filter, th}, errorHandler, ErrorHandler.changeQuickRedirect, false, 114699).isSupported) {
                            errorHandler.onError(filterChain, filter, th);
                        }
                    }
                }
            }
        } finally {
            // The last task to finish, successfully or not, resets the active flag to 0.
            if (TaskDispatcher.pendingTaskCount.decrementAndGet() == 0) {
                TaskDispatcher.activeFlag.set(0);
            }
        }
    }
}
