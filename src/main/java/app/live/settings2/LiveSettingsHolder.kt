/*
 * Holds one eagerly built LiveSettingsHolder, exposed to Java as getInstance, plus the patch hook
 * slot.
 */
package app.live.settings2

import com.meituan.robust.ChangeQuickRedirect

class LiveSettingsHolder {
    companion object {
        @get:JvmName("getChangeQuickRedirect")
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @get:JvmName("getInstance")
        val instance: LiveSettingsHolder = LiveSettingsHolder()
    }
}
