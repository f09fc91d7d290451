package app.live.vsplayer.util

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.VsPlayerContext

object VsCollectEntranceChecker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isVsCollectEntranceEnabled(center: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(center), this, changeQuickRedirect, false, 54383)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // This is true only for a VS video room whose setting, converted to Int, is exactly 1. A
        // missing service or a null setting gives false.
        return VsPlayerContext.findByCenter(center)?.let {
            if (it.isVSVideo.value == true) {
                LiveSettingKeys.ENABLE_UPDATE_VS_COLLECT_ENTRANCE.value?.toInt() == 1
            } else {
                false
            }
        } ?: false
    }
}
