package com.bytedance.android.livesdk.verify

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.LiveActivityProxy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.rx.AutoDisposeHelper
import app.chat.event.ZhimaVerifyResult
import app.ui.callback.HybridPage
import app.events.EventBus
import app.network.api.NetworkManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder

class VerifyActivityProxy(activity: FragmentActivity) : LiveActivityProxy(activity) {
    var verifyHelper: HybridPage? = null
    var contentFragment: Fragment? = null
    var sessionToken: String? = null
    var pendingUrl: String? = null
    /**
     * Holds the most recent ZhimaVerifyResult, and each later event overwrites it.
     */
    var payEvent: ZhimaVerifyResult? = null
    /**
     * Set to true only after startActivity returns, so it stays false if launching the intent
     * throws; nothing in this class resets it.
     */
    var alipayLaunched: Boolean = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86454).isSupported) {
            return
        }
        super.onCreate()
        activity.setContentView(R.layout.garvinia_activity_proxy_container)
        requestEntrance()
        EventBus.getInstance().observeMain(ZhimaVerifyResult::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind(activity))
                .subscribe(object : Consumer<ZhimaVerifyResult> {
                    override fun accept(q: ZhimaVerifyResult) {
                        if (PatchProxy.proxy(arrayOf<Any>(q), this, changeQuickRedirect, false, 86446).isSupported) {
                            return
                        }
                        payEvent = q
                        // Open Alipay to finish the certification
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The result url is encoded so that its own '?', '&' and '=' characters
                        // stay inside the single url parameter instead of splitting the outer
                        // query.
                        intent.data = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(q.url))
                        activity.startActivity(intent)
                        alipayLaunched = true
                    }
                })
    }

    private fun requestEntrance() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86451).isSupported) {
            return
        }
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // finish() is always called on the UI thread.
        NetworkManager.getInstance().getService(ZhimaVerifyApi::class.java).run {
            (this as ZhimaVerifyApi).certificationEntrance.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDisposeHelper.bind(activity))
                    .subscribe {
                        if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 86453).isSupported) {
                            return@subscribe
                        }
                        // Only a null result ends the activity; any other response leaves the
                        // screen open to wait for a ZhimaVerifyResult event.
                        if (it == null) {
                            activity.finish()
                        }
                    }
        }
    }
}
