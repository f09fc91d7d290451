package app.live.more

import android.content.Context
import android.os.Bundle
import app.core.ServiceManager
import app.live.shop.IFlashShopService

/**
 * The profile card's flash shop entry (the card's flash shop button, type 8): shows the card
 * user's flash shop for this room through the flash shop service.
 */
class ProfileMoreDialog(
    private val context: Context,
    private val roomId: Long,
    private val anchorId: Long,
    private val toUserId: Long,
    private val source: String?
) {
    fun show() {
        val bundle = Bundle()
        bundle.putString("target_id", toUserId.toString())
        bundle.putLong("click_time", System.currentTimeMillis())
        bundle.putLong("room_id", roomId)
        bundle.putLong("anchor_id", anchorId)
        bundle.putString("source", source ?: "")
        ServiceManager.getService(IFlashShopService::class.java).openFlashShop(context, bundle)
    }
}
