/*
 * Produces the click listener for the rank list. Each invoke builds a new listener which, on
 * click, opens the guest contribution rank list for the room currently held in the room view's
 * context.
 */
package app.ktv.room.ui

import android.content.Context
import android.view.View
import app.core.ServiceLocator
import app.logging.LogUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class RankListClickSupplier(
    @JvmField val roomView: KtvSingRoomView,
    @JvmField val context: Context
) : () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener {
        val result: PatchProxyResult = PatchProxy.`proxy`(arrayOf<Any>(), this, changeQuickRedirect, false, 78897)
        if (result.`isSupported`) {
            return result.result as View.OnClickListener
        }
        return object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View?) {
                if (PatchProxy.`proxy`(arrayOf(view), this, changeQuickRedirect, false, 78896).`isSupported`) {
                    return
                }
                // If there is no current room, the click does nothing.
                val room = roomView.roomContext?.currentRoom?.value ?: return
                // In clean-screen mode the list is refused and an error is logged instead.
                if (roomView.isCleanScreenModeEligible()) {
                    LogUtils.error("KtvRoomView", "reject show showLynxGuestContributionRankList for pure clean mode")
                    return
                }
                // If the controller or its online user info is missing, an empty User is passed,
                // so the call is still made.
                ServiceLocator.getService<IInteractService>(IInteractService::class.java)
                        .showLynxGuestContributionRankList(context, roomView.ktvController?.onlineUserInfo ?: User(), room)
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
