/*
 * Builds and sends analytics events for the digital avatar flow during audience connection. Every
 * event method creates a fresh string map and calls addCommonParams to fill in the shared keys:
 * scene, connection type, whether the current user has a song order list, and user role. It then
 * adds its own keys and passes the map to EventTracker under a fixed event name. Most methods
 * first call PatchProxy and return early, sending nothing, when it reports the call as supported.
 * The only shared state is changeQuickRedirect.
 */
package app.live.avatar

import app.core.ServiceLocator
import app.link.event.LinkLogger
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.stats.EventTracker
import app.renberex.ktv.videomode.MediaType
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams

/**
 * 数字人对麦相关埋点上报
 */
object KtvAnalytics {

    /**
     * 点击选择数字人形象模式
     */
    fun reportAvatarSelection(isAnchor: Boolean, isReset: Boolean, item: String) {
        // Booleans are passed to PatchProxy as bytes 1 or 0. If the result is supported, the event
        // is skipped entirely.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isAnchor) 1 else 0).toByte(), (if (isReset) 1 else 0).toByte(), item),
                this, changeQuickRedirect, false, 16715
            ).isSupported
        ) {
            return
        }

        val params = mutableMapOf<String, String>()
        addCommonParams(params, isAnchor)
        // A reset call gives request_page=reset; anything else gives request_page=panel.
        params["request_page"] = if (isReset) "reset" else "panel"
        params["avatar_selection"] = item

        // Common keys are written first, so the event-specific keys set after them win on any
        // clash.
        EventTracker.getInstance()
            .track("livesdk_anchor_audinece_connection_avatar_set_mode_click", params, EventParams::class.java, Room::class.java)

    }

    /**
     * 数字人形象模式选择面板展示
     */
    fun logModeShow(isAnchor: Boolean, isReset: Boolean) {
        // This method has no PatchProxy check, so it always builds and sends the event.
        val params = mutableMapOf<String, String>()
        addCommonParams(params, isAnchor)
        params["request_page"] = if (isReset) "reset" else "panel"

        EventTracker.getInstance()
            .track("livesdk_anchor_audinece_connection_avatar_set_mode_show", params, EventParams::class.java, Room::class.java)
    }

    /**
     * 点击数字人形象入口
     */
    fun logAvatarEntranceClick(isAnchor: Boolean) {
        val params = mutableMapOf<String, String>()
        addCommonParams(params, isAnchor)

        EventTracker.getInstance()
            .track("livesdk_anchor_audinece_connection_avatar_entrance_click", params, EventParams::class.java, Room::class.java)
    }

    /**
     * 点击关闭数字人形象
     */
    fun logAvatarCloseClick(isAnchor: Boolean) {
        val params = mutableMapOf<String, String>()
        addCommonParams(params, isAnchor)

        EventTracker.getInstance()
            .track("livesdk_anchor_audinece_connection_avatar_close_click", params, EventParams::class.java, Room::class.java)
    }

    /**
     * 点击重置按钮
     */
    fun reportModelReset(isAnchor: Boolean, requestPage: String) {
        // The caller supplies request_page directly instead of deriving it from a boolean as the
        // mode methods do.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isAnchor) 1 else 0).toByte(), requestPage),
                this, changeQuickRedirect, false, 16718
            ).isSupported
        ) {
            return
        }

        val params = mutableMapOf<String, String>()
        addCommonParams(params, isAnchor)
        params["request_page"] = requestPage

        EventTracker.getInstance()
            .track("livesdk_anchor_audinece_connection_avatar_model_reset_click", params, EventParams::class.java, Room::class.java)

    }

    /**
     * 数字人模型耗时
     */
    fun reportModelDuration(isAnchor: Boolean, duration: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isAnchor) 1 else 0).toByte(), duration),
                this, changeQuickRedirect, false, 16722
            ).isSupported
        ) {
            return
        }

        val params = mutableMapOf<String, String>()
        addCommonParams(params, isAnchor)
        // The duration is sent as a plain decimal string, so 1500 becomes "1500". No unit
        // conversion happens here.
        params["duration"] = duration.toString()

        EventTracker.getInstance()
            .track("livesdk_anchor_audinece_connection_avatar_model_duration", params, EventParams::class.java, Room::class.java)

    }

    /**
     * 点击选择对麦/唱歌类型
     */
    fun reportSetMode(isAnchor: Boolean, singMode: MediaType, isNewAvatarUser: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isAnchor) 1 else 0).toByte(), singMode, (if (isNewAvatarUser) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 16725
            ).isSupported
        ) {
            return
        }

        val params = mutableMapOf<String, String>()
        addCommonParams(params, isAnchor)
        // This is set after addCommonParams, so it replaces any guest_connection_type that
        // LinkLogger wrote.
        params["guest_connection_type"] = "live_chat"

        // As an expression, this when must cover every MediaType, so adding a new type requires a
        // branch here.
        val modeStr = when (singMode) {
            MediaType.AUDIO -> "voice"
            MediaType.VIDEO -> "video"
            MediaType.DIGIT_AVATAR -> "avatar"
        }

        params["selection"] = modeStr

        // The new-user flag is only sent for the avatar mode. VIDEO gives selection=video with no
        // is_new_avatar_user key, while DIGIT_AVATAR with isNewAvatarUser=true adds
        // is_new_avatar_user=1.
        if (singMode == MediaType.DIGIT_AVATAR) {
            params["is_new_avatar_user"] = if (isNewAvatarUser) "1" else "0"
        }

        EventTracker.getInstance()
            .track("livesdk_anchor_audinece_connection_set_mode_click", params, EventParams::class.java, Room::class.java)

    }

    /**
     * 添加公共参数
     */
    fun addCommonParams(params: MutableMap<String, String>, isAnchor: Boolean) {
        // If PatchProxy reports the call as supported, the map is returned untouched and the
        // caller still sends its event without the common keys.
        if (PatchProxy.proxy(
                arrayOf<Any?>(params, (if (isAnchor) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 16719
            ).isSupported
        ) {
            return
        }

        val liveScene = KtvLinkHelper.getCurrentScene()
        val ktvList = KtvLinkHelper.getKtvOrderListForUser(
            ServiceLocator.getService(IUserService::class.java).user().currentUserId
        )
        // isOrdered is true only when the current user's order list is non-null and has at least
        // one entry.
        val isOrdered = !ktvList.isNullOrEmpty()

        LinkLogger.putLiveType(params, liveScene)
        LinkLogger.putGuestConnectionType(params, liveScene, isOrdered)
        LinkLogger.putLiveAndFunctionType(params, liveScene, null)

        // The role is written last, so it overrides any user_type set by the LinkLogger calls.
        params["user_type"] = if (isAnchor) "anchor" else "guest"
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
}
