/*
 * Runs a Runnable through a patchable Holder, reporting any failure and rethrowing it. runSafely
 * checks three patch hooks before the task runs, and Holder.run has its own hook, so a patch can
 * replace the task body.
 */
package g.b.b.r.safe;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SafeRunner {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void runSafely(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 124022).isSupported) {
            return;
        }
        Holder holder = new Holder(runnable);
        if (PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 124020).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) 1), null, holder},
                null, changeQuickRedirect, true, 124017).isSupported) {
            return;
        }
        try {
            holder.run();
        } catch (Throwable ignored) {
            // A WrappedException propagates unchanged and is not passed to handleException.
            if (ignored instanceof WrappedException) {
                throw ignored;
            }

            // Any other throwable goes to IdCompilable's handleException, with true and a null
            // third argument, before it is rethrown.
            IdCompilable.getInstance().handleException(true, ignored, null);
            // TextUtils.isEmpty(null) is true, so this return is never taken and the throwable is
            // always rethrown after reporting.
            if (!TextUtils.isEmpty(null)) {
                return;
            }
            throw ignored;
        }
    }

    /**
     * 包装待执行的任务，可被热修复补丁替换执行
     */
    static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Runnable runnable;

        Holder(Runnable runnable) {
            this.runnable = runnable;
        }

        /**
         * Returns the patch's result when a patch handles the call; otherwise runs the task and
         * returns null.
         */
        Void run() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124015);
            if (result.isSupported) {
                return (Void) result.result;
            }
            runnable.run();
            return null;
        }
    }

}
