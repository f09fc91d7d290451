/*
 * An RxJava Consumer that, for each emission, asks PortraitToolbarMoreBehavior to refresh the
 * apply popup of the held presenter. Emissions are expected to be Long, since each item is cast to
 * Long for the patch check.
 */
package app.live.toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class TickConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PortraitToolbarMoreBehavior presenter;

    public TickConsumer(final PortraitToolbarMoreBehavior presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object o) {
        if (PatchProxy.proxy(new Object[]{(Long)o}, this, TickConsumer.changeQuickRedirect, false, 46856).isSupported) {
            return;
        }
        PortraitToolbarMoreBehavior.refreshApplyPopupFor(this.presenter);
    }
}
