/*
 * Success callback for the singer-camera switch. It stores the new state, then posts an IntParam
 * event carrying 2 when enabled or 3 when disabled, and finally logs the switch. Because of this
 * order, the stored value is already updated when the event is posted. None of this runs when the
 * request fails.
 */
package app.live.interact.scene

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.events.EventBus
import app.link.event.LinkLogger
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.event.IntParam
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.functions.Consumer

class KtvCameraUpdateConsumer(
    val isChecked: Boolean
) : Consumer<ApiResponse3<Void>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: ApiResponse3<Void>?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 24499).isSupported) {
            return
        }
        LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA.setValue(isChecked)
        EventBus.getInstance().post(
            IntParam(
                if (isChecked) {
                    2
                } else {
                    3
                }
            )
        )
        LinkLogger.logKtvCameraSwitch(isChecked)
    }
}
