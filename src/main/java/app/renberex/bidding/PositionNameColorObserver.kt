/*
 * Recolors one name view through PositionNameTv.setThemeColor each time the observed theme
 * delivers a colorMicBG value.
 */
package app.renberex.bidding

import androidx.lifecycle.Observer
import app.live.model3.VoiceLiveTheme
import com.bytedance.android.live.renberex.view.PositionNameTv

/**
 * Observer for VoiceLiveTheme changes that updates the name view color.
 */
class PositionNameColorObserver<T>(
    val nameView: PositionNameTv
) : Observer<VoiceLiveTheme> {
    override fun onChanged(theme: VoiceLiveTheme?) {
        theme?.let {
            // A null theme, or a colorMicBG that is null or empty, skips the call and leaves the
            // view's current color in place.
            if (!it.colorMicBG.isNullOrEmpty()) {
                PositionNameTv.setThemeColor(nameView, it.colorMicBG)
            }
        }
    }
}
