package app.live.userinfo.follow

import android.content.Context
import com.bytedance.android.live.base.model.user.RoomOwner
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import room.userinfo.element.BaseMessageWidget
import app.navi.userinfo.context.api.ContextProvider

/**
 * User Information - Certification.
 *
 */
class UserInfoCertificationPresenter constructor(
    dataCenter: DataCenter,
    userInfoVM: ContextProvider
) : BaseMessageWidget(
    dataCenter,
    userInfoVM
) {

    var context: Context? = null

    /** Lets the certification badge show at all; on unless a caller turns it off. */
    var certificationEnabled = true

    override fun release() {
        super.release()
        context = null
    }

    /**
     * Keeps the context and, when the room's certification badge may show, sends its owner to the
     * element's showCertAnim channel, which binds and plays the animation.
     */
    fun showCertificationAnimation(context: Context?) {
        this.context = context
        if (shouldShowCertification()) {
            getCertifiedRoomOwner()?.let { userInfoVM.elementContext.showCertAnim.send(it) }
        }
    }

    /** Logs a tap on the certification badge while it is animating, with the badge type. */
    fun sendClickLabelEvent() {
        val owner = getCertifiedRoomOwner() ?: return
        val params = hashMapOf("EVENT_ORIGIN_FEATURE" to "TEMAI", "label_type" to owner.type.toString())
        EventTracker.getInstance().sendLog("livesdk_label_click", params, Room::class.java)
    }

    fun getCertifiedRoomOwner(): RoomOwner? {
        return getRoom()?.owner?.industryCertification?.room
    }

    val isUserCertEnabled: Boolean
        get() = LiveSettingKeys.LIVE_ROOM_USER_CERT.value.roomAnchorTabBrandAnimation && hasIndustryCertification()

    /**
     * Needs both an industry certification on the owner and the certificationEnabled flag.
     */
    fun hasIndustryCertification(): Boolean {
        return getRoom()?.owner?.industryCertification != null && certificationEnabled
    }

    /**
     * Any non-negative show interval enables the buy-at-ease badge, so an interval of 0 counts as
     * enabled.
     */
    val isBuyAtEaseEnabled: Boolean
        get() = LiveSettingKeys.LIVE_BUY_AT_EASE_SHOW_TIME_INTERVAL.value
            .toLong() >= 0 && hasIndustryCertification()

    fun isCertificationShowEnabled(): Boolean {
        // Reports the certification check when the setting is on, otherwise false.
        if (LiveSettingKeys.LIVE_CERTIFICATION_SHOW_ENABLE.value == 1) {
            return hasIndustryCertification()
        }
        return false
    }

    /**
     * Shows only when the anchor tab style setting is 0 and the owner type matches its enabled
     * flag: 106 for user cert, 101 for certification show, 109 for buy at ease.
     */
    fun shouldShowCertification(): Boolean {
        val owner: RoomOwner? = getCertifiedRoomOwner()
        return if (owner != null && LiveSettingKeys.LIVE_UP_LEFT_ANCHOR_TAB_SHOW_STYLE.value == 0 &&
            (isUserCertEnabled && owner.type == 106 ||
                    isCertificationShowEnabled() && owner.type == 101 ||
                    isBuyAtEaseEnabled && owner.type == 109)
        ) {
            true
        } else false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
