/*
 * Sends tracking events when watching a recording finishes, either successfully or with a failure
 * reason. Events carry the room's stream type as live_type when a room is given, and an
 * orientation flag read from the app context's current configuration.
 */
package app.recorder.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.common.util.LiveTypeHelper
import app.common.util.ScreenUtils2
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.recorder.state.RecordTask
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class WatchRecordReporter(
    center: DataCenter?,
    @JvmField val room: Room?,
    recordTask: RecordTask?
) {

    fun reportFinishSuccess() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 35033).isSupported) {
            return
        }
        // Both keys are filled only when room is non-null, so a null room sends an empty map.
        val map = HashMap<String, String>()
        room?.also {
            map["live_type"] = LiveTypeHelper.typeToString(it.getStreamType())
            // "0" means portrait and "1" anything else, including an unknown orientation.
            map["room_orientation"] = if (isPortrait()) "0" else "1"
        }
        EventTracker.getInstance().sendLog(
            "livesdk_watched_record_finish_success",
            map,
            Room::class.java,
            EventParams::class.java
        )
    }
    /**
     * Returns true only when context, resources and configuration are all present and orientation
     * is 1, Android's portrait value; any missing piece counts as not portrait.
     */
    fun isPortrait(): Boolean {
        var isPortrait = false;
        val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 35034);
        if (proxy.isSupported) {
            return proxy.result as Boolean;
        }
        val context: Context? = ScreenUtils2.getContext();
        if (context != null) {
            val resource: Resources? = context.getResources();
            if (resource != null) {
                val configuration: Configuration? = resource.getConfiguration();
                if (configuration != null && configuration.orientation == 1) {
                    isPortrait = true;
                }
            }
        }
        return isPortrait;
    }

    fun reportFinishFailure(reason: String) {
        if (PatchProxy.proxy(arrayOf<Any>(reason), this, changeQuickRedirect, false, 35035).isSupported) {
            return;
        }

        val map = HashMap<String, String>()
        room?.also {
            map["live_type"] = LiveTypeHelper.typeToString(it.getStreamType())
        }
        // Unlike the success event, orientation and reason are sent even when room is null.
        map["room_orientation"] = if (isPortrait()) "0" else "1"
        map["reason"] = reason
        EventTracker.getInstance().sendLog(
            "livesdk_watched_record_finish_fail",
            map,
            Room::class.java,
            EventParams::class.java
        )
    }

    companion object {
        @JvmField
        var `changeQuickRedirect`: ChangeQuickRedirect? = null
    }
}
