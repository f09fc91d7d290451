/*
 * Runs one rivals recommendation request at a time and keeps its state in companion fields shared
 * with the two consumers: the callback to notify, the subscription and the start time used for
 * timing. preloadData first resets the previous callback and subscription, then records the start
 * time before subscribing, so the consumers measure from the latest request. The service getter
 * hands out the LinkCrossRoomDataHolder instance, created lazily on first use.
 */
package pk.melvono.recommend

import live.base.robust.link.LinkCrossRoomDataHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi

class RivalsRecommendHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance = RivalsRecommendHolder()
        @JvmField
        var callback: RecommendCallback? = null

        @JvmField
        var subscription: Disposable? = null
        @JvmField
        var startTimeMillis = 0L

        @JvmField
        val serviceLazy = lazy { LinkCrossRoomDataHolder.getInstance() }
    }

    val service: LinkCrossRoomDataHolder
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19555)
            return (if (proxy.isSupported) proxy.result else serviceLazy.value) as LinkCrossRoomDataHolder
        }

    fun reset() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19556).isSupported) {
            return
        }
        callback = null
        // Disposing the old subscription stops a late response of an earlier request from reaching
        // the new callback, since both share the same static field.
        subscription?.dispose()
    }

    fun preloadData(recommendCallback: RecommendCallback?) {
        reset()
        callback = recommendCallback
        startTimeMillis = System.currentTimeMillis()
        subscription = NetworkManager.getInstance().getService(LinkApi::class.java)
            .searchRankRecommendRivals(1, "", false, 0, "")
            .subscribe(RecommendSuccessConsumer.instance, RecommendErrorConsumer.instance)
    }
}
