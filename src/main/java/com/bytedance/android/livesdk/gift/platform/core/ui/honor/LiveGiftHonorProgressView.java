/*
 * Draws a horizontal pill-shaped bar in three layers: a full-width track, a preview segment, and
 * the confirmed progress on top. animateProgress moves the confirmed fraction either at once or
 * over 300 ms. When the value lands it reports the clamped target to the callback, and a cancelled
 * animation reports nothing. setProgress only sets the preview amount, which is drawn stacked
 * after the progress. A running animator is cancelled before a new one starts, on clear, and on
 * detach.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LiveGiftHonorProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Confirmed fraction of the bar, kept in 0..1 by clamp; the animator writes it on each frame.
     */
    private float progress;
    /**
     * Extra fraction drawn after progress, not an absolute end: progress 0.4 with preview 0.3
     * shades up to 0.7.
     */
    private float previewProgress;
    private int buffLevel;
    private ValueAnimator animator;
    private HonorProgressCallBack callBack;

    /** Told when the bar's progress has reached a new value (at once, or when its animation ends). */
    public interface HonorProgressCallBack {
        void onProgressEnd(float progress);
    }

    public void setHonorProgressCallBack(HonorProgressCallBack callBack) {
        this.callBack = callBack;
    }

    public LiveGiftHonorProgressView(Context context) {
        this(context, null);
    }

    public LiveGiftHonorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressDrawable();
    }

    public void initProgressDrawable() {
        trackPaint.setColor(0x33FFFFFF);
        previewPaint.setColor(0x80FFD200);
        // The progress colour depends on buffLevel, so setBuffStatus re-runs this method after
        // changing the level.
        progressPaint.setColor(buffLevel > 0 ? 0xFFFF5E3A : 0xFFFFD200);
        invalidate();
    }

    public void setProgress(float preview) {
        previewProgress = clamp(preview);
        invalidate();
    }

    public void animateProgress(float target, boolean animate) {
        // Stops the old animator so two animators never write progress at once; its listener sees
        // the cancel and skips its callback.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float to = clamp(target);
        if (!animate) {
            progress = to;
            invalidate();
            if (callBack != null) {
                callBack.onProgressEnd(to);
            }
            return;
        }
        // Starts from the current progress, which may be a mid-animation value, so a retarget
        // continues from where the bar is.
        animator = ValueAnimator.ofFloat(progress, to);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Each animation has its own flag, because cancel() also delivers onAnimationEnd and
            // the callback must not fire then.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && callBack != null) {
                    // Reports the clamped value, so a target of 1.4 is reported as 1.0.
                    callBack.onProgressEnd(to);
                }
            }
        });
        animator.start();
    }

    public void setBuffStatus(int level) {
        buffLevel = level;
        initProgressDrawable();
    }

    public void clearProgress() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resets both layers without calling the callback.
        progress = 0f;
        previewProgress = 0f;
        invalidate();
    }

    private static float clamp(float value) {
        return value < 0f ? 0f : (value > 1f ? 1f : value);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps the update listener from invalidating a view that is no longer
        // attached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding leaves no room, so nothing is drawn.
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The preview end is capped at the bar's end: progress 0.8 plus preview 0.5 ends at 1.0.
        float preview = Math.min(1f, progress + previewProgress);
        // The preview is drawn before the progress, so only the part beyond progress shows in the
        // preview colour.
        if (preview > progress) {
            rect.set(left, top, left + w * preview, top + h);
            canvas.drawRoundRect(rect, radius, radius, previewPaint);
        }
        if (progress > 0f) {
            rect.set(left, top, left + w * progress, top + h);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
