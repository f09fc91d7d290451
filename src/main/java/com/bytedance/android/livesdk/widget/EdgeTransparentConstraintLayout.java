/*
 * Fades chosen edges of each child to transparent. setFadeEdge takes the edges as a bit mask
 * together with a fade length. onSizeChanged caches the size and builds a vertical gradient shader
 * on edgePaint. drawChild draws each child into its own offscreen layer, then paints that gradient
 * with DST_OUT over each selected strip, so the child's pixels are erased more and more toward the
 * edge. viewWidth and viewHeight stay 0 until the first onSizeChanged.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EdgeTransparentConstraintLayout extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int FLAG_BOTTOM = 2;
    public int FLAG_LEFT = 4;
    public int FLAG_RIGHT = 8;
    /**
     * Edge bits are combined with OR. For example, edges = FLAG_TOP | FLAG_BOTTOM, which is 3,
     * fades only the top and bottom.
     */
    public int FLAG_TOP = 1;
    public float fadeLength = 0.0f;
    public Paint edgePaint;
    public int edges = 0;
    /**
     * Runs from full alpha at the edge to none at fadeLength; with DST_OUT, the source's alpha is
     * the amount removed from the child.
     */
    public int[] gradientColors = {-1, 0};
    public float[] gradientPositions = {0.0f, 1.0f};
    public int viewHeight;
    public int viewWidth;

    public EdgeTransparentConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (!PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 87061).isSupported) {
            this.edgePaint = new Paint(1);
            this.edgePaint.setStyle(Paint.Style.FILL);
            this.edgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
    }

    public void setFadeEdge(int edges, float fadeLength) {
        if (!PatchProxy.proxy(new Object[]{new Integer(edges), new Float(fadeLength)}, this, changeQuickRedirect, false, 87059).isSupported) {
            this.edges = edges;
            this.fadeLength = fadeLength;
            invalidate();
        }
    }

    public void updateGradient() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87058).isSupported) {
            // The gradient spans y from 0 to fadeLength, using the fadeLength current at this
            // call. CLAMP keeps everything beyond that transparent, so nothing past the strip is
            // erased. With fadeLength 40, a pixel at y 20 loses about half its alpha.
            this.edgePaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, this.fadeLength, this.gradientColors, this.gradientPositions, Shader.TileMode.CLAMP));
        }
    }

    // Erases a fading strip along each selected edge; the strip is drawn at the top and rotated into place.
    @Override
    public boolean drawChild(Canvas canvas, View view, long drawingTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{canvas, view, new Long(drawingTime)}, this, changeQuickRedirect, false, 87062);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A separate layer for each child limits the DST_OUT erase to that child's pixels, leaving
        // siblings and the background drawn earlier untouched.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, 31);
        boolean drawChild = super.drawChild(canvas, view, drawingTime);
        if ((this.edges & this.FLAG_TOP) != 0) {
            canvas.drawRect(0.0f, 0.0f, (float) this.viewWidth, this.fadeLength, this.edgePaint);
        }
        if ((this.edges & this.FLAG_BOTTOM) != 0) {
            int save = canvas.save();
            // Rotating 180 degrees about the center maps the top strip onto the bottom edge and
            // flips the gradient, so the full erase sits at the bottom.
            canvas.rotate(180.0f, ((float) this.viewWidth) / 2.0f, ((float) this.viewHeight) / 2.0f);
            canvas.drawRect(0.0f, 0.0f, (float) this.viewWidth, this.fadeLength, this.edgePaint);
            canvas.restoreToCount(save);
        }
        // The side strips must span the height, not the width. With width 200 and height 400, the
        // offset is 100 and the rectangle runs from -100 to 300. After the right edge's 90 degree
        // turn and shift, it covers x from 200 minus fadeLength to 200, over y 0 to 400.
        float sideOffset = ((float) (this.viewHeight - this.viewWidth)) / 2.0f;
        if ((this.edges & this.FLAG_LEFT) != 0) {
            int save = canvas.save();
            canvas.rotate(270.0f, ((float) this.viewWidth) / 2.0f, ((float) this.viewHeight) / 2.0f);
            canvas.translate(0.0f, sideOffset);
            float rectLeft = 0.0f - sideOffset;
            canvas.drawRect(rectLeft, 0.0f, ((float) this.viewWidth) + sideOffset, this.fadeLength, this.edgePaint);
            canvas.restoreToCount(save);
        }
        if ((this.edges & this.FLAG_RIGHT) != 0) {
            int save = canvas.save();
            canvas.rotate(90.0f, ((float) this.viewWidth) / 2.0f, ((float) this.viewHeight) / 2.0f);
            canvas.translate(0.0f, sideOffset);
            float rectLeft = 0.0f - sideOffset;
            canvas.drawRect(rectLeft, 0.0f, ((float) this.viewWidth) + sideOffset, this.fadeLength, this.edgePaint);
            canvas.restoreToCount(save);
        }
        // Restoring to the layer's save count composites the faded child back onto the canvas.
        canvas.restoreToCount(saveLayer);
        return drawChild;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (!PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)}, this, changeQuickRedirect, false, 87060).isSupported) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            // The shader is rebuilt only here or by a direct updateGradient call, so a new
            // fadeLength from setFadeEdge reaches the gradient only at one of those points.
            updateGradient();
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();
        }
    }
}
