/*
 * Draws a drawable divider under the items of a RecyclerView, inset by left and right margins read
 * from dimension resources. getItemOffsets reserves the divider's intrinsic height below each
 * item. onDraw paints into that gap for every child but the last, following each child's
 * translationY.
 */
package clickable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import support.core.view.ViewHelper;

public class CommentDividerDecoration extends RecyclerView.ItemDecoration {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Reused for each child's decorated bounds in onDraw.
   */
  public final Rect bounds = new Rect();

  public Drawable divider;
  public int leftMargin;
  public int rightMargin;

  public CommentDividerDecoration(Context context, int dividerId) {
    divider = context.getResources().getDrawable(dividerId);
    this.leftMargin = context.getResources()
        .getDimensionPixelOffset(R.dimen.comment_decoration_left_margin);
    this.rightMargin = context.getResources()
        .getDimensionPixelOffset(R.dimen.comment_decoration_right_margin);
  }

  @Override
  public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent,
      RecyclerView.State state) {
    if (!PatchProxy.proxy(new Object[] {outRect, itemView, parent, state}, this, changeQuickRedirect, false, 131312)
        .isSupported) {
      // Every item, including the last, gets a bottom offset equal to the divider height.
      outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (PatchProxy.proxy(new Object[] {c, parent, state}, this, changeQuickRedirect, false, 131311)
        .isSupported) {
      return;
    }

    // Saved here and restored after the loop, so the clip applies only to the dividers.
    c.save();
    int left;
    int right;
    if (parent.getClipToPadding()) {
      // With clipping to padding, the range also excludes the padding and the canvas is clipped to
      // the padded area. For example, width 1080, padding 16 on each side and margins 60 and 0
      // give left 76 and right 1064.
      left = parent.getPaddingLeft() + this.leftMargin;
      right = parent.getWidth() - parent.getPaddingRight() - this.rightMargin;
      c.clipRect(left, parent.getPaddingTop(), right,
          parent.getHeight() - parent.getPaddingBottom());
    } else {
      left = this.leftMargin;
      right = parent.getWidth() - this.rightMargin;
    }

    int childCount = parent.getChildCount();
    // Stops before the last child, so no divider is drawn below it.
    for (int i = 0; i < childCount - 1; i++) {
      View child = parent.getChildAt(i);
      parent.getDecoratedBoundsWithMargins(child, this.bounds);
      // The bottom edge sits at the decorated bottom shifted by translationY, so the divider moves
      // with animated items; its top is that value minus the intrinsic height.
      int bottom = this.bounds.bottom + Math.round(ViewHelper.getTranslationY(child));
      int top = bottom - this.divider.getIntrinsicHeight();
      this.divider.setBounds(left, top, right, bottom);
      this.divider.draw(c);
    }

    c.restore();
  }
}
