/*
 * RxJava error consumer for the audience link presenter's requests: reports the Throwable to
 * ClearBufferTask and logs its message under the same BusinessDegradeStrategy tag as
 * DegradeErrorConsumer.
 */
package app.live.degrade;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.sdk.impl.feature.link.event.ClearBufferTask;
import app.logging.LogUtils;

import io.reactivex.functions.Consumer;

public class GroupDegradeErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GroupDegradeErrorConsumer(AudienceLinkPresenter baseDegradeStrategy) {
    }

    @Override
    public void accept(Throwable error) {

        // A PatchProxy patch that handles the call skips both the report and the log.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 24202).isSupported) {
            return;
        }
        ClearBufferTask.reportError(error);
        LogUtils.error("BusinessDegradeStrategy", error.getMessage());
    }
}
