/*
 * Listener that acts only on LIVE_BANNER sync data. handleBanner builds an Rx chain in which
 * RefreshParser turns the payload into zero or one RefreshDelay. RefreshSuccessConsumer then posts
 * that value, and ErrorLogConsumer logs any failure.
 */
package app.elberia.banner

import app.elberia.ElbeRiaManager.ElbeRiaListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import sdk.bytesync.ByteSyncType

class ElbeRiaBannerHandler : ElbeRiaListener {
    override fun onSync(type: ByteSyncType, jsonData: String) {
        if (PatchProxy.proxy(arrayOf(type, jsonData), this, changeQuickRedirect, false, 35228).isSupported) {
            return
        }
        if (type == ByteSyncType.LIVE_BANNER) {
            handleBanner(jsonData)
        }
    }

    /**
     * 在 io 线程解析刷新配置，需要刷新时发送刷新事件
     */
    private fun handleBanner(jsonData: String) {
        if (PatchProxy.proxy(arrayOf(jsonData), this, changeQuickRedirect, false, 35229).isSupported) {
            return
        }
        // Because of subscribeOn, parsing and both consumers run on an io scheduler thread, not on
        // the caller's thread.
        Observable.just(jsonData)
                .flatMap(RefreshParser(jsonData))
                .subscribeOn(Schedulers.io())
                .subscribe(RefreshSuccessConsumer, ErrorLogConsumer)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
