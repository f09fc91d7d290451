/*
 * Draws a dark overlay with a transparent crop window over whatever lies beneath, and fades the
 * whole view's alpha from 0.5 to a target. onSizeChanged computes cropRect from the view width,
 * padding, aspectRatio and topOffset, and drops the cached mask. onDraw then lazily builds the
 * mask bitmap from that rectangle and blits it. startFadeAnimation and resetAlpha share
 * currentAlpha, animating and animator, so a reset cancels a running fade. Each method first asks
 * PatchProxy, and when it reports the call as supported, the local body is skipped.
 */
package com.bytedance.android.livesdk.widget.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PreviewBoxView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Crop height is the inner width times this ratio, so 0.5625 makes the box 9 units tall for
     * every 16 wide.
     */
    public float aspectRatio = 0.5625f;
    public ValueAnimator animator;
    /**
     * Set while a fade runs, so repeated startFadeAnimation calls do not stack animators.
     */
    public boolean animating = false;
    public float currentAlpha;
    public float targetAlpha = 0.85f;
    public float cornerRadius = 0.0f;
    public RectF cropRect;
    public FractionListener fractionListener;
    public Bitmap maskBitmap;
    public ShapeMode shape;
    /**
     * A negative value, including the initial -1, means the crop box is centred vertically instead
     * of placed at a fixed top.
     */
    public int topOffset;
    public Paint paint;
    public int padding;
    public enum ShapeMode {
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves every touch unconsumed, so gestures reach the views under the
        // overlay.
        return false;
    }

    public PreviewBoxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.shape = ShapeMode.RECTANGLE;
        this.topOffset = -1;
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 88002).isSupported) {
            Paint paint2 = new Paint();
            this.paint = paint2;
            paint2.setAntiAlias(true);
            this.padding = (int) UIUtils.dip2Px(context, 16.0f);
            this.currentAlpha = 0.5f;
            // View alpha is applied to the whole overlay; currentAlpha mirrors it for the
            // comparisons elsewhere.
            setAlpha(0.5f);
        }
    }

    public void resetAlpha() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88003).isSupported) {
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null && valueAnimator.isStarted()) {
                // Cancelling a started animator also fires onAnimationEnd, which sets currentAlpha
                // to targetAlpha; the check below then restores 0.5.
                this.animator.cancel();
            }
            // Skips the setAlpha call when alpha is already 0.5 within float tolerance.
            if (Math.abs(this.currentAlpha - 0.5f) >= Float.MIN_NORMAL) {
                this.currentAlpha = 0.5f;
                setAlpha(0.5f);
            }
        }
    }

    public void startFadeAnimation() {
        // Does nothing when alpha already equals the target or a fade is in progress.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88001).isSupported && Math.abs(this.currentAlpha - this.targetAlpha) >= Float.MIN_NORMAL && !this.animating) {
            this.animating = true;
            // Always animates from 0.5, not from currentAlpha, so the fade assumes a prior reset
            // or the constructor's starting value.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.5f, this.targetAlpha);
            this.animator = ofFloat;
            ofFloat.setEvaluator(new FloatEvaluator());
            this.animator.setDuration(300L);
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 87994).isSupported) {
                        PreviewBoxView.this.currentAlpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                        PreviewBoxView previewBoxView = PreviewBoxView.this;
                        previewBoxView.setAlpha(previewBoxView.currentAlpha);
                        FractionListener listener = PreviewBoxView.this.fractionListener;
                        if (listener != null) {
                            // The listener gets the linear 0 to 1 progress, not the alpha value.
                            listener.onFractionChange(valueAnimator.getAnimatedFraction());
                        }
                    }
                }
            });
            this.animator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 87995).isSupported) {
                        PreviewBoxView previewBoxView = PreviewBoxView.this;
                        // Snaps to the exact target so the equality test in startFadeAnimation
                        // blocks a repeat fade.
                        previewBoxView.currentAlpha = previewBoxView.targetAlpha;
                        PreviewBoxView.this.animating = false;
                    }
                }
            });
            // With the 300 ms delay plus 300 ms duration, the fade completes about 600 ms after
            // the call.
            this.animator.setStartDelay(300L);
            this.animator.start();
        }
    }

    public interface FractionListener {
        void onFractionChange(float f);
    }

    public Rect getVisibleRect() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88000);
        if (proxy.isSupported) {
            return (Rect) proxy.result;
        }
        Rect rect = new Rect();
        RectF rectF = this.cropRect;
        // Each edge is truncated toward zero, for example 683.9 becomes 683.
        rect.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        return rect;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // cropRect is null until the first size change, and until then nothing is drawn.
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 88006).isSupported && this.cropRect != null) {
            if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 87999).isSupported) {
                // The mask is built once and reused until the size changes. Later changes to shape
                // or cornerRadius do not rebuild it.
                if (this.maskBitmap == null) {
                    this.maskBitmap = createMaskBitmap(getWidth(), getHeight(), this.cropRect, Color.parseColor("#0f0f0f"), this.shape);
                }
                canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.paint);
            }
        }
    }

    // Fills the view with the given color and clears the crop area in the chosen shape.
    private Bitmap createMaskBitmap(int i, int i2, RectF rectF, int i3, ShapeMode shapeMode) {
        Object[] objArr = {new Integer(i), new Integer(i2), rectF, new Integer(i3), shapeMode};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 88004);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Sized to the whole view so it can be drawn at the origin without scaling.
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(i3);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLEAR makes the shape's pixels fully transparent, cutting a hole in the filled colour
        // instead of painting over it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        switch (shapeMode) {
            case RECTANGLE:
                canvas.drawRect(rectF, paint);
                break;
            case OVAL:
                canvas.drawOval(rectF, paint);
                break;
            case ROUND_RECTANGLE:
                float f = this.cornerRadius;
                // The same radius is used on both axes, giving circular corners.
                canvas.drawRoundRect(rectF, f, f, paint);
                break;
        }
        return createBitmap;
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, 88005).isSupported) {
            super.onSizeChanged(i, i2, i3, i4);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87998).isSupported) {
                // Example: a 1080 px wide view with a 48 px padding gives an inner width of 984,
                // and a height of 553 after truncating 553.5.
                int width = getWidth() - (this.padding * 2);
                int i5 = (int) (width * this.aspectRatio);
                // Continuing the example with a 1920 px tall view, the top becomes (1920 - 553) /
                // 2 = 683, giving a box from (48, 683) to (1032, 1236); the max keeps the top at 0
                // when the box is taller than the view.
                int max = this.topOffset >= 0 ? this.topOffset : Math.max(0, (getHeight() - i5) / 2);
                int i6 = this.padding;
                this.cropRect = new RectF(i6, max, i6 + width, max + i5);
                // Clearing the mask forces onDraw to rebuild it at the new size and position.
                this.maskBitmap = null;
            }
        }
    }

    /**
     * Only read in onSizeChanged, so a new offset takes effect at the next size change.
     */
    public void setTopOffset(int i) {
        this.topOffset = i;
    }
}
