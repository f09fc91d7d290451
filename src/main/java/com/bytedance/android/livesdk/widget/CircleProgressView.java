/*
 * Draws a round-capped stroke arc that starts at twelve o'clock and sweeps through progress
 * degrees, clockwise unless counterClockWise is set. The constructor builds the stroke Paint from
 * a resource width and color. onSizeChanged fits the arc's bounding rectangle so the stroke stays
 * inside the view, and draw paints the arc on top of the normal view content. setProgress stores
 * the new sweep and invalidates so the next draw shows it, while the color and width setters
 * update the shared Paint in place.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.android.live.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int borderColor;
    public Paint borderPaint;
    public float borderWidth;
    public RectF bounds;
    public boolean counterClockWise;
    /**
     * Sweep angle in degrees, passed straight to drawArc: 90 draws a quarter ring and 360 a full
     * one.
     */
    public float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These defaults are assigned before the patch check, so they hold whether or not a patch
        // takes over the rest of the setup.
        this.bounds = new RectF();
        this.counterClockWise = false;
        this.progress = 0.0f;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86992).isSupported) {
            this.borderWidth = getResources().getDimension(R.dimen.garvinia_shortcut_border_width);
            this.borderColor = getResources().getColor(R.color.garvinia_border_shortcut_gift);
            this.borderPaint = new Paint();
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeCap(Paint.Cap.ROUND);
            this.borderPaint.setStrokeWidth(this.borderWidth);
            this.borderPaint.setColor(this.borderColor);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 86995).isSupported) {
            super.draw(canvas);
            // -90 puts the start at the top. For progress 90 the arc runs to three o'clock, or to
            // nine o'clock when counterClockWise negates the sweep. useCenter is false, so no
            // wedge to the center is drawn.
            canvas.drawArc(this.bounds, -90.0f, this.counterClockWise ? -this.progress : this.progress, false, this.borderPaint);
        }
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 86994).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (!PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)}, this, changeQuickRedirect, false, 86997).isSupported) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            // The rectangle is inset by half the stroke width because a stroke is centered on its
            // path. With borderWidth 4 and width 100, the arc spans 2 to 98, so the whole stroke
            // lies inside the view.
            this.bounds.set(this.borderWidth / 2.0f, this.borderWidth / 2.0f, ((float) width) - (this.borderWidth / 2.0f), ((float) width) - (this.borderWidth / 2.0f));
        }
    }

    public void setBorderColor(int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 86998).isSupported) {
            this.borderColor = color;
            this.borderPaint.setColor(this.borderColor);
        }
    }

    public void setBorderWidth(float width) {
        if (!PatchProxy.proxy(new Object[]{new Float(width)}, this, changeQuickRedirect, false, 86996).isSupported) {
            this.borderWidth = width;
            this.borderPaint.setStrokeWidth(this.borderWidth);
        }
    }

    public void setCounterClockWise(boolean counterClockWise) {
        // Unlike setProgress, this does not invalidate, so the new direction appears only at the
        // next redraw.
        this.counterClockWise = counterClockWise;
    }

    public void setProgress(float progress) {
        if (!PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 86993).isSupported) {
            this.progress = progress;
            invalidate();
        }
    }
}
