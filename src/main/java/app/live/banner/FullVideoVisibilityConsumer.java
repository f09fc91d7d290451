/*
 * RxJava consumer that reacts to a Boolean visibility signal by refreshing the wrapped widget's
 * full-video button and deciding whether to show it. Each value is first offered to three Robust
 * patch points in turn. It then checks the widget's enabled flag and throttles rapid toggles with
 * the widget's lastToggleTime. For true values it shows the button only when cast-screen mode is
 * off. It reads and writes the widget's fields directly, so it shares that state with the widget.
 */
package app.live.banner;

import com.bytedance.android.livesdk.chatroom.viewmodule.FullVideoButtonWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.cast.screen.CastLayoutHelper;
import com.bytedance.live.datacontext.IMutableNonNull;
import app.live.castscreen.CastScreenViewModel;

import io.reactivex.functions.Consumer;

public class FullVideoVisibilityConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FullVideoButtonWidget widget;

    public FullVideoVisibilityConsumer(FullVideoButtonWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(Object object) {
        // The cast happens before any patch check, so a non-Boolean value throws
        // ClassCastException here.
        Boolean bool = (Boolean) object;
        if (PatchProxy.proxy(new Object[]{bool}, this, FullVideoVisibilityConsumer.changeQuickRedirect, false, 44741).isSupported) {
            return;
        }
        FullVideoButtonWidget widget = this.widget;
        // Two more patch points sit on the widget class, one static and one on the instance. If
        // either is taken, the rest of this method is skipped.
        if (PatchProxy.proxy(new Object[]{widget, bool}, null, FullVideoButtonWidget.changeQuickRedirect, true, 44748).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{bool}, widget, FullVideoButtonWidget.changeQuickRedirect, false, 44752).isSupported) {
            return;
        }
        widget.refreshButton();
        // refreshButton runs even when the button is disabled, but a disabled button gets no
        // visibility change or state update.
        if (!widget.buttonEnabled) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // 500ms 内重复触发时直接隐藏按钮
        if (currentTimeMillis - widget.lastToggleTime < 500L) {
            // The timestamp is updated on the throttled path too, so values arriving under 500 ms
            // apart keep hiding the button. For example, with toggles at 0, 300 and 700 ms, the
            // second and third each fall within 500 ms of the one before and hide it.
            widget.lastToggleTime = currentTimeMillis;
            widget.buttonView.setVisibility(8);
            return;
        }
        widget.lastToggleTime = currentTimeMillis;
        if (bool) {
            CastLayoutHelper helper = CastLayoutHelper.Companion.getInstance();
            // A patch may supply the cast-mode answer. Otherwise the default cast-screen view
            // model's mode is read, and a missing model or state counts as not casting.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], helper, CastLayoutHelper.changeQuickRedirect,
                    false, 35421);
            boolean booleanValue;
            if (result.isSupported) {
                booleanValue = (Boolean) result.result;
            } else {
                CastScreenViewModel viewModel = CastScreenViewModel.Companion.getDefault();
                if (viewModel != null) {
                    IMutableNonNull<Boolean> state = viewModel.getCastScreenMode();
                    booleanValue = state != null && (Boolean) state.getValue();
                } else {
                    booleanValue = false;
                }
            }
            // The button is made visible and enabled only for true while not casting. A false
            // value, or true during casting, falls through to updateButtonState(false) without
            // touching visibility.
            if (!booleanValue) {
                widget.buttonView.setVisibility(0);
                widget.updateButtonState(true);
                return;
            }
        }
        widget.updateButtonState(false);
    }
}
