/*
 * Bitmap-load callback that shows the first-charge bubble in the gift panel once its image is
 * ready. On success it fills the bubble, puts a new AnimatorSet on the widget and plays a 300 ms
 * scale-and-fade-in. When that set ends, a 5 s Rx timer held in the widget's disposables hides the
 * tips; a cancel hides them at once. A show event is logged as soon as the set starts. On failure
 * the tips are hidden with the flag true instead of false.
 */
package app.live.gift.panel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftFirstChargeWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import app.common.util.ScreenUtils2;
import app.common.util.rx.RxTransformers;
import app.live.recharge2.FirstChargeInfo;
import app.live.stats.EventTracker;
import live.search.params.EventParams;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class FirstChargeBubbleCallback implements ImageLoader.BitmapCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FirstChargeInfo model;
    public final LiveGiftFirstChargeWidget widget;

    public FirstChargeBubbleCallback(LiveGiftFirstChargeWidget liveGiftFirstChargeWidget, FirstChargeInfo firstChargeInfo) {
        this.widget = liveGiftFirstChargeWidget;
        this.model = firstChargeInfo;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 63067).isSupported) {
            LiveGiftFirstChargeWidget.fillBubbleContent(this.widget, this.model, bitmap);
            // The set is stored in the widget's field before it plays, so the widget holds
            // whichever set was created last.
            this.widget.animatorSet = new AnimatorSet();
            // Drops any view Animation left on the container so it cannot fight the property
            // animators below.
            this.widget.containerLayout.clearAnimation();
            // Three keyframes, 0.8 then 1.0 then 1.0: the view reaches full size and opacity
            // halfway through the set, about 150 ms, then holds there.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.widget.containerLayout, "scaleX", 0.8f, 1.0f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.widget.containerLayout, "scaleY", 0.8f, 1.0f, 1.0f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.widget.containerLayout, "alpha", 0.0f, 1.0f, 1.0f);
            // The pivot is 72 dp left of the screen width and halfway down the bitmap, so the
            // bubble grows from that point. For example, a 1080 px screen at density 3 gives
            // pivotX 1080 − 216 = 864. The height uses integer division.
            this.widget.containerLayout.setPivotX((float) (ScreenUtils2.getSystemScreenWidth() - ScreenUtils2.dpToPxInt(72.0f)));
            this.widget.containerLayout.setPivotY((float) (bitmap.getHeight() / 2));
            this.widget.animatorSet.setDuration(300L);
            // All three animators run together, and the set's 300 ms duration replaces their own.
            this.widget.animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
            this.widget.animatorSet.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 63064).isSupported) {
                        // A cancelled bubble is hidden at once. Android then also calls
                        // onAnimationEnd, which still schedules the delayed hide.
                        LiveGiftFirstChargeWidget.hideTipViewsOf(FirstChargeBubbleCallback.this.widget, false);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 63066).isSupported) {
                        // The timer's subscription is added to the widget's disposables, so
                        // disposing that container within the 5 s stops the delayed hide.
                        FirstChargeBubbleCallback.this.widget.disposables.add(Observable.timer(5000, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).subscribe(new Consumer<Long>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void accept(Long l) {
                                if (!PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 63063).isSupported) {
                                    LiveGiftFirstChargeWidget.hideTipViewsOf(FirstChargeBubbleCallback.this.widget, false);
                                }
                            }
                        }));
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 63065).isSupported) {
                        // 0 is View.VISIBLE. The container is shown only as the animation starts,
                        // at alpha 0 and scale 0.8, so it never appears at its final state first.
                        UIUtils.setViewVisibility(FirstChargeBubbleCallback.this.widget.containerLayout, 0);
                    }
                }
            });
            this.widget.animatorSet.start();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("location_from", "recharge");
            hashMap.put("content", "supercard");
            // Logged right after start(), not when the animation ends, with fixed location and
            // content values.
            EventTracker.getInstance().sendLog("livesdk_gift_bubble_show", hashMap, Room.class, EventParams.class);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 63068).isSupported) {
            // Failure passes true where both animation paths pass false; the widget decides what
            // that flag means.
            LiveGiftFirstChargeWidget.hideTipViewsOf(this.widget, true);
        }
    }
}
