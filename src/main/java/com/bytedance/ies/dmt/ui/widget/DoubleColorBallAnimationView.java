/*
 * Draws a loading indicator of two circles that slide past each other across a square of side
 * size, swapping colors every 400 ms and redrawing about every 17 ms while animating. Making the
 * view visible starts the animation: it resets the start time, sizes the geometry from a default
 * dimension or the measured size, creates the paint once and switches to a software layer. Any
 * other visibility, or detaching, stops it. Each PatchProxy.proxy check lets an installed redirect
 * take over a call, and when the redirect reports support the method returns early or uses its
 * result.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.ies.dmt.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.core.content.ContextCompat;

public class DoubleColorBallAnimationView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int color1;
    public int color2;
    public boolean mIsAnimating;
    /**
     * Distance the first circle's center travels from mStartX during one cycle; the second circle
     * mirrors it.
     */
    public float mMoveDistance;
    public float mRadius;
    public float mStartX;
    public float mStartY;
    /**
     * -1 means the next drawn frame becomes time zero.
     */
    public long mStartTime;
    /**
     * Side of the square drawing area; it stays -1 until setProgressBarInfo gets a positive size.
     */
    public int size;
    public Paint paint;
    /**
     * DARKEN blend used only for the second circle, so where the circles overlap the darker color
     * wins.
     */
    public final PorterDuffXfermode xfermode;

    public DoubleColorBallAnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
        this.mIsAnimating = false;
        this.mStartTime = -1;
        this.size = -1;
        initColors(context);
        initColors(context);
    }

    public final void initColors(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 108771).isSupported) {
            return;
        }
        this.color1 = ContextCompat.getColor(context, R.color.uikit_loading_color1);
        this.color2 = ContextCompat.getColor(context, R.color.uikit_loading_color2);
    }

    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108772).isSupported) {
            return;
        }
        this.setLayerType(0, null);
        this.mIsAnimating = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108776).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        this.stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 108774).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (!this.mIsAnimating) {
            return;
        }
        // Converts nanoseconds to milliseconds.
        long nanoTime = System.nanoTime() / 1000000L;
        if (this.mStartTime < 0L) {
            this.mStartTime = nanoTime;
        }
        long n2 = nanoTime - this.mStartTime;

        // Each 400 ms cycle swaps the two colors; odd cycles use the swapped order
        float n3 = n2 / 400.0f;
        int cycle = (int) n3;
        // True on odd cycles, which swaps which circle gets which color.
        boolean b = (cycle & 1) == 1;
        float n4 = n3 - cycle;
        float n5;
        // Quadratic ease-in-out of the cycle fraction: 0.25 gives 0.125, 0.5 gives 0.5 and 0.75
        // gives 0.75*1.25*2-1 = 0.875, so n5 runs from 0 to 1 without a jump.
        if (n4 < 0.5) {
            n5 = 2.0f * n4 * n4;
        } else {
            n5 = n4 * (2.0f - n4) * 2.0f - 1.0f;
        }
        // Offscreen layer over the square, so the DARKEN blend of the second circle mixes only
        // with the first circle and not with what lies behind the view.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) this.size, (float) this.size, this.paint, 31);
        float x = this.mStartX + this.mMoveDistance * n5;
        float n6;
        // Triangle wave of the eased progress, peaking at 1 when n5 is 0.5 and back to 0 at both
        // ends.
        if (n5 < 0.5) {
            n6 = n5 * 2.0f;
        } else {
            n6 = 2.0f - n5 * 2.0f;
        }
        // The first circle grows to 1.25 times the radius at mid-cycle; the second shrinks to
        // 0.625 times it.
        float x2 = this.mRadius + this.mRadius * (0.25f * n6);
        this.paint.setColor(b ? this.color2 : this.color1);
        canvas.drawCircle(x, this.mStartY, x2, this.paint);
        // Mirrors the first circle's x about the center, so the circles cross at mid-cycle.
        float size = (float) this.size - x;
        float n7 = this.mRadius - n6 * 0.375f * this.mRadius;
        this.paint.setColor(b ? this.color1 : this.color2);
        this.paint.setXfermode(this.xfermode);
        canvas.drawCircle(size, this.mStartY, n7, this.paint);
        this.paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
        // Schedules the next frame; the loop ends only when mIsAnimating turns false.
        this.postInvalidateDelayed(17L);
    }

    @Override
    public void onMeasure(int n, int n2) {
        if (PatchProxy.proxy(new Object[]{new Integer(n), new Integer(n2)}, this, changeQuickRedirect, false, 108770).isSupported) {
            return;
        }
        super.onMeasure(n, n2);
        // Only ever shrinks the geometry to fit the measured space and never enlarges it.
        int min = Math.min(MeasureSpec.getSize(n), MeasureSpec.getSize(n2));
        if (this.size > min && min > 0) {
            this.setProgressBarInfo(min);
        }
    }

    public void setProgressBarInfo(int size) {
        // Non-positive sizes are ignored. Example size 100: mStartY 50, mRadius 50*0.32 = 16,
        // mStartX 16+16 = 32, mMoveDistance 100-64 = 36, so the first circle moves from 32 to 68.
        if (size > 0) {
            this.size = size;
            this.mStartY = (float) this.size / 2.0f;
            this.mRadius = (float) (size >> 1) * 0.32f;
            this.mStartX = (float) this.size * 0.16f + this.mRadius;
            this.mMoveDistance = (float) this.size - 2.0f * this.mStartX;
        }
    }

    @Override
    public void setVisibility(int n) {
        if (PatchProxy.proxy(new Object[]{new Integer(n)}, this, changeQuickRedirect, false, 108775).isSupported) {
            return;
        }
        super.setVisibility(n);
        // 0 is View.VISIBLE; every other value stops the animation.
        if (n == 0) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108777).isSupported) {
                return;
            }
            // Software layer type while visible; stopAnimation resets it to none.
            this.setLayerType(1, null);
            if (!PatchProxy.proxy(new Object[0], this, DoubleColorBallAnimationView.changeQuickRedirect, false, 108769).isSupported) {
                // Restarts the animation from cycle zero.
                this.mStartTime = -1;
                if (this.size <= 0) {
                    this.setProgressBarInfo(this.getContext().getResources().getDimensionPixelSize(R.dimen.default_loading_side));
                }
                // Reuses n for the smaller measured side, which can shrink the default size.
                n = Math.min(this.getMeasuredHeight(), this.getMeasuredWidth());
                if (this.size > n && n > 0) {
                    this.setProgressBarInfo(n);
                }
                // The paint is created once and kept for later restarts.
                if (this.paint == null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, DoubleColorBallAnimationView.changeQuickRedirect, false, 108773);
                    Paint paint2;
                    if (result.isSupported) {
                        paint2 = (Paint) result.result;
                    } else {
                        paint2 = new Paint();
                        paint2.setAntiAlias(true);
                        paint2.setDither(true);
                        paint2.setStyle(Paint.Style.FILL);
                    }
                    this.paint = paint2;
                }
            }
            this.mIsAnimating = true;
            this.postInvalidate();
        } else {
            this.stopAnimation();
        }
    }
}
