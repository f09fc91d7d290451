/*
 * RxJava error consumer for degrade requests: reports the Throwable to ClearBufferTask, then logs
 * its message at error level under the BusinessDegradeStrategy tag.
 */
package app.live.degrade;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.sdk.impl.feature.link.event.ClearBufferTask;
import app.logging.LogUtils;

import io.reactivex.functions.Consumer;

public class DegradeErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DegradeErrorConsumer(BaseDegradeStrategy baseDegradeStrategy) {
    }

    @Override
    public void accept(Throwable error) {

        // If a PatchProxy patch handles the call, it returns here and neither the report nor the
        // log happens.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 24084).isSupported) {
            return;
        }
        ClearBufferTask.reportError(error);
        LogUtils.error("BusinessDegradeStrategy", error.getMessage());
    }
}
