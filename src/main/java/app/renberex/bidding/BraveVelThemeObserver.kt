/*
 * Applies a voice-live theme's mic background colour to a countdown view each time the observed
 * theme changes, skipping null themes and null or empty colour values.
 */
package app.renberex.bidding

import androidx.lifecycle.Observer
import app.live.model3.VoiceLiveTheme
import com.bytedance.android.live.renberex.view.BraveVelCountDownView

class BraveVelThemeObserver(private val countDownView: BraveVelCountDownView): Observer<VoiceLiveTheme?> {
    override fun onChanged(theme: VoiceLiveTheme?) {
        theme?: return
        theme.colorMicBG?.let {
            if(it.isNotEmpty()) {
                countDownView?.updateTheme(it)
            }
        }
    }

}
