/*
 * Reports digg-widget trigger events through Spm, packing the trigger reason and several state
 * flags into a single "info" argument.
 */
package app.live.doublelike

import app.core.ServiceLocator
import g.a.a.n.util.report
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.logsdk.format.Spm
import digg.config.DiggSettings

/**
 * 点赞组件触发信息日志（区分主播/观众）
 */
object DiggTracker {

    fun logDiggTrigger(
        spm: String,
        triggerReason: String,
        isAnchor: Boolean,
        isVertical: Boolean,
        diggShow: Boolean,
        room: Room?
    ) {
        // The login state, the room's enableDigg and the audience setting are all read at the
        // moment of the call. A null room or auth status is printed as null.
        val info =
            "$triggerReason, Anchor:$isAnchor, Portrait:$isVertical, isLogin:${ServiceLocator.getService(
                IUserService::class.java
            ).user().isLogin}, RoomEnable:${room?.roomAuthStatus?.enableDigg}, DiggHide:$diggShow, SettingEnable:${DiggSettings.isAudienceDiggAbTestEnabled()}"
        reportEvent(spm, info)
    }

    /**
     * The report is always tagged DiggWidget, whatever spm the caller passes.
     */
    fun reportEvent(spm: String, info: String) {
        Spm.obtain(spm).addArg(DIGG_INFO, info).report("DiggWidget")
    }

    private const val DIGG_INFO = "info"

}
