/*
 * Draws the same round-capped progress arc as CircleProgressView, but sweeps counter-clockwise by
 * default and takes its border color from its own resource. The arc starts at twelve o'clock and
 * sweeps through progress degrees. onSizeChanged insets the arc's bounds by half the stroke so the
 * stroke stays inside the view. setProgress stores the sweep and invalidates so draw repaints the
 * arc over the normal view content, while the color and width setters change the shared Paint in
 * place.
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

public class CircleProgressViewV3 extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int borderColor;
    public Paint borderPaint;
    public float borderWidth;
    public RectF bounds;
    public boolean counterClockWise;
    /**
     * The sweep in degrees given to drawArc; for example, 180 draws half a ring.
     */
    public float progress;

    public CircleProgressViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bounds = new RectF();
        // With this default, a positive progress is drawn as a negative sweep, so the arc grows
        // from the top toward the left.
        this.counterClockWise = true;
        this.progress = 0.0f;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86999).isSupported) {
            this.borderWidth = getResources().getDimension(R.dimen.garvinia_shortcut_border_width);
            this.borderColor = getResources().getColor(R.color.garvinia_border_shortcut_gift_v3_xt);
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
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 87002).isSupported) {
            super.draw(canvas);
            // From the -90 start, progress 90 with the default counter-clockwise direction ends at
            // nine o'clock, and with the direction cleared it ends at three o'clock. The arc is a
            // stroke only, with no wedge to the center.
            canvas.drawArc(this.bounds, -90.0f, this.counterClockWise ? -this.progress : this.progress, false, this.borderPaint);
        }
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 87001).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (!PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)}, this, changeQuickRedirect, false, 87004).isSupported) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            // The stroke is centered on the path, so half of borderWidth is kept free at each
            // side. With borderWidth 6 and width 120, the arc spans 3 to 117.
            this.bounds.set(this.borderWidth / 2.0f, this.borderWidth / 2.0f, ((float) width) - (this.borderWidth / 2.0f), ((float) width) - (this.borderWidth / 2.0f));
        }
    }

    public void setBorderColor(int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 87005).isSupported) {
            this.borderColor = color;
            this.borderPaint.setColor(this.borderColor);
        }
    }

    public void setBorderWidth(float width) {
        if (!PatchProxy.proxy(new Object[]{new Float(width)}, this, changeQuickRedirect, false, 87003).isSupported) {
            this.borderWidth = width;
            this.borderPaint.setStrokeWidth(this.borderWidth);
        }
    }

    public void setCounterClockWise(boolean counterClockWise) {
        // No invalidate is called here, so the new direction appears only once something else
        // triggers a redraw, such as setProgress.
        this.counterClockWise = counterClockWise;
    }

    public void setProgress(float progress) {
        if (!PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 87000).isSupported) {
            this.progress = progress;
            invalidate();
        }
    }
}
