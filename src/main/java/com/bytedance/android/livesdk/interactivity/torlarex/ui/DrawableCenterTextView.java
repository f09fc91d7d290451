/*
 * Draws the text and its left or right compound drawable as one block centred across the view. It
 * measures the block, pins gravity to the drawable's side, then shifts the canvas by half the
 * leftover width before the normal draw.
 */
package com.bytedance.android.livesdk.interactivity.torlarex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrawableCenterTextView extends AppCompatTextView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public DrawableCenterTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 70715).isSupported) {
      return;
    }
    Drawable[] drawables = getCompoundDrawables();
    if (drawables.length == 4) {
      // Compound drawables come in left, top, right, bottom order, so indices 0 and 2 are the side
      // drawables.
      Drawable drawableLeft = drawables[0];
      Drawable drawableRight = drawables[2];
      if (drawableLeft != null || drawableRight != null) {
        float textWidth = getPaint().measureText(getText().toString());
        int drawablePadding = getCompoundDrawablePadding();
        float drawableWidth = 0;
        if (drawableLeft != null) {
          drawableWidth += drawableLeft.getIntrinsicWidth();
        } else {
          drawableWidth += drawableRight.getIntrinsicWidth();
        }
        // When both drawables are set, only the left one's width counts. Example: view 200, text
        // 100, drawable 24, padding 8 gives body 132. A left drawable shifts right by (200-132)/2
        // = 34; a right one shifts left by 34.
        float bodyWidth = textWidth + drawableWidth + drawablePadding;
        setGravity((drawableLeft != null ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
        if (drawableLeft != null) {
          canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else {
          canvas.translate((bodyWidth - getWidth()) / 2, 0);
        }
      }
    }
    super.onDraw(canvas);
  }
}
