package app.live.areafilter.layout

import android.view.View
import com.bytedance.android.live.effect.base.AdjustPercentBar
import effect.ui.bar.EffectSession

/**
 * The views and item layouts a beauty control panel works with when a host page places it
 * (BeautyFragment): the host's reset view and seek bar, the layout of a beauty item and the layout
 * of an item that opens to its children, and the effect session the panel belongs to.
 */
class BeautyLayoutConfig(
    @JvmField val resetView: View?,
    @JvmField val seekBarView: AdjustPercentBar?,
    @JvmField val layoutId: Int,
    @JvmField val largeLayoutId: Int
) {
    @JvmField
    var session: EffectSession? = null
}
