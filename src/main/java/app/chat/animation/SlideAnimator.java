/*
 * Builds AnimatorSet sequences that move a view sideways through translationX, and in two variants
 * also fade in its alpha, for entrance and exit effects. The public shortcuts fill in default
 * offsets and durations and end in createSlideAnimation or createFadeSlideAnimation. Those two
 * hand off to createBounce when the LIVE_ENTER_ANIM_LEFT setting is on and the caller asks for
 * stagger. Each builder first asks the patch proxy, and a supported result is returned instead of
 * the built set. LiveDegradeFpsAnimator replaces ObjectAnimator whenever
 * LIVE_ANIMATOR_DEGRADE_FPS_OPT is above zero. No method here starts the set it returns.
 */
package app.chat.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bytedance.android.live.core.anim.LiveDegradeFpsAnimator;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.lifecycle.CubicBezierInterpolator;
import app.live.enteranim.base.AnimatorCallback;
import app.live.feature.PaddingHelper;

/**
 * 视图的侧滑进出场动画
 */
public class SlideAnimator {
    /**
     * Patch hook shared by every static method here; when PatchProxy.proxy reports isSupported,
     * its result is returned in place of the built animation.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starting translationX of the bounce entrance, as a whole pixel value from
     * ScreenUtils2.dpToPxInt(20f).
     */
    public static final float EDGE_OFFSET = ScreenUtils2.dpToPxInt(20f);
    /**
     * Where the first bounce stage stops; each term is rounded on its own, so if the two
     * conversions give 60 and 42 the view pauses at translationX 18.
     */
    public static final float MIDDLE_OFFSET = EDGE_OFFSET - ScreenUtils2.dpToPxInt(14f);

