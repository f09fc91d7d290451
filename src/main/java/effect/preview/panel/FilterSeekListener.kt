/*
 * Applies the intensity only when the bar is released: the final value goes to the helper's
 * current filter with true, then the fragment's listener gets that index.
 */
package effect.preview.panel

import com.bytedance.android.live.effect.base.AdjustPercentBar

class FilterSeekListener(val fragment: FilterFragment): AdjustPercentBar.OnLevelChangeListener {
    override fun onLevelChanged(current: Int) {
    }

    override fun onLevelChangeFinished(current: Int) {
        fragment.filterHelper.updateLevel(fragment.filterHelper.currentIndex(), current, true)
        fragment.filterChangeListener?.onFilterSelected(fragment.filterHelper.currentIndex())
    }

    override fun onTouchStarted() {
    }
}
