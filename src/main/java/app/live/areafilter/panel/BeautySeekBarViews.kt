package app.live.areafilter.panel

import android.view.View
import com.bytedance.android.live.effect.base.AdjustPercentBar

/** The reset view and the seek bar of the dialog that hosts a beauty control panel (SmallItemBeautyDialog). */
class BeautySeekBarViews(
    @JvmField val resetView: View?,
    @JvmField val seekBar: AdjustPercentBar?
)
