/*
 * Lets the single ellipsizing TextView in a horizontal, exact-width row shrink so that its
 * siblings fit. Each visible child is first measured against the full width, and the widths plus
 * horizontal margins are summed. Any overflow is taken from the TextView's max width before the
 * normal LinearLayout pass. A weighted child or a second ellipsized TextView cancels the shrink.
 */
package com.bytedance.android.livesdk.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EllipsizeLayout extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  public EllipsizeLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // When the patch proxy handles the call, measuring is left entirely to it.
    if (PatchProxy.proxy(new Object[] {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 56419).isSupported) {
      return;
    }
    int skipShrink = 1;
    boolean exactHorizontal = getOrientation() == 0 && View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824;
    if (exactHorizontal) {
      int totalWidth = 0;
      TextView ellipsizedView = null;
      boolean abort = false;
      // Gives up when a weighted child or a second ellipsized TextView is found.
      for (int index = 0; index < getChildCount() && !abort; index++) {
        View childAt = getChildAt(index);
        if (!(childAt == null || childAt.getVisibility() == 8)) {
          if (childAt instanceof TextView) {
            TextView childText = (TextView) childAt;
            if (childText.getEllipsize() != null) {
              if (ellipsizedView == null) {
                // Clears the cap set by an earlier pass so that the text is measured at its
                // natural width.
                childText.setMaxWidth(Integer.MAX_VALUE);
                ellipsizedView = childText;
              } else {
                abort = true;
              }
            }
          }
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
          abort |= layoutParams.weight > 0.0f;
          // Used width is passed as zero, so each child is measured as if it were alone in the
          // row.
          measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
          totalWidth += childAt.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        }
      }
      if (!(abort | (ellipsizedView == null || totalWidth == 0))) {
        skipShrink = 0;
      }
      int size = View.MeasureSpec.getSize(widthMeasureSpec);
      // Shrink the ellipsized TextView so that all children fit the exact width.
      if (skipShrink == 0 && totalWidth > size) {
        // Example: with a row of 300, children totalling 360 and text 150 wide, the max width
        // becomes 90; it is clamped at 0 when the excess is larger.
        int measuredWidth = ellipsizedView.getMeasuredWidth() - (totalWidth - size);
        TextView target = ellipsizedView;
        if (measuredWidth < 0) {
          measuredWidth = 0;
        }
        target.setMaxWidth(measuredWidth);
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
