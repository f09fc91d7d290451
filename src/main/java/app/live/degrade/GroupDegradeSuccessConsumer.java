/*
 * RxJava success consumer for the audience link presenter: reports the presenter's linkId to
 * ClearBufferTask and logs the response status code under the BusinessDegradeStrategy tag, unless
 * a PatchProxy patch takes the call.
 */
package app.live.degrade;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.sdk.impl.feature.link.event.ClearBufferTask;
import com.bytedance.android.live.network.response.ApiResponse;
import app.logging.LogUtils;

import io.reactivex.functions.Consumer;

public class GroupDegradeSuccessConsumer implements Consumer<ApiResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AudienceLinkPresenter strategy;

    public GroupDegradeSuccessConsumer(AudienceLinkPresenter baseDegradeStrategy) {
        this.strategy = baseDegradeStrategy;
    }

    @Override
    public void accept(ApiResponse result) {

        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 24201).isSupported) {
            return;
        }
        // linkId is read when the response arrives, so the presenter's value at that moment is
        // reported.
        ClearBufferTask.reportSuccess(strategy.linkId);
        LogUtils.info("BusinessDegradeStrategy", String.valueOf(result.statusCode));
    }
}
