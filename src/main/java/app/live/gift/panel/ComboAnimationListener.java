/*
 * Animator listener that times how long the combo view's animation is shown and tears it down at
 * the end. Start records a timestamp. Cancel sets the view's isComboActive flag, and end reads
 * that flag. When the flag is false, end runs the optional callback, hides the combo title and
 * background, and logs the elapsed milliseconds.
 */
package app.live.gift.panel;

import android.animation.Animator;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftComboViewV3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.logging.LogUtils;
import app.common.text.StringBuilderUtils;

public class ComboAnimationListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Long endTime;
    public final Runnable onEnd;
    public Long startTime;
    public final LiveGiftComboViewV3 view;

    public ComboAnimationListener(LiveGiftComboViewV3 liveGiftComboViewV3, Runnable runnable) {
        this.view = liveGiftComboViewV3;
        this.onEnd = runnable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 62959).isSupported) {
            this.startTime = Long.valueOf(System.currentTimeMillis());
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so the flag set in cancel
        // keeps a cancelled run from hiding the views or logging.
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 62960).isSupported && !this.view.isComboActive) {
            Runnable runnable = this.onEnd;
            if (runnable != null) {
                runnable.run();
            }
            // 8 is View.GONE, so both views stop taking layout space.
            this.view.comboTitleView.setVisibility(8);
            this.view.comboBgView.setVisibility(8);
            this.endTime = Long.valueOf(System.currentTimeMillis());
            StringBuilder message = StringBuilderUtils.newBuilder("show time:");
            // Requires onAnimationStart to have run first; otherwise startTime is null and
            // unboxing it throws. Example: start 1000 and end 1450 log "show time:450ms".
            message.append(this.endTime.longValue() - this.startTime.longValue());
            message.append("ms");
            LogUtils.info("BigGiftComboView", message.toString());
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 62958).isSupported) {
            this.view.isComboActive = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
