package app.live.vsplayer.util

import android.app.Activity
import android.content.Context
import android.view.View
import app.common.util.TimeUtils2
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

    /**
     * After a successful collect: unless the collect popup was already shown today (the last
     * showing was yesterday or earlier), remembers today and posts [VsCollectPopup] on [view], so
     * it shows above the collect button once the view is laid out. [scene] keeps one record per
     * caller ("" for the collect widget).
     */
    fun checkYesterdayAndSchedule(view: View?, activity: Activity, scene: String) {
        view ?: return
        val prefs = activity.getSharedPreferences("vs_collect_popup", Context.MODE_PRIVATE)
        val key = "last_show_time$scene"
        if (TimeUtils2.isToday(prefs.getLong(key, 0L))) {
            return
        }
        prefs.edit().putLong(key, System.currentTimeMillis()).apply()
        view.post(VsCollectPopup(activity, view))
    }
}
