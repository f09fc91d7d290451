/*
 * Base for banner widgets that show a hybrid web card in the live room and talk to it through JS
 * events. A card is created when the widget is built and created again by loadBannerPage if it was
 * released. The card is opened on the banner's container URL with callbacks that pass page finish
 * and page error to the overridable onPageLoaded and onPageError hooks. loadUrl and sendJsEvent
 * act on the same card, while onReleaseData releases it and removes any pending hideTask from the
 * main handler. A gesture detector passes confirmed single taps to the top-banner widget.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.base

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.arch.mvi.widgetcompat.MVIWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.ActivityTopBannerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.logging.LogUtils
import app.common.util.MainThreadUtils
import hybrid.param.CommonParam
import app.live.chatroom.proto.BannerInRoomCollection
import app.live.util.listener.BannerViewIntent
import app.live.util.listener.BannerViewState
import live.activity.banner.ui.AbstractBannerBridge
import app.live.hybrid.HybridCard
import app.live.hybrid.HybridCardFactory

import org.json.JSONObject

abstract class BaseBannerWidget<B: AbstractBannerBridge> : MVIWidget<BannerViewState, BannerViewIntent, B>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A main-thread task that onReleaseData removes from the main handler, so it cannot run after
     * release, and then clears.
     */
    var hideTask: Runnable? = null

    /**
     * Last URL passed to loadUrl. It starts empty and loadBannerPage does not update it.
     */
    var currentUrl: String? = ""

    /**
     * Null after releaseWebView. Every use goes through a safe call, so calls made while it is
     * released do nothing until loadBannerPage creates a new card.
     */
    var webView: HybridCard? = HybridCardFactory.createCard()

    var openMode : CommonParam.HybridRenderType = CommonParam.HybridRenderType.H5

    /**
     * The card is released before the hide task is removed. After this, loadBannerPage is the only
     * method here that creates a new card.
     */
    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45260).isSupported) return
        super.onReleaseData()
        releaseWebView()
        MainThreadUtils.getMainHandler().removeCallbacks(hideTask)
        hideTask = null
    }

     fun loadBannerPage(activity: Activity, bannerInfo: BannerInRoomCollection.BannerInfo?) {
         if (PatchProxy.proxy(arrayOf(activity, bannerInfo), this, changeQuickRedirect, false, 45261).isSupported) return
         if (webView == null) {
            webView = HybridCardFactory.createCard()
         }
         // A missing banner or container URL still opens the card, with an empty string as the
         // URL.
         webView?.openWithCallbacks(activity,bannerInfo?.containerUrl?:"",object :IBrowserService.OnPageFinishedListener{
             override fun onPageFinished(view: WebView, url: String) {
                 if (PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 45247).isSupported) return
                 onPageLoaded(view, url, bannerInfo)
             }

         },object :IBrowserService.OnPageErrorListener{
             override fun onReceivedError(view: WebView, url: String, msg: String) {
                 if (PatchProxy.proxy(arrayOf(view, url, msg), this, changeQuickRedirect, false, 45248).isSupported) return
                 onPageError(view, url, msg)
             }

         },"a100.a100.a311")
       // Set back to H5 each time a page is loaded through this method.
       openMode = CommonParam.HybridRenderType.H5
    }

    /**
     * The default hooks do nothing; subclasses override them to react to the page result.
     */
    open fun onPageLoaded(view: View?, url: String?, bannerInfo: BannerInRoomCollection.BannerInfo?) {}

    open fun onPageError(view: View?, url: String?, msg: String?) {

    }

    /**
     * A null URL is ignored and leaves currentUrl unchanged.
     */
    open fun loadUrl(url: String?) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 45263).isSupported) return
        if (url != null) {
            webView?.loadUrl(url)
            currentUrl = url
        }
    }

    open fun releaseWebView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45254).isSupported) return
        webView?.release()
        webView = null
    }

    fun sendJsEvent(eventName: String?, jsonData: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(eventName, jsonData), this, changeQuickRedirect, false, 45251).isSupported) return
        // The event reaches the page only with a non-empty name and non-null data, but the log
        // line below is written in either case.
        if (!eventName.isNullOrEmpty() && jsonData != null) {
            webView?.sendJsEvent(eventName, jsonData)
        }
        LogUtils.info("tag_banner_001", "sendJsEvent-> eventName=$eventName\n, jsonData=$jsonData")
    }

    enum class Corner {
        TOP_RIGHT, BOTTOM_RIGHT;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

     /**
      * Confirmed single taps go to ActivityTopBannerWidget.uploadInviteSuccess. Returning false
      * leaves the tap unconsumed.
      */
     val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 45250)
            if (result.isSupported) {
                return result.result as Boolean
            }
            (this@BaseBannerWidget as ActivityTopBannerWidget).uploadInviteSuccess(e)
            return false
        }
    })

}
