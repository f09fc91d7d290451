/*
 * Custom view that draws a looping loading spinner: a dashed full circle, a solid arc whose length
 * swells and shrinks, and a dot at each end of that arc. Each onDraw call advances the phase by
 * one degree and requests another frame 15 ms later, so the animation keeps running as long as the
 * view is drawn. onMeasure sets the arc bounds from the measured size. setColor changes the colour
 * used from the next frame on.
 */
package app.live.interaction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SpinnerDotView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint arcPaint;
    public RectF arcBounds;
    public float arcStrokeWidth;
    public int arcStart;
    public int arcEnd;
    public Context context;
    public OrbitPoint endDot;
    public int gapOffset;
    /**
     * Degrees subtracted from arcStart when placing the arc and its two dots.
     */
    public int dotSpacing = 12;
    public float dotRadius;
    public Paint dotPaint = new Paint();
    public PathEffect dashEffect;
    public int viewHeight;
    public float strokeWidth;
    public OrbitPoint startDot;
    public int viewWidth;
    public int color;
    public int sweepAngle;

    /**
     * A point on the spinner's circle for a given angle in degrees, used to place the end dots.
     */
    public class OrbitPoint {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float posX;
        public float posY;
        public float radius = 2.0f;

        /**
         * At construction viewWidth and viewHeight are still 0, so the first positions are
         * placeholders until onDraw updates them.
         */
        public OrbitPoint(int i) {
            updatePosition(i);
        }

        public void updatePosition(int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 43204).isSupported) {
                return;
            }
            SpinnerDotView spinnerDotView = SpinnerDotView.this;
            // The radius field (2) acts as a divisor here, giving half of (width minus 2dp) as the
            // orbit radius. For example, a width of 100px with 2dp = 6px gives 47px, centred at
            // (50, height/2).
            float dip2Px = (spinnerDotView.viewWidth - UIUtils.dip2Px(spinnerDotView.context, 2.0f)) / this.radius;
            float f = SpinnerDotView.this.viewWidth / this.radius;
            double radians = (i * 3.141592653589793d) / 180.0d;
            this.posX = f + (dip2Px * ((float) Math.cos(radians)));
            float f2 = SpinnerDotView.this.viewHeight / this.radius;
            this.posY = f2 + (dip2Px * ((float) Math.sin(radians)));
        }
    }

    public SpinnerDotView(Context context) {
        super(context);
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43207).isSupported) {
            return;
        }
        this.context = context;
        this.sweepAngle = 0;
        this.arcStart = 0;
        this.arcBounds = new RectF();
        this.startDot = new OrbitPoint(0);
        this.endDot = new OrbitPoint(0);
        this.dashEffect = new DashPathEffect(new float[]{5.0f, 5.0f}, 0.0f);
        this.strokeWidth = UIUtils.dip2Px(this.context, 1.9f);
        this.arcStrokeWidth = UIUtils.dip2Px(this.context, 2.0f);
        this.dotRadius = UIUtils.dip2Px(this.context, 2.0f) / 2.0f;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43208).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (this.arcPaint == null) {
            Paint paint = new Paint();
            this.arcPaint = paint;
            paint.setAntiAlias(true);
            this.arcPaint.setStyle(Paint.Style.STROKE);
        }
        this.arcPaint.setColor(this.color);
        this.arcPaint.setPathEffect(this.dashEffect);
        this.arcPaint.setStrokeWidth(this.strokeWidth);
        // The dashed circle spans 359 degrees and starts at a quarter of the phase, so it turns at
        // a quarter of the arc's speed.
        canvas.drawArc(this.arcBounds, this.sweepAngle / 4.0f, 359.0f, false, this.arcPaint);
        this.arcPaint.setPathEffect(null);
        int angle = this.sweepAngle;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(angle)}, this, changeQuickRedirect, false, 43205);
        int intValue;
        if (proxy.isSupported) {
            intValue = ((Integer) proxy.result).intValue();
        } else {
            // The arc length is -345·sin(2·angle) degrees, with its sign flipped in the ranges
            // below. For example, angle 10 gives -118, flipped to 118; angle 45 gives -345 and is
            // left as is; angle 90 gives 0; angle 135 gives 345, flipped to -345.
            intValue = (int) ((Math.sin((angle * 3.141592653589793d) / 90.0d) * 345.0d) * (-1.0d));
            // The sweep direction flips in these angle ranges
            if ((angle >= 0 && angle < 45) || (135 <= angle && angle < 225) || (315 <= angle && angle < 360)) {
                intValue = -intValue;
            }
        }
        // At each 45-degree point of the cycle (45, 135, 225, 315), the arc start jumps to just
        // past the previous end, and the distance skipped is saved in gapOffset.
        if (this.sweepAngle % 90 == 45) {
            this.gapOffset = (this.arcStart - this.arcEnd) - 1;
            this.arcStart = this.arcEnd + 1;
        }
        // When the sweep length is zero (at 0, 90, 180 and 270), the saved gap is added back to
        // the start.
        if (intValue == 0) {
            this.arcStart += this.gapOffset;
        }
        this.arcPaint.setStrokeWidth(this.arcStrokeWidth);
        canvas.drawArc(this.arcBounds, this.arcStart - this.dotSpacing, intValue, false, this.arcPaint);
        this.startDot.updatePosition(this.arcStart - this.dotSpacing);
        this.endDot.updatePosition((this.arcStart - this.dotSpacing) + intValue);
        this.dotPaint.setColor(this.color);
        OrbitPoint orbitPoint = this.startDot;
        canvas.drawCircle(orbitPoint.posX, orbitPoint.posY, this.dotRadius, this.dotPaint);
        OrbitPoint orbitPoint2 = this.endDot;
        canvas.drawCircle(orbitPoint2.posX, orbitPoint2.posY, this.dotRadius, this.dotPaint);
        // arcEnd is kept for the next 45-degree jump. The phase and the start then each advance
        // one degree modulo 360.
        this.arcEnd = this.arcStart + intValue;
        this.sweepAngle = (this.sweepAngle + 1) % 360;
        this.arcStart = (this.arcStart + 1) % 360;
        postInvalidateDelayed(15L);
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 43206).isSupported) {
            return;
        }
        super.onMeasure(i, i2);
        this.viewWidth = View.MeasureSpec.getSize(i);
        this.viewHeight = View.MeasureSpec.getSize(i2);
        float dip2Px = UIUtils.dip2Px(this.context, 1.0f);
        // The bounds are inset by 1dp on each side so the 2dp arc stroke, which is centred on the
        // path, stays inside the view.
        this.arcBounds.set(dip2Px, dip2Px, this.viewWidth - dip2Px, this.viewHeight - dip2Px);
    }

    public void setColor(int i) {
        this.color = i;
    }
}
