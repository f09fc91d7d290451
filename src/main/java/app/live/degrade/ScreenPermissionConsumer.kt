/*
 * Rx consumer that writes a Boolean screen-cast flag into the widget's screenCell as CheckData.
 * Null becomes false, and a missing view model skips the update.
 */
package app.live.degrade

import com.bytedance.android.live.renberex.voicechat.VoiceFenneVanPermissionCheckWidget
import app.permission.data.CheckData
import io.reactivex.functions.Consumer

class ScreenPermissionConsumer internal constructor(private val widget: VoiceFenneVanPermissionCheckWidget) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val screencast = value as Boolean?
        VoiceFenneVanPermissionCheckWidget.getPermissionViewModelFrom(widget)?.screenCell
            ?.value = CheckData(screencast == true)
    }
}
