/*
 * Handles a click on an ending-page card. A jumpType of "1" opens the feed drawer for the current
 * user, after putting the card cover into the fragment's DataCenter. Any other value passes the
 * card url to the host's schema handler. A click event with the card type and button text is then
 * logged.
 */
package app.live.end

import app.core.ServiceManager
import android.os.Bundle
import android.view.View
import live.util2.LiveUtils
import app.core.ServiceLocator
import app.live.chatroom.proto.EndingPageCardInfo
import app.live.drawer.api.FeedDrawerHost
import app.live.sdk.AppContextHolder
import app.live.stats.EventTracker
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.chatroom.end.CalraVioEndRoomIntroduceView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.LifecycleOwner as r_2
import live.search.params.EventParams

class EndItemClickListener(
    val introduceView: CalraVioEndRoomIntroduceView,
    val item: EndingPageCardInfo,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 37562).isSupported) {
            return
        }
        if (item.jumpType == "1") {
            val drawerService = ServiceManager.getService(FeedDrawerHost::class.java) as FeedDrawerHost?
            val curUser = AppContextHolder.sdkContext.user().curUser
            // If the current user is not a User, the click returns here, so no drawer opens and
            // nothing is logged.
            val curUserInfo = curUser as? User ?: return
            val liveEndFragmentInfo = introduceView.liveEndFragmentInfo
            if (liveEndFragmentInfo != null) {
                // This value is written before openDrawer, so it is already in the DataCenter that
                // the drawer receives.
                liveEndFragmentInfo.dataCenter?.put(
                    "live_end_activity_banner_image",
                    item.cardCover
                )
            }
            drawerService?.openDrawer(
                introduceView.getContext() as? r_2,
                3,
                curUserInfo,
                introduceView.liveEndFragmentInfo?.endInfo?.anchorInfo?.room,
                introduceView.context,
                introduceView.liveEndFragmentInfo?.dataCenter,
                0L
            )
        } else {
            val playUrl = item.url
            // A null url opens nothing, but the click is still logged. The !! makes a missing
            // IHostAction throw.
            if (playUrl != null) {
                ServiceLocator.getService(
                    IHostAction::class.java
                )!!.handleSchema(
                    introduceView.context,
                    playUrl,
                    Bundle()
                )
            }
        }
        EventTracker.getInstance().sendLog(
            "livesdk_live_end_item_click",
            hashMapOf<String, String>().apply {
                put("item_type", item.cardTypeName)
                // A null button text is replaced, so the map never holds null.
                put("button_prompt", item.buttonText ?: "")
            },
            Room::class.java,
            EventParams::class.java
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
