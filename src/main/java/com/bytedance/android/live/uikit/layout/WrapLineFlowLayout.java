/*
 * Arranges child views left to right in rows, starting a new row when a child's measured width
 * exceeds the room left on the current row, and can center each row horizontally. onMeasure does
 * all the placement: it measures each child, stores its top-left corner in that child's
 * WrapLayoutParams, and sizes the container from the summed row heights. onLayout only reads those
 * stored corners, so it relies on a preceding measure pass over the same children. lineItems is
 * scratch state for one measure pass.
 */
package com.bytedance.android.live.uikit.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.uikit.R;

import java.util.ArrayList;

public class WrapLineFlowLayout extends ViewGroup {
  public int horizontalSpacing = 0;
  public int verticalSpacing = 0;
  public final boolean alignCenter;

  /**
   * Holds the params of the row being filled, only when alignCenter is set; it is cleared at the
   * start of each measure pass and on every wrap.
   */
  public final ArrayList<WrapLayoutParams> lineItems = new ArrayList<WrapLayoutParams>();

  public WrapLineFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    TypedArray array =
      context.obtainStyledAttributes(attrs, R.styleable.WrapLineFlowLayout, 0, 0);
    this.horizontalSpacing = array.getDimensionPixelOffset(R.styleable.WrapLineFlowLayout_hSpacing, 0);
    this.verticalSpacing = array.getDimensionPixelOffset(R.styleable.WrapLineFlowLayout_vSpacing, 0);
    this.alignCenter = array.getBoolean(R.styleable.WrapLineFlowLayout_alignCenter, false);
    array.recycle();
    // Negative spacing from XML is clamped to zero, matching the Math.max in both setters.
    if (this.horizontalSpacing < 0) {
      this.horizontalSpacing = 0;
    }
    if (this.verticalSpacing < 0) {
      this.verticalSpacing = 0;
    }
  }

  public void setItemSpacing(int spacing) {
    this.horizontalSpacing = Math.max(spacing, 0);
    requestLayout();
  }

  public void setLineSpacing(int spacing) {
    this.verticalSpacing = Math.max(spacing, 0);
    requestLayout();
  }

  @Override
  public boolean checkLayoutParams(LayoutParams p) {
    return p instanceof WrapLayoutParams;
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new WrapLayoutParams(getContext(), attrs);
  }

  @Override
  public LayoutParams generateLayoutParams(LayoutParams p) {
    // Only width and height are copied; left and top start at zero until the next measure pass
    // sets them.
    return new WrapLayoutParams(p.width, p.height);
  }

  @Override
  public LayoutParams generateDefaultLayoutParams() {
    return new WrapLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      WrapLayoutParams lp =  (WrapLayoutParams) child.getLayoutParams();
      int left = lp.left;
      int top = lp.top;
      // The stored corners already include padding and centering offsets, so they are used as-is
      // relative to this view.
      child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
    int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
    int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
    int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
    int currentLineTop = getPaddingTop();
    int maxLineHeight = 0;
    // With no width limit, contentWidth ends up non-positive, so every child takes the zero-size
    // branch below and this view measures zero wide.
    if (measureWidthMode == MeasureSpec.UNSPECIFIED) {
      maxWidth = 0;
    }
    int paddingLeft = getPaddingLeft();
    int contentWidth = maxWidth - getPaddingLeft() - getPaddingRight();
    // Room left on the current row; each child subtracts its width plus horizontalSpacing.
    // Example: contentWidth 100, spacing 10, children 40 and 45 leave 50, then -5, so the next
    // child wraps.
    int currentLineWidth = contentWidth;
    int span = paddingLeft;
    int spaceUsed;

    int childCount = getChildCount();
    lineItems.clear();
    for (int index = 0; index < childCount; index++) {
      View child = getChildAt(index);
      WrapLayoutParams lp = (WrapLayoutParams) child.getLayoutParams();
      if(contentWidth <= 0) {
        child.measure(
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        );
        lp.left = paddingLeft;
        lp.top = currentLineTop;
        continue;
      }

      int widthSpec;
      if (lp.width == LayoutParams.MATCH_PARENT) {
        // Fills exactly what remains of the current row, so it never triggers a wrap itself.
        widthSpec = MeasureSpec.makeMeasureSpec(currentLineWidth, MeasureSpec.EXACTLY);
      } else if (lp.width == LayoutParams.WRAP_CONTENT) {
        widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
      } else {
        widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
      }

      int heightSpec;
      // MATCH_PARENT height is treated like WRAP_CONTENT, letting the child choose its own height.
      if (lp.height == LayoutParams.WRAP_CONTENT || lp.height == LayoutParams.MATCH_PARENT) {
        heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      } else {
        heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
      }

      child.measure(widthSpec, heightSpec);

      if (child.getMeasuredWidth() > currentLineWidth) {
        // When the row so far has zero height (for example, the first child is already too wide),
        // top does not advance, so no empty row is inserted.
        currentLineTop += maxLineHeight > 0 ? maxLineHeight + verticalSpacing : 0;
        // Shifts the finished row right by half its leftover room; leftover 30 moves each item 15
        // pixels.
        if (alignCenter && currentLineWidth > 1 && !lineItems.isEmpty()) {
          int moreR = currentLineWidth / 2;
          for (WrapLayoutParams item : lineItems) {
            item.left += moreR;
          }
        }
        lineItems.clear();
        currentLineWidth = contentWidth;
        maxLineHeight = 0;
        span = paddingLeft;
      }

      lp.left = span;
      lp.top = currentLineTop;
      if (alignCenter) {
        lineItems.add(lp);
      }
      spaceUsed = horizontalSpacing + child.getMeasuredWidth();
      span += spaceUsed;
      currentLineWidth -= spaceUsed;
      if (child.getMeasuredHeight() > maxLineHeight) {
        maxLineHeight = child.getMeasuredHeight();
      }
    }

    // The last row is never closed by a wrap, so it is centered here.
    if (alignCenter && currentLineWidth > 1 && !lineItems.isEmpty()) {
      int moreR = currentLineWidth / 2;
      for (WrapLayoutParams item : lineItems) {
        item.left += moreR;
      }
    }
    // The last row adds its height with no trailing vertical spacing.
    if (maxLineHeight > 0) {
      currentLineTop += maxLineHeight;
    }

    // EXACTLY keeps the given height; AT_MOST caps the content height at the given size.
    if (measureHeightMode == MeasureSpec.UNSPECIFIED) {
      maxHeight = currentLineTop + getPaddingBottom();
    } else if (measureHeightMode == MeasureSpec.AT_MOST) {
      maxHeight = Math.min(maxHeight, currentLineTop + getPaddingBottom());
    }
    setMeasuredDimension(maxWidth, maxHeight);
  }

  /**
   * Carries each child's computed position from onMeasure to onLayout.
   */
  public static class WrapLayoutParams extends LayoutParams {
    public int left;
    public int top;

    public WrapLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public WrapLayoutParams(int width, int height) {
      super(width, height);
    }
  }
}
