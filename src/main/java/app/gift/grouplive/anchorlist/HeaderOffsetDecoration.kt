/*
 * Adds a top gap above the first list item, and its height depends on the dialog's mode; all other
 * items get no offset.
 */
package app.gift.grouplive.anchorlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.dpToPxInt

class HeaderOffsetDecoration constructor(
  val fragment: GroupLiveAnchorDialog
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // set margin for first item
    if (parent.getChildLayoutPosition(view) == 0) {
      // PK mode is checked before single-live mode, so 88dp wins if both are true. Any other mode
      // gets 68dp.
      if (fragment.isPkMode()) {
        outRect.top = 88.dpToPxInt()
      } else if (fragment.isSingleLiveMode()) {
        outRect.top = 46.dpToPxInt()
      } else {
        outRect.top = 68.dpToPxInt()
      }
    }
  }

}
