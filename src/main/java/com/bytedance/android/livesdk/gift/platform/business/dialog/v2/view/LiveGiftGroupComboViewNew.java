/*
 * A group-combo button view built on Lottie. The constructor loads a one-shot button animation and
 * a looping dot animation, and startComboAnimation plays the button once. Before each start,
 * resetAnimation removes the previous end listener, so only the latest callback stays attached.
 * When the animation ends, the callback runs, a wave is added and the state returns to idle.
 * playAnimation and the static startComboAnimationOf both lead into startComboAnimation.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.gift.R;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.GroupWaveAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveGiftGroupComboViewNew extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Only 0 (idle) and 2 (button playing) are set in this class; a cancel also sets 0.
     */
    public int animationState = 0;
    public LottieAnimationView comboBgView;
    public LottieAnimationView dotAnimView;
    public GroupWaveAnimationView waveAnimView;
    public AnimatorSet animatorSet;
    /**
     * Holds the listener currently attached to comboBgView so resetAnimation can remove that exact
     * instance.
     */
    public Animator.AnimatorListener animatorListener;

    // Static entry point that forwards to startComboAnimation on the given view
    public static void startComboAnimationOf(LiveGiftGroupComboViewNew view, Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{view, runnable}, null, changeQuickRedirect, true, 63097).isSupported) {
            return;
        }
        view.startComboAnimation(runnable);
    }

    public final void resetAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 63098).isSupported) {
            // Listeners are removed before cancel so that cancelling does not deliver a cancel
            // event to them.
            if (this.animatorSet != null && this.animatorSet.isRunning()) {
                this.animatorSet.removeAllListeners();
                this.animatorSet.cancel();
            }
            this.animatorSet = null;
            if (!(this.comboBgView == null || this.animatorListener == null)) {
                // Without this removal every start would add one more listener. After three
                // starts, one end event would run all three captured callbacks and add three
                // waves.
                this.comboBgView.removeAnimatorListener(this.animatorListener);
                this.animatorListener = null;
            }
        }
    }

    public final void startComboAnimation(Runnable onComplete) {
        if (!PatchProxy.proxy(new Object[]{onComplete}, this, changeQuickRedirect,
                false, 63091).isSupported) {
            resetAnimation();
            // Set before playback so readers see the button as busy until the end or cancel
            // callback resets it to 0.
            animationState = 2;
            // Speed 1.0 plays forward at the normal rate, which restores the direction if the
            // speed was changed elsewhere.
            comboBgView.setSpeed(1.0f);
            comboBgView.addAnimatorListener((Animator.AnimatorListener) (this.animatorListener = new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect,
                            false, 63087).isSupported) {
                        // The caller's callback runs first, while animationState is still 2; the
                        // wave is added next and the state returns to 0 last.
                        onComplete.run();
                        waveAnimView.addWave();
                        LiveGiftGroupComboViewNew.this.animationState = 0;
                    }
                }

                public void onAnimationCancel(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect,
                            false, 63086).isSupported) {
                        // A cancel returns to idle without running onComplete or adding a wave.
                        LiveGiftGroupComboViewNew.this.animationState = 0;
                    }
                }

                public void onAnimationRepeat(Animator animation) {
                }
            }));
            comboBgView.playAnimation();
        }
    }

    public LiveGiftGroupComboViewNew(Context context, AttributeSet attrs){
        super(context, attrs, 0);
        this.context = context;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63089).isSupported) {
            View.inflate(this.context, R.layout.garvinia_base_gift_group_combo_view, this);
            this.comboBgView = (LottieAnimationView) findViewById(R.id.combo_bg);
            this.dotAnimView = (LottieAnimationView) findViewById(R.id.dot_anim);
            this.waveAnimView = (GroupWaveAnimationView) findViewById(R.id.wave_anim);
            // Image layers referenced by the button animation are read from the "images" folder in
            // assets.
            this.comboBgView.setImageAssetsFolder("images");
            this.comboBgView.setAnimation("garvinia_gift_group_combo_button.json");
            this.dotAnimView.setAnimation("garvinia_gift_group_dot.json");
            // The button plays once per start so its end event marks one combo, while the dot
            // animation repeats.
            this.comboBgView.loop(false);
            this.dotAnimView.loop(true);
        }
    }

    public void playAnimation(Runnable listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect,
                false, 63095).isSupported) {
            startComboAnimation(listener);
        }
    }
}
