/*
 * Collects atrace events through native MonitorJni calls and returns them paired with this
 * collector's name. dump and dumpRange first ask PatchProxy whether a patch handles the call and
 * return its result if so. Otherwise they check the registry-wide CollectorRegistry.enabled flag
 * and call a private helper that reaches native code. Any Throwable thrown along the way is
 * swallowed and reported as null.
 */
package app.trace.collector;

import android.util.Pair;

import com.bytedance.monitor.collector.MonitorJni;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AtraceCollector extends Collector {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The name is fixed; the superclass constructor registers this instance and picks its sink.
     */
    public AtraceCollector(int level) {
        super(level, "atrace_event");
    }

    /**
     * Level changes from CollectorTask still update currentLevel, but nothing more happens here.
     */
    @Override
    public void setLevel(int level) {
    }

    @Override
    public Pair<String, ?> dump() {
        // When a patch supports this call, its result replaces the whole body below.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114050);
        if (patch.isSupported) {
            return (Pair<String, ?>) patch.result;
        }
        // Any failure, native errors included, turns into a null result instead of propagating.
        try {
            if (!CollectorRegistry.enabled) {
                return null;
            }
            return new Pair<>(name, doDump());
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Override
    public Pair<String, ?> dumpRange(long startTime, long endTime) {
        // The range bounds are boxed so the patch can receive them as arguments.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, 114043);
        if (patch.isSupported) {
            return (Pair<String, ?>) patch.result;
        }
        try {
            if (!CollectorRegistry.enabled) {
                return null;
            }
            return new Pair<>(name, doDumpRange(startTime, endTime));
        } catch (Throwable throwable) {
            return null;
        }
    }

    private String doDump() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114048);
        if (patch.isSupported) {
            return (String) patch.result;
        }
        // The flag is checked again here because it may change after dump checked it.
        if (!CollectorRegistry.enabled) {
            return null;
        }
        return MonitorJni.doDumpAtrace();
    }

    private String doDumpRange(long startTime, long endTime) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, 114046);
        if (patch.isSupported) {
            return (String) patch.result;
        }
        if (!CollectorRegistry.enabled) {
            return null;
        }
        return MonitorJni.doDumpAtraceRange(startTime, endTime);
    }
}
