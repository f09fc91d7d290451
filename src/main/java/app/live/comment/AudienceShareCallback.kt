/*
 * Runs after the server accepts an audience-share change, and only then saves the chosen value to
 * the LIVE_SETTING_AUDIENCE_SHARE_OPEN preference. The incoming event itself is not read.
 */
package app.live.comment

import app.broadcast.resolution.ResolutionEvent
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class AudienceShareCallback : (ResolutionEvent) -> Unit {
    /**
     * 切换后的开关值
     */
    private val checked: Boolean

    constructor(new: Boolean) {
        this.checked = new
    }

    override fun invoke(event: ResolutionEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 43844).isSupported) return
        // The stored value is the one captured at construction. For example, it is false when the
        // user switched sharing off.
        LiveSettingKeys2.LIVE_SETTING_AUDIENCE_SHARE_OPEN.setValue(checked)
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
