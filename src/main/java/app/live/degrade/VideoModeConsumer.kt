/*
 * Rx consumer that maps a MediaType into the widget's videoModeCell as CheckData. The cell gets
 * true for VIDEO and false for any other mode, and nothing is set if the view model is missing.
 */
package app.live.degrade

import com.bytedance.android.live.renberex.voicechat.VoiceFenneVanPermissionCheckWidget
import app.renberex.ktv.videomode.MediaType
import app.permission.data.CheckData
import io.reactivex.functions.Consumer

class VideoModeConsumer internal constructor(private val widget: VoiceFenneVanPermissionCheckWidget) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // A null or non-MediaType value makes this cast throw before any cell is updated.
        val mode = value as MediaType
        if (mode == MediaType.VIDEO) {
            VoiceFenneVanPermissionCheckWidget.getPermissionViewModelFrom(widget)?.videoModeCell
                ?.value = CheckData(true)
            return
        }
        VoiceFenneVanPermissionCheckWidget.getPermissionViewModelFrom(widget)?.videoModeCell
            ?.value = CheckData(false)
    }
}
