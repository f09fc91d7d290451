/*
 * Defines the contract callers use to manage InteractTask items, query scores, send gifts, show
 * toasts and register listeners, plus a companion that locates the running implementation and
 * gates interaction. getService reaches the implementation through the InteractContext view model
 * registered under a fixed key. canInteract combines a current-user check with the settings
 * switches read by isGiftScoreEnabled.
 */
package live.lannolor

import app.event3.findViewModel
import app.sytato.platform.model.LinkPlayerInfo
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys

interface LannoLorService {

    fun dismiss()

    fun isEmpty(): Boolean

    fun removeItem(target: InteractTask)

    interface LannoLorListener {

        fun onChanged2(target: InteractTask)

        fun getCount(target: InteractTask): Int
    }

    fun queryScore(target: InteractTask, dataSource: String, callback: (score: Int) -> Unit)

    fun setInteractVisible(target: InteractTask, visible: Boolean = true)

    fun setListener(listener: LannoLorListener, append: Boolean = true)

    fun sendGift(userId: Long, score: Long, dataSource: String, block: (Int) -> Unit)

    fun showToast(text: String)

    companion object holder {
        // Returns null when no view model is registered under the key, when that view model is not
        // an InteractContext, or when its cell is null.
        fun getService(): LannoLorService? =
            (findViewModel("quick_interact_service") as? InteractContext)?.service?.value

        // Because && short-circuits, the settings are read only after the linked player's user id
        // equals the current user's id.
        fun canInteract(linkPlayerInfo: LinkPlayerInfo?): Boolean =
            linkPlayerInfo?.user?.id == KtvLinkHelper.getCurrentUserId() && isGiftScoreEnabled()

        // With isAnchor2 set only the gift score switch counts; otherwise quick interact must be enabled too.
        fun isGiftScoreEnabled(): Boolean =
            (LiveRoomViewModel.getOrCreate(null, 0L)?.isAnchor2?.value == true).let {
                if (it) LiveConfigSettingKeys.LIVE_NEW_GIFT_SCORE_INTERACT_VIEW.value
                else LiveConfigSettingKeys.LIVE_NEW_GIFT_SCORE_INTERACT_VIEW.value && LiveSettingKeys.LIVE_QUICK_INTERACT_ENABLE.value
            }
    }
}
