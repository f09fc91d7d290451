package app.update.filter;

import com.bytedance.geckox.model.UpdatePackage;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.pipeline.ChainFilter;
import app.pipeline.FilterChain;

/**
 * The step of the update pipeline that splits the packages to update: each one goes through the
 * rest of the chain in its own UpdateTask on the update threads. {@link #pendingTaskCount} counts
 * the tasks not yet done, {@link #activeFlag} is 1 while any runs.
 */
public class TaskDispatcher extends ChainFilter<List<UpdatePackage>, Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final AtomicInteger pendingTaskCount = new AtomicInteger();
    public static final AtomicInteger activeFlag = new AtomicInteger();

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    /** The priority the tasks pass on to the chain ("update_priority"). */
    private int priority;

    @Override
    public void init(Object... args) {
        if (args != null && args.length > 0 && args[0] instanceof Integer) {
            priority = (Integer) args[0];
        }
    }

    @Override
    public Object intercept(FilterChain<List<UpdatePackage>> chain, List<UpdatePackage> packages) {
        if (packages == null || packages.isEmpty()) {
            return null;
        }
        activeFlag.set(1);
        pendingTaskCount.addAndGet(packages.size());
        for (int i = 0; i < packages.size(); i++) {
            UpdatePackage updatePackage = packages.get(i);
            EXECUTOR.execute(new UpdateTask(this, i, "gecko-update-" + updatePackage.getChannel(), chain, priority, updatePackage));
        }
        return null;
    }
}
