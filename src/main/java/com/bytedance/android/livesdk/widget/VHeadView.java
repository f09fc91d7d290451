/*
 * The parent draws the image first and the circle is painted after it, so it sits on top; setVAble
 * redraws only on a real change, and each constructor sets the same colour since none calls
 * another.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bytedance.android.live.core.widget.HSImageView;

/**
 * A user's avatar that can carry the verified ("V") mark in its bottom right corner; the mark is
 * shown while setVAble(true) is in force.
 */
public class VHeadView extends HSImageView {

    private boolean vAble;

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VHeadView(Context context) {
        super(context);
        markPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
    }

    public VHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
    }

    public VHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
    }

    public void setVAble(boolean vAble) {
        if (this.vAble != vAble) {
            this.vAble = vAble;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (vAble) {
            // Radius is an eighth of the shorter side, centred one radius in from the right and
            // bottom edges so it touches both: an 80 by 40 view gets radius 5 at (75, 35).
            float radius = Math.min(getWidth(), getHeight()) / 8f;
            canvas.drawCircle(getWidth() - radius, getHeight() - radius, radius, markPaint);
        }
    }
}
