/*
 * Splits a fixed spacing across grid columns so every column loses the same width. The column is
 * the adapter position modulo spanCount, computed after position 0 is optionally skipped with zero
 * insets. The constructor leaves fromEnd and skipFirst false, so callers set those public fields
 * afterwards.
 */
package app.live.feed.drawer2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  public int spanCount;
  public boolean fromEnd;
  public int spacing;
  public boolean skipFirst;

  public GridSpacingDecoration(int spanCount, int spacing) {
    this.spanCount = spanCount;
    this.spacing = spacing;
    this.fromEnd = false;
    this.skipFirst = false;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (com.meituan.robust.PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 59266).isSupported) {
      return;
    }

    int position = parent.getChildAdapterPosition(view); // item position
    if (skipFirst) {
      if (position == 0) {
        outRect.set(0, 0, 0, 0);
        return;
      } else {
        // Shifting down puts the item after the skipped one in column 0.
        position--;
      }
    }
    int column = position % spanCount; // item column


    if (fromEnd) {
      // With spanCount 3 and spacing 30, columns get left and right of 30 and 10, 20 and 20, 10
      // and 30, so each loses 40 and outer edges get full spacing; the first row also gets a top
      // inset, and every item gets a bottom inset.
      outRect.left = spacing - column * spacing / spanCount;
      outRect.right = (column + 1) * spacing / spanCount;
      if (position < spanCount) {
        outRect.top = spacing;
      }
      outRect.bottom = spacing;
    } else {
      // With spanCount 3 and spacing 30, columns get left and right of 0 and 20, 10 and 10, 20 and
      // 0, so each loses 20 and outer edges stay flush; only rows after the first get a top inset.
      outRect.left = column * spacing / spanCount;
      outRect.right = spacing - (column + 1) * spacing / spanCount;
      if (position >= spanCount) {
        outRect.top = spacing;
      }
    }

  }
}
