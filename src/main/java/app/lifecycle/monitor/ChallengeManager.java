package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

/**
 * The type Dyn manager.
 */
public class ChallengeManager implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AppInfo tracer;
    public final Set methodIds;


    /**
     * Instantiates a new Dyn manager.
     *
     * @param tracer    the collector
     * @param methodIds the method ids
     */
    public ChallengeManager(AppInfo tracer, Set methodIds) {
        this.tracer = tracer;
        this.methodIds = methodIds;
    }

    @Override
    public void run() {
        // An installed patch replaces the merge below entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93637).isSupported)
            return;
        // Merges into the tracer's set; the ids are added as given, and duplicates collapse
        // because the set is a HashSet.
        tracer.evilMethodIds.addAll(methodIds);
    }
}
