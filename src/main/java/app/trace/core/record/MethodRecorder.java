/*
 * Turns a batch of TraceMethod objects into text and writes it through StartupReporter on the
 * shared TraceContext executor. addMethods copies the given list into a MethodWriteTask and queues
 * it, so the caller may clear its own list once the call returns. The task builds one line per
 * method, from the last index to the first, and hands the whole block to the reporter. Both steps
 * first offer the call to PatchProxy and stop when it reports the call as handled.
 */
package app.trace.core.record;

import app.trace.core.TraceContext;
import app.trace.core.report.StartupReporter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MethodRecorder {

    public static List<TraceMethod> pendingMethods = new ArrayList<>();

    public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

    public static void addMethods(List<TraceMethod> methods) {
        if (PatchProxy.proxy(new Object[]{methods}, null, changeQuickRedirect, true, 144977).isSupported) {
            return;
        }
        // this branch is never taken
        if ("component".equals(null)) {
            if (methods.size() > 100) {
                pendingMethods.clear();
            }

            pendingMethods.addAll(methods);
        } else {
            TraceContext.executor.execute(new MethodWriteTask<>(methods));
        }
    }

    public static class MethodWriteTask<T extends TraceMethod> implements Runnable {
        public List<T> methods;
        public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

        public MethodWriteTask(List<T> methods) {
            // The copy keeps the task apart from the caller's list, which may be cleared before
            // run executes.
            this.methods = new ArrayList<>();
            this.methods.addAll(methods);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144976).isSupported) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            int N = methods.size();
            // Walks from the last element to the first, so output is in reverse list order: for
            // [a, b], the text is a newline, b's line, a newline, then a's line.
            for (int i = N - 1; i >= 0; i--) {
                builder.append("\n");
                TraceMethod method = methods.get(i);
                if (method == null) {
                    throw new NullPointerException();
                }
                // CSV line of the method, replaceable by a hotfix patch
                PatchProxyResult result = PatchProxy.proxy(new Object[0], method, TraceMethod.changeQuickRedirect, false, 144982);
                builder.append(result.isSupported ? (String) result.result : "0,0,0,0,null,0");
            }
            StartupReporter.instance.write(builder.toString(), TraceContext.getContext());
            methods.clear();
        }
    }
}
