/*
 * When the seek bar reports changed progress, converts it to the selected sticker's value. It
 * applies that value on the beauty panel under the sticker's first param tag, or an empty tag if
 * there is none.
 */
package effect.ui.decor

import com.bytedance.android.live.effect.base.AdjustPercentBar
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectConstants
import app.accessibility.widget.sendAccessibilityEventDelayed
import effect.progressToValue

class SeekBarListener(
    private val fragment: BeautyControlFragment
) : AdjustPercentBar.OnProgressChangeListener {
    override fun onProgressChanging(progress: Int) {
    }

    override fun onProgressChanged(progress: Int) {
        // Without a selected sticker there is nothing to apply, so the change is dropped.
        if (fragment.selectedSticker == null) {
            return
        }
        EffectCenter.getInstance(fragment.scope).composer().applySticker(EffectConstants.BEAUTY_PANEL, fragment.selectedSticker!!, fragment.selectedSticker!!.getFirstParam()?.paramTag ?: "", (fragment.selectedSticker!!).progressToValue(progress))
        sendAccessibilityEventDelayed(fragment.accessibilityFocusView())
    }

    override fun onTrackingStarted() {
    }
}
