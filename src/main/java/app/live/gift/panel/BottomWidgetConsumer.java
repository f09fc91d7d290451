/*
 * Rx Consumer that, on each emitted value, asks the gift bottom widget to refresh its diamond
 * display; the emitted Long itself is never read.
 */
package app.live.gift.panel;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftBottomWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class BottomWidgetConsumer implements Consumer<Long> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveGiftBottomWidget widget;

    public BottomWidgetConsumer(LiveGiftBottomWidget liveGiftBottomWidget) {
        this.widget = liveGiftBottomWidget;
    }

    @Override
    public void accept(Long l) {
        // Robust PatchProxy hook: when a patch reports it supports this method, the patch runs
        // instead and the refresh is skipped.
        if (!PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 62910).isSupported) {
            this.widget.updateDiamonds();
        }
    }
}
