/*
 * Rx consumer that writes a Boolean video permission into the widget's cameraCell as CheckData.
 * Null becomes false, and a missing view model skips the update.
 */
package app.live.degrade

import com.bytedance.android.live.renberex.voicechat.VoiceFenneVanPermissionCheckWidget
import app.permission.data.CheckData
import io.reactivex.functions.Consumer

class VideoPermissionConsumer internal constructor(private val widget: VoiceFenneVanPermissionCheckWidget) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val videoPermission = value as Boolean?
        VoiceFenneVanPermissionCheckWidget.getPermissionViewModelFrom(widget)?.cameraCell
            ?.value = CheckData(videoPermission == true)
    }
}
