/*
 * Logs the stack trace of each non-null Throwable it receives under a fixed tag and severity, and
 * serves as an RxJava error consumer shared through INSTANCE. A null error is ignored.
 */
package app.interact.audience;

import app.logging.LogUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class ErrorLogConsumer implements Consumer<Throwable>  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Consumer<Throwable> INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 13137).isSupported) {
            return;
        }
        if (e != null) {
            LogUtils.printStackTrace(6, "RxErrorConsumer", e.getStackTrace());
        }
    }
}
