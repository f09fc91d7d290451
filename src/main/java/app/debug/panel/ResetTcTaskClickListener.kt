/*
 * Replaces both tc-task maps with new empty HashMaps instead of clearing them in place, and only
 * then finishes the host activity.
 */
package app.debug.panel

import android.view.View
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Reset saved tc-task statistics and finish the debug host activity. */
class ResetTcTaskClickListener(@JvmField val host: DebugPanelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 37172).isSupported) return
        // The time map holds Double values and the state map holds Boolean values. Both are
        // written before finish() runs.
        LiveSettingKeys2.TC_TASK_TIME_RECORD_MAP.set(HashMap<String, Double>())
        LiveSettingKeys2.TC_TASK_STATE_RECORD_MAP.set(HashMap<String, Boolean>())
        host.hostActivity.finish()
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
