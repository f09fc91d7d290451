/*
 * Writes the danmaku debug switch state straight into LiveSettingKeys2.DANMAKU_DEBUG_ENABLED as a
 * Boolean each time it changes.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DanmakuDebugToggleListener : CompoundButton.OnCheckedChangeListener {
    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Returns early when PatchProxy reports the call as supported, leaving the setting
        // untouched.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37174).isSupported) return
        LiveSettingKeys2.DANMAKU_DEBUG_ENABLED.set(isChecked)
    }
}
