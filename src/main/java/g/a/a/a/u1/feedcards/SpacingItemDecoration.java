/*
 * Adds spacing around staggered-grid feed cards: each card gets 1.5dp on the left and right and a
 * top gap of 1.5dp, or 1dp if it is full span, or 0 if it is hidden and not full span. Cards in
 * the first row also get firstRowOffset added on top.
 */
package g.a.a.a.u1.feedcards;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.util.ScreenUtils2;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	public boolean firstItemFullSpan = false;
	public int firstRowOffset;

	public SpacingItemDecoration(int firstRowOffset) {
		this.firstRowOffset = firstRowOffset;
	}
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int verticalMargin = view.getVisibility() == View.VISIBLE ? ScreenUtils2.dpToPxInt(1.5f) : 0;
		final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
		boolean fullSpan = params instanceof StaggeredGridLayoutManager.LayoutParams
				? ((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan() : false;

		if (fullSpan) {
			verticalMargin = ScreenUtils2.dpToPxInt(1.0f);
		}

		int postion = parent.getChildAdapterPosition(view);
		if (postion == 0) {
			// This value is refreshed only when item 0 is measured, and position 1 reads it. For
			// example, a full-span item 0 leaves position 1 with only its own 1.5dp gap.
			this.firstItemFullSpan = fullSpan;
		}

		// The first row gets the extra top offset; the second item is in it only when the first is not full span.
		if (postion == 0 || (postion == 1 && firstItemFullSpan == false)) {
			verticalMargin = firstRowOffset + verticalMargin;
		}
		int horizontalMargin = ScreenUtils2.dpToPxInt(1.5f);
		outRect.set(horizontalMargin, verticalMargin, horizontalMargin, 0);
	}
}
