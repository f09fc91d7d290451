/*
 * Reports displays and taps of a toolbar download icon, and decides what a tap does based on login
 * state. onLoad and onClick each let PatchProxy handle the call first and return early if it does.
 * Otherwise both go through trackEvent, which sends the event name to DownloadEvents with the
 * DataCenter held since construction. A logged-out user's tap hands a builder-made value to the
 * user service's loadCurrentUser, after leaving full screen when in landscape. A logged-in user's
 * tap only posts RequestCode(0) on the EventBus.
 */
package app.live.interact.popup

import android.content.Context
import android.view.View
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import app.core.ServiceLocator
import app.events.EventBus
import app.live.seat.GiftEffectEvent
import app.live.uri.RequestCode
import app.video.download.DownloadEvents
import app.settings.util.SettingItem2
import app.user.model.GiftViewModelManager
import app.live.broadcast.toolbar.ToolbarManager3
import live.util2.LiveUtils

class DownloadIconPresenter (private val context: Context,private val dataCenter: DataCenter):
    ToolbarManager3.ToolbarListener {
    private fun trackEvent(event: String) {
        if (PatchProxy.proxy(
                arrayOf(event),
                this,
                changeQuickRedirect,
                false,
                53770
            ).isSupported
        ) {
            return
        }
        // The same two extras go with every event, so the show event sent from onLoad is also
        // tagged action_type=click.
        val extras: MutableMap<String, String> =
            LiveUtils.mapOfTwo(
                "is_vs", "1", "action_type", "click"
            ) as MutableMap<String, String>
        DownloadEvents.sendEvent(dataCenter, event, extras)
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 53769).isSupported) {
            return
        }
        trackEvent("download_icon_show")
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                53771
            ).isSupported
        ) {
            return
        }
        trackEvent("download_icon_click")
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin()) {
            // The key defaults to true, so when the DataCenter has no orientation entry the tap is
            // treated as portrait and full screen is left alone.
            if (!dataCenter.get("data_is_portrait", true)) {
                val videoContext = VideoContext.getVideoContext(context)
                if (videoContext.isFullScreen()) {
                    videoContext.exitFullScreen()
                }
                EventBus.getInstance().post(GiftEffectEvent(1, "Cache"))
            }
            // The user service is fetched again here; the builder is filled from SettingItem2's
            // follow text and image URL with level 0, then built once for the call.
            val user = ServiceLocator.getService(IUserService::class.java).user()
            val profileBuilder = GiftViewModelManager.newBuilder()
            profileBuilder.key = SettingItem2.getFollowText()
            profileBuilder.value = SettingItem2.getFollowImageUrl()
            profileBuilder.level = 0
            user.loadCurrentUser(
                context,
                profileBuilder.build()
            )
        } else {
            // Logged-in users skip the whole branch above, so nothing is loaded and no full-screen
            // change happens.
            EventBus.getInstance().post(RequestCode(0))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
