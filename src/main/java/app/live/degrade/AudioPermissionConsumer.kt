/*
 * Rx consumer that writes a Boolean audio permission into the widget's audioCell as CheckData,
 * with null counting as false.
 */
package app.live.degrade

import com.bytedance.android.live.renberex.voicechat.VoiceFenneVanPermissionCheckWidget
import app.permission.data.CheckData
import app.common.util.LocalTestUtils
import io.reactivex.functions.Consumer

class AudioPermissionConsumer internal constructor(private val widget: VoiceFenneVanPermissionCheckWidget) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val audioPermission = value as Boolean?
        if (!LocalTestUtils.isLocalTest()) {
            return
        }
        VoiceFenneVanPermissionCheckWidget.getPermissionViewModelFrom(widget)?.audioCell
            ?.value = CheckData(audioPermission == true)
    }
}
