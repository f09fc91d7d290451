/*
 * Draws the image mirrored left to right when the view's layout direction is right to left, and
 * normally otherwise. The constructors only pass their arguments on, and onDraw does the flipping.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose drawable is drawn mirrored when the layout runs right to left. */
public class AutoRTLImageView extends AppCompatImageView {
    public AutoRTLImageView(Context context) {
        super(context);
    }

    public AutoRTLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRTLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int save = canvas.save();
            // Scaling x by -1 about the centre keeps the mirrored image inside the same bounds: in
            // a 100-pixel-wide view, x = 10 lands at 90.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }
}
