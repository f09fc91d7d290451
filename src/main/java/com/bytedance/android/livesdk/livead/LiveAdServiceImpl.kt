/*
 * Implements the host's live-ad service. It reads the current room's entry parameters from a
 * LiveAdViewModel, and it sends card-count and card-removal requests. Each request builds its URL
 * from the host domain plus a fixed path, calls ILiveAdApi through LiveClient, composes the shared
 * scheduler transformer and delivers the result to the caller's RequestCallback through the
 * consumer classes. The returned Disposable lets the caller stop that delivery. Each method that
 * does real work first offers the call to PatchProxy and returns the patch's result when it is
 * supported.
 */
package com.bytedance.android.livesdk.livead

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.livehostapi.business.depend.livead.ILiveAdService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.Disposable
import app.live.sdk.base.network.LiveClient
import app.common.util.rx.RxTransformers
import app.live.ad.LiveAdViewModel
import app.live.sdk.AppContextHolder
import live.sdk.core.host.business.depend.livead.RequestCallback
import app.live.room.model.CardOperationParams
import app.live.room.model.PlainModel
import app.live.room.model.RoomTotalModel
import app.live.room.model.UserRoomInfo
import org.json.JSONException
import org.json.JSONObject

@Keep
class LiveAdServiceImpl : ILiveAdService {

    @Throws(JSONException::class)
    override fun getCurrentRoomInfo(fragmentActivity: FragmentActivity): JSONObject {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(fragmentActivity), this,
                        changeQuickRedirect, false, 79880)
        if (proxyResult.isSupported) {
            return proxyResult.result as JSONObject
        }
        // ViewModelProviders.of scopes the view model to the activity, so this reads the same
        // LiveAdViewModel instance that other users within that activity get.
        val textViewModel = ViewModelProviders.of(fragmentActivity).get(LiveAdViewModel::class.java)
        val text = textViewModel.logEnterParams().getValue()
        // If the stored text is not a JSON object, the JSONObject constructor throws
        // JSONException, and @Throws lets that exception reach the caller.
        return JSONObject(text)
    }

    /**
     * Both gates return true unconditionally, so the landing-page dialog and the card window are
     * always allowed.
     */
    override fun canShowLiveAdLandingPageDialogFragment(): Boolean = true

    override fun canShowLiveAdCardWindow(): Boolean = true

    companion object {
        // Assigned by the Robust runtime when a patch for this class is loaded.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getCardCount(cardCountRequest: UserRoomInfo, callback: RequestCallback<RoomTotalModel>): Disposable {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(cardCountRequest, callback), this, changeQuickRedirect, false, 79879)
        if (proxyResult.isSupported) {
            return proxyResult.result as Disposable
        }
        // When hostLiveAd() yields null, the prefix is empty and the URL is only the bare path.
        val urlPrefix = AppContextHolder.sdkContext.hostLiveAd()?.getHostDomain() ?: ""
        val url = StringBuilder()
                .append(urlPrefix)
                .append("/aweme/v1/commerce/webcast/card/count/")
                .toString()
        // The request's roomUid is sent as room_id. The success consumer receives the
        // RoomTotalModel and the error consumer receives any Throwable from the stream.
        return LiveClient.get().getService(ILiveAdApi::class.java)
                .getCardCount(url, cardCountRequest.secUid, cardCountRequest.roomUid)
                .compose(RxTransformers.applySchedulers())
                .subscribe(CardCountSuccessConsumer(callback), CardCountErrorConsumer(callback))
    }

    /**
     * Although the path removes cards, this method calls commitCardSwitch. That call takes the
     * same arguments as getCardCount and differs only in returning PlainModel.
     */
    override fun commitCardRemove(cardSwitchRequest: CardOperationParams, callback: RequestCallback<PlainModel>): Disposable {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(cardSwitchRequest, callback), this, changeQuickRedirect, false, 79881)
        if (proxyResult.isSupported) {
            return proxyResult.result as Disposable
        }
        val urlPrefix = AppContextHolder.sdkContext.hostLiveAd()?.getHostDomain() ?: ""
        val url = StringBuilder()
                .append(urlPrefix)
                .append("/aweme/v1/commerce/webcast/card/remove/all/")
                .toString()
        // This request fills room_id from roomId, whereas getCardCount fills it from roomUid.
        return LiveClient.get().getService(ILiveAdApi::class.java)
                .commitCardSwitch(url, cardSwitchRequest.secUid, cardSwitchRequest.roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(CardSwitchSuccessConsumer(callback), CardSwitchErrorConsumer(callback))
    }
}
