/*
 * Tip view that passes upward finger drags to a vertical view pager as fake drags, so the user can
 * swipe through the tip into the pager. It treats a short tap as a click when the room's tip
 * config allows it. It plays an animation that loops unless a repeat count was set, and it holds a
 * LoadingTracker acquisition for as long as it is attached to a window.
 */
package app.live.slidetip;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;

import app.accessibility.widget.LoadingTracker;
import app.logging.LogUtils;
import app.live.fans.widget.AnimBaseView;

/**
 * 滑动逻辑tip
 */
public class SlideTipView extends AnimBaseView {

    public float downY = 0f;
    public float lastY = 0f;
    public LiveVerticalViewPager viewPager = null;
    public float dragOffset = 0;
    /**
     * -1 makes the animation loop, and any other value plays it without looping; it is read only
     * when playAnimation starts a new path.
     */
    public int repeatCount = -1;
    public ClickListener clickListener;
    public Animator.AnimatorListener animatorListener;

    public SlideTipView(Context context, LiveVerticalViewPager pager) {
        super(context);
        viewPager = pager;
    }

    @Override
    public void playAnimation(String path, String imgFolder) {
        if (animationView == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(imgFolder)) {
            return;
        }
        // Asking again for the path that is already playing does nothing, so the animation is not
        // restarted.
        if (path.equals(animationPath)) {
            return;
        }
        animationPath = path;
        animationView.setAnimation(path);
        animationView.setImageAssetsFolder(imgFolder);
        animationView.loop(repeatCount == -1);
        if (animatorListener != null) {
            animationView.addAnimatorListener(animatorListener);
        }
        animationView.playAnimation();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each acquire here is matched by the release in onDetachedFromWindow.
        LoadingTracker.getInstance().acquire();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LoadingTracker.getInstance().release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it does not consume the gesture.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                viewPager.beginFakeDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                float offset = event.getY() - lastY;
                lastY = event.getY();
                // Moves are forwarded while the step is upward or the accumulated drag is still
                // upward. For example, steps of -20, +10 and +15 leave dragOffset at -20, then
                // -10, then +5, and after that further downward steps are ignored.
                if (offset < 0 || dragOffset < 0) {
                    // A fake drag is started again when none is active, because each move depends
                    // on one being in progress.
                    if (!viewPager.isFakeDragging()) {
                        viewPager.beginFakeDrag();
                    }
                    try {
                        viewPager.fakeDragBy(offset);
                    } catch (Exception e) {
                        LogUtils.error("fakeDragBy", e.getMessage());
                    }
                    dragOffset += offset;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (viewPager.isFakeDragging()) {
                    try {
                        viewPager.endFakeDrag();
                    } catch (Exception e) {
                        LogUtils.error("endFakeDrag", e.getMessage());
                    }
                }
                // Lift-up counts as a click only when the finger stayed within the touch slop of
                // the start point and a listener was stored.
                if (clickListener != null && Math.abs(event.getY() - downY)
                        < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    clickListener.onClick();
                }
                // Lift-up and cancel both clear these fields for the next gesture.
                downY = 0f;
                dragOffset = 0f;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (viewPager.isFakeDragging()) {
                    try {
                        viewPager.endFakeDrag();
                    } catch (Exception e) {
                        LogUtils.error("endFakeDrag", e.getMessage());
                    }
                }
                downY = 0f;
                dragOffset = 0f;
                break;
            default:
                break;
        }
        // Returning true for every enabled event consumes the gesture, so this view keeps
        // receiving the moves and the lift-up.
        return true;
    }

    /**
     * 仅在配置允许点击时设置tip点击回调
     */
    @Override
    public void setClickListener(ClickListener listener) {
        // When no config exists or enableClickDismiss is false, the call is ignored and any
        // listener stored earlier is kept.
        if (SlideTipManager.getTipConfig() != null
                && SlideTipManager.getTipConfig().enableClickDismiss) {
            clickListener = listener;
        }
    }

    /**
     * This must be called before playAnimation to take effect, because looping is set only when a
     * new path starts.
     */
    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    /**
     * Replaces the pager that later touch events fake-drag.
     */
    public void setViewPager(LiveVerticalViewPager pager) {
        viewPager = pager;
    }
}