    /**
     * Passes line1 as the entrance target and line2 as the hold target, with duration -1 so the
     * exit stage falls back to 500 ms.
     */
    public static AnimatorSet createSlide(View view, AnimatorCallback callback,
            float line1, float line2, boolean isStagger) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view, callback, line1, line2, new Byte(isStagger ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68963);
        return patch.isSupported ? (AnimatorSet) patch.result : createSlideAnimation(view, callback, line1, line2, -1, isStagger);
    }

    /**
     * Uses fixed targets: in to translationX 80, then drift to PaddingHelper.getPadding(40f) over
     * 2000 ms, then exit; for example, duration 300 gives 500 + 2000 + 300 = 2800 ms, and zero or
     * less gives 3000 ms.
     */
    public static AnimatorSet createSlideWithDuration(View view, AnimatorCallback callback, int duration, boolean isStagger) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view, callback, duration, new Byte(isStagger ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68962);
        return patch.isSupported ? (AnimatorSet) patch.result : createSlideAnimation(view, callback, 80f, PaddingHelper.getPadding(40f), duration, isStagger);
    }

    /**
     * Same as createSlideWithDuration with duration -1, so the exit stage lasts 500 ms.
     */
    public static AnimatorSet createSlideDefault(View view, AnimatorCallback callback, boolean isStagger) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view, callback, new Byte(isStagger ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68961);
        return patch.isSupported ? (AnimatorSet) patch.result : createSlideWithDuration(view, callback, -1, isStagger);
    }

    /**
     * 创建平移并淡入的进场动画
     */
    public static AnimatorSet createBounce(View view, AnimatorCallback callback) {
        AnimatorSet animatorSet;
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view, callback}, null, changeQuickRedirect, true, 68956);
        if (patch.isSupported) {
            animatorSet = (AnimatorSet) patch.result;
        } else {
            // Read once, before any animator runs; the second stage ends at -startX, and since
            // getX is left plus translationX, this puts the view's left edge at the parent's x = 0
            // when translationX was zero at call time.
            float startX = view.getX();

            ValueAnimator slideIn;  // 平移 850ms
            ValueAnimator slideMid;  // 平移 400ms
            ValueAnimator slideOut;  // 淡入 200ms
            // Both branches build the same three animators with the same values; the setting only
            // changes the factory.
            if (LiveSettingKeys.LIVE_ANIMATOR_DEGRADE_FPS_OPT.getValue().intValue() > 0) {
                slideIn = LiveDegradeFpsAnimator.ofFloat(view, "translationX", EDGE_OFFSET, MIDDLE_OFFSET).setDuration(850L);
                slideMid = LiveDegradeFpsAnimator.ofFloat(view, "translationX", MIDDLE_OFFSET, -startX).setDuration(400L);
                slideOut = LiveDegradeFpsAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(200L);
            } else {
                slideIn = ObjectAnimator.ofFloat(view, "translationX", EDGE_OFFSET, MIDDLE_OFFSET).setDuration(850L);
                slideMid = ObjectAnimator.ofFloat(view, "translationX", MIDDLE_OFFSET, -startX).setDuration(400L);
                slideOut = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(200L);
            }
            // Ease-out for the 850 ms approach and ease-in-out for the 400 ms move; the alpha
            // animator keeps its default interpolator.
            slideIn.setInterpolator(new CubicBezierInterpolator(0f, 0f, 0.58f, 1f));
            slideMid.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));

            animatorSet = new AnimatorSet();
            AnimatorSet animatorSet2 = new AnimatorSet();

            // The two slides run back to back for 1250 ms, while the 200 ms fade runs beside them,
            // so the view is opaque long before its first stop.
            animatorSet2.playSequentially(slideIn, slideMid);
            animatorSet.playTogether(animatorSet2, slideOut);
            // The callback hears the outer set's events; this path makes no separate
            // onEnterAnimationEnd call.
            animatorSet.addListener(callback);
        }
        return animatorSet;
    }

    /**
     * 创建侧滑动画
     */
    public static AnimatorSet createSlideAnimation(View view, AnimatorCallback callback, float startX, float transX, int duration, boolean isStagger) {
        AnimatorSet animatorSet;
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view, callback, startX, transX, duration, new Byte(isStagger ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68957);
        if (patch.isSupported) {
            animatorSet = (AnimatorSet) patch.result;
        } else if (LiveSettingKeys.LIVE_ENTER_ANIM_LEFT.getValue().booleanValue() && isStagger) {
            animatorSet = createBounce(view, callback);
        } else {
            // The view's current x is the first stage's starting translationX, and its negation is
            // the exit target.
            float x = view.getX();
            view.getY();

            ValueAnimator inAnim;
            ValueAnimator keepAnim;
            ValueAnimator outAnim;

            // Stages: in for 500 ms from x to startX, hold for 2000 ms drifting from startX to
            // transX, then out to -x over duration ms, or 500 ms when duration is zero or less.
            if (LiveSettingKeys.LIVE_ANIMATOR_DEGRADE_FPS_OPT.getValue().intValue() > 0) {
                inAnim = LiveDegradeFpsAnimator.ofFloat(view, "translationX", new float[]{x, startX}).setDuration(500L);
                keepAnim = LiveDegradeFpsAnimator.ofFloat(view, "translationX", new float[]{startX, transX}).setDuration(2000L);
                outAnim = LiveDegradeFpsAnimator.ofFloat(view, "translationX", new float[]{transX, -x}).setDuration(duration > 0 ? duration : 500L);
            } else {
                inAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{x, startX}).setDuration(500L);
                keepAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{startX, transX}).setDuration(2000L);
                outAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{transX, -x}).setDuration(duration > 0 ? duration : 500L);
            }
            // 入场动画结束
            inAnim.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd( Animator animation) {
                    // Unless the patch hook claims the event, the callback learns that the
                    // entrance stage is over, just before the 2000 ms hold begins.
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68954).isSupported) {
                        // 回调入场动画结束
                        if (callback != null) callback.onEnterAnimationEnd( animation);
                    }
                }
            });

            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(inAnim, keepAnim, outAnim);
            // Set on the AnimatorSet, the interpolator goes to each of the three stages
            // separately, not across the whole run.
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(callback);
        }
        return animatorSet;
    }

    /**
     * Like createSlideAnimation, but the view enters from a fixed translationX of 750 while fading
     * in; the bounce hand-off follows the same rule.
     */
    public static AnimatorSet createFadeSlideAnimation(View view, AnimatorCallback callback, float startX, float transX, int duration, boolean isStagger) {
        AnimatorSet animatorSet;
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view, callback, startX, transX, duration, new Byte(isStagger ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68959);
        if (patch.isSupported) {
            animatorSet = (AnimatorSet) patch.result;
        } else if (LiveSettingKeys.LIVE_ENTER_ANIM_LEFT.getValue().booleanValue() && isStagger) {
            animatorSet = createBounce(view, callback);
        } else {
            float x = view.getX();
            view.getY();

            AnimatorSet animatorSet2;
            ValueAnimator inAnim;
            ValueAnimator keepAnim;
            ValueAnimator outAnim;
            ValueAnimator fadeIn;
            ValueAnimator fadeKeep;

            // Translation takes 666 ms from 750 to startX, holds from startX to transX for
            // duration ms or 1334 ms, then takes 333 ms out to -x, 2333 ms by default. Alpha stays
            // 0 for 200 ms and then rises to 1 over 666 ms, reaching full at 866 ms, 200 ms after
            // the view arrives.
            if (LiveSettingKeys.LIVE_ANIMATOR_DEGRADE_FPS_OPT.getValue().intValue() > 0) {
                inAnim = LiveDegradeFpsAnimator.ofFloat(view, "translationX", new float[]{750f, startX}).setDuration(666L);
                keepAnim = LiveDegradeFpsAnimator.ofFloat(view, "translationX", new float[]{startX, transX}).setDuration((long) (duration > 0 ? duration : 1334));
                outAnim = LiveDegradeFpsAnimator.ofFloat(view, "translationX", new float[]{transX, -x}).setDuration(333L);
                fadeIn = LiveDegradeFpsAnimator.ofFloat(view, "alpha", new float[]{0f, 0f}).setDuration(200L);
                fadeKeep = LiveDegradeFpsAnimator.ofFloat(view, "alpha", new float[]{0f, 1f}).setDuration(666L);
            } else {
                inAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{750f, startX}).setDuration(666L);
                keepAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{startX, transX}).setDuration((long) (duration > 0 ? duration : 1334));
                outAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{transX, -x}).setDuration(333L);
                fadeIn = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 0f}).setDuration(200L);
                fadeKeep = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f}).setDuration(666L);
            }

            inAnim.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd( Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68953).isSupported) {
                        // 回调入场动画结束
                        if (callback != null) callback.onEnterAnimationEnd( animation);
                    }
                }
            });

            AnimatorSet animatorSet3 = new AnimatorSet();
            animatorSet2 = new AnimatorSet();
            animatorSet3.playSequentially(inAnim, keepAnim, outAnim);
            // Each inner set eases its own children, so every slide stage and both fade stages are
            // eased separately.
            animatorSet3.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet2.playSequentially(fadeIn, fadeKeep);
            animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorSet = new AnimatorSet();
            // Both sequences start together, and the outer set ends with the translation sequence,
            // which lasts at least 1000 ms against 866 ms for the fade.
            animatorSet.playTogether(new Animator[]{animatorSet3, animatorSet2});
            animatorSet.addListener(callback);
        }
        return animatorSet;
    }

    public static AnimatorSet createFadeSlideDefault(View view, AnimatorCallback callback, boolean isStagger) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view, callback, new Byte(isStagger ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68955);
        return patch.isSupported ? (AnimatorSet) patch.result : createFadeSlideWithDuration(view, callback, -1, isStagger);
    }

    /**
     * Calls with startX 50, transX 0 and duration -1, so the hold stage lasts 1334 ms.
     */
    private static AnimatorSet createFadeSlideWithDuration(View view, AnimatorCallback callback, int duration, boolean isStagger) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view, callback, duration, new Byte(isStagger ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68964);
        return patch.isSupported ? (AnimatorSet) patch.result : createFadeSlideAnimation(view, callback, 50f, 0f, -1, isStagger);
    }
}
