package app.live.sdk.core.gift.panel.widget.honor.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.bytedance.android.livesdk.gift.platform.core.ui.honor.LiveGiftHonorLevelWidget;

/**
 * Runs after the level-up banner has grown in: the banner is held for a while, then folds back
 * into the bar (updateLevelupAnimation from 1 to 0: it fades out while the bar fades in), and the
 * label comes back.
 */
public final class HonorAnimatorListener extends AnimatorListenerAdapter {
    private static final long HOLD_MS = 2000L;
    private static final long FOLD_MS = 300L;

    private final LiveGiftHonorLevelWidget widget;

    public HonorAnimatorListener(LiveGiftHonorLevelWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (widget.uiHandler == null) {
            return;
        }
        widget.uiHandler.postDelayed(this::fold, HOLD_MS);
    }

    private void fold() {
        if (widget.levelupEffect == null) {
            return;
        }
        // The banner keeps its width while it folds: updateLevelupAnimation narrows toward
        // textWidth less 12dp, so the width it is given is the banner's own plus 12dp.
        float width = widget.levelupEffect.getWidth();
        float textWidth = width + com.bytedance.common.utility.UIUtils.dip2Px(widget.context, 12);
        ValueAnimator fold = ValueAnimator.ofFloat(1f, 0f);
        fold.setDuration(FOLD_MS);
        fold.addUpdateListener(a -> widget.updateLevelupAnimation(textWidth, width, a));
        fold.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (widget.gradeDetail != null) {
                    widget.showDefaultLabel();
                }
            }
        });
        widget.fadeAnimator = fold;
        fold.start();
    }
}
