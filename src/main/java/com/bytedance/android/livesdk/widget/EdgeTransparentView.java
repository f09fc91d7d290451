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
import android.widget.FrameLayout;

/**
 * The FrameLayout form of {@link EdgeTransparentConstraintLayout}: fades the chosen edges of its
 * children to transparent over fadeLength pixels. edges is a bit mask of FLAG_TOP 1, FLAG_BOTTOM
 * 2, FLAG_LEFT 4 and FLAG_RIGHT 8 (12 fades the left and right ends, 3 the top and bottom ones);
 * colors and positions give the gradient from the edge inwards (opaque erases the most).
 */
public class EdgeTransparentView extends FrameLayout {
    public static final int FLAG_TOP = 1;
    public static final int FLAG_BOTTOM = 2;
    public static final int FLAG_LEFT = 4;
    public static final int FLAG_RIGHT = 8;

    public int edges = 0;
    public float fadeLength = 0.0f;
    public int[] colors = {-1, 0};
    public float[] positions = {0.0f, 1.0f};
    private final Paint edgePaint;
    private int viewWidth;
    private int viewHeight;

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setStyle(Paint.Style.FILL);
        edgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /** The gradient is rebuilt on the next size change (or updateGradient). */
    public void setFadeEdges(int edges, int fadeLength) {
        this.edges = edges;
        this.fadeLength = fadeLength;
        invalidate();
    }

    public void updateGradient() {
        edgePaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, fadeLength, colors, positions, Shader.TileMode.CLAMP));
    }

    // Erases a fading strip along each selected edge; the strip is drawn at the top and rotated into place.
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int layer = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null);
        boolean result = super.drawChild(canvas, child, drawingTime);
        if ((edges & FLAG_TOP) != 0) {
            canvas.drawRect(0.0f, 0.0f, viewWidth, fadeLength, edgePaint);
        }
        if ((edges & FLAG_BOTTOM) != 0) {
            int save = canvas.save();
            canvas.rotate(180.0f, viewWidth / 2.0f, viewHeight / 2.0f);
            canvas.drawRect(0.0f, 0.0f, viewWidth, fadeLength, edgePaint);
            canvas.restoreToCount(save);
        }
        float sideOffset = (viewHeight - viewWidth) / 2.0f;
        if ((edges & FLAG_LEFT) != 0) {
            int save = canvas.save();
            canvas.rotate(270.0f, viewWidth / 2.0f, viewHeight / 2.0f);
            canvas.translate(0.0f, sideOffset);
            canvas.drawRect(-sideOffset, 0.0f, viewWidth + sideOffset, fadeLength, edgePaint);
            canvas.restoreToCount(save);
        }
        if ((edges & FLAG_RIGHT) != 0) {
            int save = canvas.save();
            canvas.rotate(90.0f, viewWidth / 2.0f, viewHeight / 2.0f);
            canvas.translate(0.0f, sideOffset);
            canvas.drawRect(-sideOffset, 0.0f, viewWidth + sideOffset, fadeLength, edgePaint);
            canvas.restoreToCount(save);
        }
        canvas.restoreToCount(layer);
        return result;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateGradient();
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
