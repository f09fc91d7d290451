/*
 * Draws a horizontal gradient across the whole view that fades from an edge color at each side
 * into a center color. hasLeftShadow and hasRightShadow choose, per side, whether that end shows
 * the edge color or the center color. Changing a flag takes effect on the next draw, while
 * setShadowEdgeColorRes redraws at once.
 */
package com.bytedance.android.livesdk.feed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;

public class LiveDrawerTabScrollShadow extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint paint;
    /**
     * Edge defaults to black and center to transparent, both resolved through
     * ScreenUtils2.getColor3 when the view is created.
     */
    public int shadowEdgeColor = ScreenUtils2.getColor3(R.color.black);
    public int shadowCenterColor = ScreenUtils2.getColor3(R.color.transparent);
    public boolean hasLeftShadow = false;
    public boolean hasRightShadow = false;

    public LiveDrawerTabScrollShadow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public void setShadowEdgeColorRes(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 58089).isSupported) {
            // Takes a color resource id, not a color value, and invalidates so the new edge color
            // shows right away.
            this.shadowEdgeColor = ScreenUtils2.getColor3(i);
            invalidate();
        }
    }

    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 58092).isSupported) {
            super.onDraw(canvas);
            if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 58090).isSupported) {
                int m = this.shadowCenterColor;
                // A side without shadow uses the center color, so that end of the gradient is
                // flat; with both flags false the whole view is the center color.
                int m2 = this.hasLeftShadow ? this.shadowEdgeColor : m;
                if (this.hasRightShadow) {
                    m = this.shadowEdgeColor;
                }
                int[] iArr = new int[4];
                iArr[0] = m2;
                iArr[1] = this.shadowCenterColor;
                iArr[2] = this.shadowCenterColor;
                iArr[3] = m;
                // Each edge band is 9% of the width; on a 1000-pixel view the left fade ends at x
                // 90 and the right one starts at x 910.
                float[] fArr = {0.0f, 0.09f, 0.91f, 1.0f};
                RectF rectF = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                // The end x is the width, which is the right edge because the rect starts at 0; a
                // new shader is built on every draw.
                this.paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.width(), rectF.top, iArr, fArr, Shader.TileMode.REPEAT));
                canvas.drawRect(rectF, this.paint);
            }
        }
    }
}
