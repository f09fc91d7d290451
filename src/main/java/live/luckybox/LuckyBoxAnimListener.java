/*
 * Runs the animation chain that follows the widget's translation animator. When that animator
 * ends, the enlarged box container moves back to its stored position and shrinks to normal scale
 * after a 1330 ms hold. When that set ends, the description text is hidden and the countdown text
 * scales in horizontally. When that finishes, the widget's box state is shown and the stored
 * margins replace the translation. Each stage starts from the previous stage's end callback and
 * stores its animator in a widget field, stopping the earlier one first.
 */
package live.luckybox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LuckyBoxAnimListener implements Animator.AnimatorListener {

    /**
     * Robust redirect hook; when PatchProxy reports a patched handler as supported, each callback
     * returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Widget whose views and animator fields this listener reads and replaces; all three stages
     * act on it.
     */
    public final OfficialLuckyBoxWidget widget;

    public LuckyBoxAnimListener(OfficialLuckyBoxWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A supported proxy result means a patch handled the call, so the whole chain is skipped.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 82095).isSupported) {
            return;
        }
        // Detaches every listener from translationAnimator, so a later run of that animator does
        // not restart this chain.
        widget.translationAnimator.removeAllListeners();
        // Move the enlarged box back to its target position while shrinking it to normal size.
        ObjectAnimator boxTranslateX = ObjectAnimator.ofFloat(widget.containerView, "translationX",
                0f, widget.originalX - widget.containerView.getX());
        ObjectAnimator boxTranslateY = ObjectAnimator.ofFloat(widget.containerView, "translationY",
                0f, widget.originalY - widget.containerView.getY());

        ObjectAnimator boxScaleX = ObjectAnimator.ofFloat(widget.containerView, "scaleX",
                2.142857f, 1f);
        ObjectAnimator boxScaleY = ObjectAnimator.ofFloat(widget.containerView, "scaleY",
                2.162162f, 1f);

        // Each part lasts 330 ms, so position and scale finish together.
        boxTranslateX.setDuration(200 + 130);
        boxTranslateY.setDuration(200 + 130);
        boxScaleX.setDuration(200 + 130);
        boxScaleY.setDuration(200 + 130);

        // The previous set is passed to stopAnimatorOf before the field is overwritten, so two
        // hide sets never share the view.
        OfficialLuckyBoxWidget.stopAnimatorOf(widget, widget.hideAnimatorSet);
        widget.hideAnimatorSet = new AnimatorSet();
        widget.hideAnimatorSet.playTogether(boxTranslateX, boxTranslateY, boxScaleX, boxScaleY);
        // The enlarged box is held for 1330 ms before moving back.
        widget.hideAnimatorSet.setStartDelay(1000 + 200 + 130);
        widget.hideAnimatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 82094).isSupported) {
                    return;
                }
                widget.descriptionText.setVisibility(View.GONE);
                widget.countDownText.setVisibility(View.VISIBLE);
                // Clears this listener so the finished set holds no reference back into the chain.
                widget.hideAnimatorSet.removeAllListeners();

                OfficialLuckyBoxWidget.stopAnimatorOf(widget, widget.hideAnimator);
                // The countdown text grows from zero width to full width in 330 ms.
                widget.hideAnimator = ObjectAnimator.ofFloat(widget.countDownText, "scaleX", 0f, 1f);
                widget.hideAnimator.setDuration(330);

                widget.hideAnimator.addListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 82093).isSupported) {
                            return;
                        }
                        // Clears the moved-to-corner flag now that the box is back at its stored
                        // position.
                        widget.movedToCorner = false;
                        OfficialLuckyBoxPresenter.CountdownState state = widget.luckyBoxManager.boxState;
                        // The inverted check runs showBoxState only when no patch intercepts the
                        // static call.
                        if (!PatchProxy.proxy(new Object[]{widget, state}, null, OfficialLuckyBoxWidget.changeQuickRedirect, true, 82104).isSupported) {
                            widget.showBoxState(state);
                        }
                        // Replace the translation with real margins once the box has settled.
                        if (widget.originalLeftMargin != 0 && widget.originalTopMargin != 0) {
                            ViewGroup.MarginLayoutParams q = (ViewGroup.MarginLayoutParams) widget.containerView.getLayoutParams();
                            q.leftMargin = widget.originalLeftMargin;
                            q.topMargin = widget.originalTopMargin;
                            // Translation is zeroed before the new margins are applied, so the
                            // offset is not counted twice once layout uses the margins.
                            widget.containerView.setTranslationY(0f);
                            widget.containerView.setTranslationX(0f);
                            widget.containerView.setLayoutParams(q);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                widget.hideAnimator.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        widget.hideAnimatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
