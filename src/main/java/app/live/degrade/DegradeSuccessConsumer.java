/*
 * RxJava success consumer for degrade requests: reports the strategy's session id to
 * ClearBufferTask and logs the status code, unless a PatchProxy patch claims the call.
 */
package app.live.degrade;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.sdk.impl.feature.link.event.ClearBufferTask;
import com.bytedance.android.live.network.response.ApiResponse;
import app.logging.LogUtils;

import io.reactivex.functions.Consumer;

public class DegradeSuccessConsumer implements Consumer<ApiResponse> {
    public final BaseDegradeStrategy strategy;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DegradeSuccessConsumer(BaseDegradeStrategy baseDegradeStrategy) {
        this.strategy = baseDegradeStrategy;
    }

    @Override
    public void accept(ApiResponse result) {

        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 24083).isSupported) {
            return;
        }
        // Reads sessionId at response time, so the strategy's current value is reported, not the
        // value at construction.
        ClearBufferTask.reportSuccess(strategy.sessionId);
        LogUtils.info("BusinessDegradeStrategy", String.valueOf(result.statusCode));
    }
}
