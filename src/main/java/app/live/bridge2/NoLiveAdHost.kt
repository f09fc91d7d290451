package app.live.bridge2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.live.dialog.LifeComponentCallback
import app.live.hostapi.ad.ICommerceComponentCallback
import app.live.hostapi.ad.ILiveAdAnchorView
import app.live.hostapi.ad.ILiveAdCardWindow
import app.live.hostapi.ad.ILiveAdItem
import app.live.hostapi.ad.ILiveAdLandingPage
import app.live.room.model.StampItem
import com.bytedance.android.livehostapi.business.IHostLiveAd
import live.sdk.core.app.common.callback.ChangeCallback

/**
 * The live-ad host used when the app has no ad service (HostServices.getLiveAd() falls back to
 * it): the room gets no ad views, cards, landing pages or ad items, urls and mini apps are not
 * opened and there are no ad stamps to bind or remove.
 */
class NoLiveAdHost : IHostLiveAd {
    override fun getHostDomain(): String = ""

    override fun livePlayerReceivedBroadcastFinishMsg() {}

    override fun getLiveAdAnchorView(context: Context?, params: Bundle?): ILiveAdAnchorView? = null

    override fun getLiveAdCardWindow(activity: Activity?, params: Bundle?): ILiveAdCardWindow? = null

    override fun getLiveAdLandingPageDialogFragment(
        context: Context?,
        params: Bundle?,
        fragmentManager: FragmentManager?
    ): ILiveAdLandingPage? = null

    /** Nothing is opened and no prompt is shown. */
    override fun handleOpenUrl(url: String?, confirm: Boolean, context: Context?): Pair<Boolean, String> = Pair(false, "NoDialog")

    override fun sendMsgContentToJS(messageType: Long, content: String?) {}

    override fun constructLiveItems(content: String?): List<ILiveAdItem> = emptyList()

    override fun constructLiveAdItems(content: String?): Any? = null

    override fun requestCommerceComponent(
        eventType: String?,
        roomId: Long,
        ext: String?,
        callback: ICommerceComponentCallback?,
        restrictedRoom: Boolean
    ) {}

    override fun getLifeComponentInfo(eventType: String?, roomId: Long, callback: LifeComponentCallback?) {}

    override fun requestCommerceConfig(roomId: String?, secUid: String?, configIds: List<Long>?, callback: ICommerceComponentCallback?) {}

    override fun preloadMiniApp(schema: String?, appId: String?, type: Int) {}

    override fun openMiniApp(context: Context?, schema: String?, fromLive: Boolean, extra: Map<String, String>?): Boolean = false

    override fun rebindPlayerMiniAppCard(card: View?, stamp: StampItem?) {}

    override fun removeStampOnBroadcastFinishedOrCancel() {}

    override fun startUploadSelectedMiniAppInfo(roomId: Long) {}

    override fun openMiniAppChoosePanel(fragmentManager: FragmentManager?, fromLive: Boolean, roomId: Long, args: Bundle?, callback: ChangeCallback<StampItem>?) {}

    override fun setStampReviewStatus(reviewStatus: Int) {}

    override fun getPlayerMiniAppCard(context: Context?, stamp: StampItem?, dismissListener: View.OnClickListener?, logParams: HashMap<String, String>?, extras: Bundle?): View? = null

    override fun getPlayerMiniAppCard(context: Context?, stamp: StampItem?, dismissListener: View.OnClickListener?, logParams: HashMap<String, String>?, extras: Bundle?, adExtra: Map<String, String>?): View? = null
}
