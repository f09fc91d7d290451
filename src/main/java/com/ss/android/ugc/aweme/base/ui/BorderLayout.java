/*
 * Draws a stroked rounded-rectangle border around a LinearLayout and switches the border's color
 * between two values when selected. The constructor sets the default sizes and colors, turns on
 * drawing for the layout and builds one stroke Paint. setSelected only recolors that Paint and
 * requests a redraw, and onDraw traces the border inset by the stroke width. The selected flag
 * kept here is separate from View's own selected state, which this class neither reads nor
 * changes.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BorderLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float cornerRadius;
    public Paint paint;
    public boolean selected = false;
    public int selectedColor;
    /**
     * The stroke width is in pixels. The Paint's width is set from this field only in the
     * constructor, but onDraw reads it on every draw for the inset.
     */
    public float strokeWidth;
    public int unselectedColor;

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 128423).isSupported) {
            return;
        }
        // onDraw runs before the children are drawn, so the children paint over this border.
        super.onDraw(canvas);
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 128421).isSupported) {
            Rect rect = new Rect();
            getDrawingRect(rect);
            // inset by the stroke width so the border is not clipped
            RectF rectF = new RectF();
            // Insetting each edge by the full stroke width keeps the outer half of the stroke
            // inside the view. With a width of 3, a rect from 0 to 100 becomes 3 to 97, and the
            // stroke covers 1.5 to 98.5.
            rectF.left = ((float) rect.left) + this.strokeWidth;
            rectF.right = ((float) rect.right) - this.strokeWidth;
            rectF.top = ((float) rect.top) + this.strokeWidth;
            rectF.bottom = ((float) rect.bottom) - this.strokeWidth;
            canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, this.paint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Returning when the flag is unchanged skips a needless recolor and redraw.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 128420).isSupported || this.selected == selected) {
            return;
        }
        this.selected = selected;
        if (selected) {
            this.paint.setColor(this.selectedColor);
        } else {
            this.paint.setColor(this.unselectedColor);
        }
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

    public BorderLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.selected = false;
        this.strokeWidth = 3.0f;
        this.cornerRadius = 6.0f;
        this.selectedColor = -256;
        this.unselectedColor = -1;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128419).isSupported) {
            // A ViewGroup skips onDraw by default, so without this call the border would never be
            // painted.
            setWillNotDraw(false);
            // The paint starts in the unselected color to match selected being false.
            if (this.paint == null) {
                this.paint = new Paint(1);
                this.paint.setColor(this.unselectedColor);
            }
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.strokeWidth);
        }
    }
}
