/*
 * Holds a process-wide trace switch as a lazily built singleton with two atomic flags. getInstance
 * and isReady first offer the call to PatchProxy and return its result when it reports the call as
 * supported. Otherwise getInstance creates the instance on first use, and isReady answers true
 * only when both initialized and enabled are set.
 */
package app.trace.base;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TraceSwitch
 * <p>
 * Holds the trace switch state.
 */
public class TraceSwitch {

    public static volatile TraceSwitch instance; // <-- singleton instance

    public AtomicBoolean enabled = new AtomicBoolean(false); // <-- switch flag
    public AtomicBoolean initialized = new AtomicBoolean(false); // <-- init flag

    /**
     * Starts at -999, and nothing in this class changes it.
     */
    public int sampleRate = -999;

    static {
        // the pair is created but not kept
        new Pair<>("x-tt-request-tag", "");
    }

    public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

    public static TraceSwitch getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 144955);
        if (result.isSupported) {
            return (TraceSwitch) result.result;
        }
        if (instance == null) {
            synchronized (TraceSwitch.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance; the volatile field then publishes the finished object
                // to other threads.
                if (instance == null) {
                    instance = new TraceSwitch();
                }
            }
        }
        return instance;
    }

    public final boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144954);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return initialized.get() && enabled.get();
    }

}
