/*
 * On each timer tick, fetches the singing challenge status for the owner's current room and routes
 * the result to StatusResponseConsumer or StatusErrorConsumer. The tick value is ignored, and
 * startTime is captured per tick so each report measures its own request.
 */
package app.ktv.challenge3

import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.common.util.room
import app.logging.LogUtils
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StatusRequestConsumer(@JvmField val owner: KtvChallengeViewModel2) : Consumer<Long> {
    override fun accept(o: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(o), this, changeQuickRedirect, false, 79550).isSupported) {
            return
        }
        LogUtils.info("KtvChallengeLogMonitor", "checkStatusDelay timer subscribe")
        // Taken before the request is built, so the reported duration covers the whole round trip
        // of this tick's request.
        val startTime = System.currentTimeMillis()
        // The room id is read at tick time, so each poll uses whatever room the owner's data
        // center holds then.
        val disposable = NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .getSingingChallengeStatus(owner.dataCenter.room().id)
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                StatusResponseConsumer(this, startTime),
                StatusErrorConsumer(startTime)
            )
        // Without this the returned disposable would not be kept with the owner's other
        // subscriptions.
        RxUtils.addTo(disposable, owner.disposables)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
