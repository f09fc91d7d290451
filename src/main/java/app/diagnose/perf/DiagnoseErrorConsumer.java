/*
 * Logs the message of each Throwable it receives under the Diagnose tag; as an RxJava Consumer it
 * can serve as a subscription's error handler.
 */
package app.diagnose.perf;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.logging.LogUtils;

import io.reactivex.functions.Consumer;

public class DiagnoseErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DiagnoseErrorConsumer(DiagnoseController controller) {
    }

    @Override
    public void accept(Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 56945).isSupported) {
            LogUtils.error("Diagnose", throwable.getMessage());
        }
    }
}
