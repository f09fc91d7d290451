/*
 * Caps the width this LinearLayout is measured with at maxWidth, then lets normal LinearLayout
 * measuring run on the capped spec; zero or a negative maxWidth leaves measuring unchanged.
 */
package com.bytedance.android.live.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaxWidthLinearLayout extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  public int maxWidth;

  public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 10384).isSupported) {
      return;
    }
    if (maxWidth > 0) {
      int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      // Only a larger size is reduced, and the original mode is kept: an EXACTLY 800 spec with
      // maxWidth 600 becomes EXACTLY 600, while a 400 spec is left alone.
      if (measuredWidth > maxWidth) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setMaxWidth(int maxWidth) {
    this.maxWidth = maxWidth;
  }
}
