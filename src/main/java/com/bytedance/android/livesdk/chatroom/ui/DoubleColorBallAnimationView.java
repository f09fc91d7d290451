package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The two-ball loading indicator: a red and a cyan ball that circle around each other while the
 * view is shown. The animation runs while the view is attached and visible, and ends with
 * {@link #stopAnimation()}, when it is hidden or when it leaves the window.
 */
public class DoubleColorBallAnimationView extends View {
    private static final int FIRST_COLOR = Color.parseColor("#FF1764");
    private static final int SECOND_COLOR = Color.parseColor("#2AF0EA");
    private static final long PERIOD_MS = 700;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public DoubleColorBallAnimationView(Context context) {
        this(context, null);
    }

    public DoubleColorBallAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleColorBallAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the balls moving; a running animation keeps going. */
    public void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PERIOD_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops the balls where they are. */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView != this || !isAttachedToWindow()) {
            return;
        }
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float radius = Math.min(width / 4f, height / 2f) * 0.8f;
        float centerY = height / 2f;
        float left = radius;
        float right = width - radius;
        // The balls swap sides during the first half of a period and swap back in the second.
        float phase = progress < 0.5f ? progress * 2f : (1f - progress) * 2f;
        float firstX = left + (right - left) * phase;
        float secondX = right - (right - left) * phase;
        paint.setColor(SECOND_COLOR);
        canvas.drawCircle(secondX, centerY, radius, paint);
        paint.setColor(FIRST_COLOR);
        canvas.drawCircle(firstX, centerY, radius, paint);
    }
}
