/*
 * Keeps the dialog's summed scroll offset current and refreshes its split line on every scroll and
 * on every scroll-state change.
 */
package app.gift.grouplive.anchorlist

import androidx.recyclerview.widget.RecyclerView

class ScrollListener constructor(
  val fragment: GroupLiveAnchorDialog
) : RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    fragment.updateSplitLine()
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    // Adding dy sums vertical movement; for example, scrolls of 30 then -10 raise the offset by
    // 20. The offset is updated before updateSplitLine, so that call sees the new value.
    fragment.scrollOffset += dy
    fragment.updateSplitLine()
  }

}
