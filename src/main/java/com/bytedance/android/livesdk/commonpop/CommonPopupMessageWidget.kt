/*
 * Shows queued popup pages one at a time inside the widget's content view, each for a set number
 * of seconds. Events carrying a URI add items to a first-in, first-out queue and call showNext,
 * which builds or reuses a Lynx or WebView container, loads the page and arms a delayed handler
 * message. The page stays hidden until its container reports it is ready. The timer message, a
 * bridge "close" call or an empty-holder event each run clearPageAndHide, which tears the
 * container down and starts the next item. While a page is visible, the video gift view is
 * switched off and the room view model's popup flag is set; both are reverted once the queue
 * drains.
 */
package com.bytedance.android.livesdk.commonpop

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import app.lifecycle.SmoothInterpolator
import app.common.util.LocalTestUtils
import app.common.util.rx.AutoDisposeHelper
import app.lynx.LynxHybridView
import app.hybrid.HybridView
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import app.core.ServiceLocator
import app.events.EventBus
import app.live.sdk.core.popup.CastStateObserver
import live.uri.EmptyHolder
import app.live.sdk.core.popup.FallbackUrlBuilder
import live.uri.UriWithFlag
import app.live.room.LiveRoomViewModel
import app.live.events.BooleanStateEvent
import app.live.events.FlagEvent2
import app.event3.getViewModel
import live.util2.LiveUtils
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.collection.WeakHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.LinkedList

class CommonPopupMessageWidget : LiveRecyclableWidget(), FallbackUrlBuilder,
    WeakHandler.IHandler {

    /**
     * Attached in onBind and detached in onReleaseData.
     */
    private var playerWidgetRoom : CastStateObserver? = null

    private var playerView : HybridView? = null

    private var isLynxMode = false

    /**
     * Set when an item is taken from the queue and cleared in clearPageAndHide; while it is true,
     * showNext leaves further items waiting.
     */
    private var isShowing = false

    /**
     * Pending items in arrival order; showNext polls them from the head.
     */
    private var showQueue: LinkedList<ShowItem> = LinkedList()

    /**
     * Delivers message 1 after an item's duration, and handleMsg turns that message into
     * clearPageAndHide.
     */
    private var handler = WeakHandler(this)

    /**
     * duration is in seconds, and lynxEnabled picks the Lynx container over a plain WebView.
     */
    data class ShowItem(val url: String, val duration: Int, val lynxEnabled: Boolean)

    override fun onInit(os: Array<out Any>) {
        playerWidgetRoom = CastStateObserver()
    }

    override fun onBind(os: Array<out Any>) {
        playerWidgetRoom!!.attachView(this)
        subscribe(UriWithFlag::class.java) {
            // Events with no url parameter, or an empty one, are dropped without queuing anything.
            val url = it.uri.getQueryParameter("url")?.takeIf { it.isNotEmpty() } ?: return@subscribe
            // A missing duration defaults to 10 seconds, so a URI carrying only url stays up for
            // 10000 ms.
            val duration = it.uri.getQueryParameter("duration") ?: "10"
            showQueue.add(
                ShowItem(
                    url,
                    duration.toInt(),
                    it.enabled
                )
            )
            showNext()
        }
        subscribe(FlagEvent2::class.java) {
            slideContent(it.flag)
        }
        subscribe(BooleanStateEvent::class.java) {
            slideContent(it.enabled)

        }
        subscribe(EmptyHolder::class.java) {
            clearPageAndHide()
        }
        // Kept hidden until a page reports ready through showContent.
        contentView.visibility = View.INVISIBLE
    }

    override fun onReleaseData() {
        playerWidgetRoom!!.detachView()
        clearPage()
        showQueue.clear()
        isShowing = false
        isLynxMode = false
        // Drops any pending timeout so it cannot fire on the released widget.
        handler.removeCallbacksAndMessages(null)
        // Restores visibility and slide offset so the recycled widget starts unhidden and
        // unshifted.
        contentView.visibility = View.VISIBLE
        contentView.translationX = 0F
    }

    private fun clearPageAndHide() {
        isShowing = false
        contentView?.visibility = View.GONE
        playerView?.getHybridView()?.visibility = View.GONE
        clearPage()
        // The gift view comes back and the popup flag is cleared only when nothing is left;
        // otherwise the showNext call below moves straight on to the next item.
        if (showQueue.isEmpty()) {
            // 都播完了，显示礼物
            if (ServiceLocator.getService(IGiftService::class.java) != null) {
                ServiceLocator.getService(IGiftService::class.java)?.toggleVideoGiftView(true)
            }
            getViewModel(dataCenter.hashCode(), LiveRoomViewModel::class.java)?.commonPopupModel?.value?.enabled = false
        }
        showNext()
    }

    private fun showNext() {
        if (showQueue.isEmpty()) {
            return
        }
        if (isShowing) {
            return
        }
        val item = showQueue.poll()
        // isShowing is set before loading so that events arriving meanwhile only queue their
        // items.
        isShowing = true
        loadPage(item.lynxEnabled, item.url)
        contentView.visibility = View.INVISIBLE
        playerView?.getHybridView()?.visibility = View.INVISIBLE
        // Only WebView containers get the browser service's common parameters; Lynx views load the
        // raw url.
        val url = if (playerView?.getHybridView() is WebView)
            ServiceLocator.getService(IBrowserService::class.java)!!.appendCommonParams(item.url) else item.url
        playerView!!.loadUrl(url)
        val msg = handler.obtainMessage(1)
        //确保重置过期队列
        handler.removeCallbacksAndMessages(null)
        // Clearing first leaves a single timeout per item; a duration of 10 gives a 10000 ms
        // delay.
        handler.sendMessageDelayed(msg, (item.duration * 1000).toLong())
    }

    /**
     * Forwards schemes to the room service's action handler, using this widget's context.
     */
    override fun handleScheme(scheme: String) {
        ServiceLocator.getService(IRoomService::class.java)!!.actionHandler().handle(context, scheme)
    }

    private fun slideContent(visible: Boolean) {
        // A true flag slides the content right by its own width, and false brings it back to x =
        // 0, over 200 ms.
        val x = if (visible) contentView.width.toFloat() else 0F
        contentView.animate().x(x).setDuration(200L).setInterpolator(SmoothInterpolator()).start()
    }

    /**
     * Reuses the current container when its kind matches the request; otherwise it clears the
     * container and builds a new one. If Lynx is requested but the service returns no view, the
     * WebView branch below still creates one.
     */
    private fun loadPage(isLynx: Boolean, url: String) {
        if (playerView != null) {
            if (isLynx != isLynxMode) {
                clearPage()
            }
        }
        if (isLynx) {
            if (playerView == null) {
                playerView = ServiceLocator.getService(IBrowserService::class.java)
                    ?.createHybridView(context as Activity, -1, url, true,
                        LynxThreadStrategy.ALL_ON_UI,
                        object : BrowserListener() {
                            override fun onViewCreated(lynxView: View) {
                                showContent(lynxView)
                            }

                            override fun onFallback() {
                                // lynx 资源加载失败时，转为 h5 加载
                                this@CommonPopupMessageWidget.fallback(url)
                            }
                        })
                // Every newly built container gets the close bridge method.
                registerClose()
            }
            isLynxMode = true
        }
        if (playerView == null) {
            playerView = ServiceLocator.getService(IBrowserService::class.java)
                ?.createWebViewRecord(context as Activity, object : IBrowserService.PageFinishedListener {
                    override fun onPageFinished(webView: WebView, url: String) {
                        showContent(webView)
                    }
                })
            registerClose()
        }
        // A transparent, hidden WebView stays invisible until onPageFinished calls showContent.
        if (playerView!!.getHybridView() is WebView) {
            playerView!!.getHybridView().setBackgroundColor(0)
            playerView!!.getHybridView().visibility = View.INVISIBLE
        }

        // Only a freshly created view has no parent, so a reused container is never added twice;
        // index 0 keeps it below the test tip.
        if (playerView!!.getHybridView().parent == null) {
            LiveUtils.setLayoutSize(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                playerView!!.getHybridView()
            )
            (contentView as ViewGroup).addView(playerView!!.getHybridView(), 0)
            if (LocalTestUtils.isLocalTest()) {
                showBugTip()
            }
        }
    }

    /**
     * Replaces the failed Lynx container with a WebView and loads the url with the common
     * parameters added.
     */
    private fun fallback(url: String) {
        clearPage()
        loadPage(false, url)
        playerView?.loadUrl(ServiceLocator.getService(IBrowserService::class.java)!!.appendCommonParams(url))
    }

    // Test builds label the popup with the container type that renders it
    @SuppressLint("SetTextI18n")
    private fun showBugTip() {
        val tip = TextView(context)
        tip.text = if (playerView is LynxHybridView) "lynx" else "h5"
        tip.setBackgroundColor(Color.GREEN)
        tip.setTextColor(Color.WHITE)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.TOP or Gravity.END
        (contentView as FrameLayout).addView(tip, params)
    }

    private fun registerClose() {
        // Lets the page close itself early, with the same effect as the timeout.
        playerView?.registerMethod("close", object : CommandMethod<Any, Any>() {
            override fun invoke(p0: Any, p1: BridgeContext): Any? {
                clearPageAndHide()
                return null
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun <T> subscribe(clazz: Class<T>, action: Consumer<T>) {
        // Events are delivered on the main thread and disposed with the widget's lifecycle, so
        // handlers can touch views directly.
        EventBus.getInstance().observeMain(clazz).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this)).subscribe(action)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_common_popup_widget
    }

    override fun handleMsg(message: Message) {
        // showNext sends only message 1.
        if (message.what == 1) {
            clearPageAndHide()
        }
    }

    private fun clearPage() {
        (contentView as ViewGroup).removeAllViews()
        playerView?.release()
        playerView = null
    }

    private fun showContent(view: View) {
        // Loading callbacks can arrive after the widget's view is gone; in that case nothing is
        // shown or toggled.
        if (!isViewValid) {
            return
        }

        contentView.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        if (ServiceLocator.getService(IGiftService::class.java) != null) {
            ServiceLocator.getService(IGiftService::class.java)?.toggleVideoGiftView(false)
        }
        getViewModel(dataCenter.hashCode(), LiveRoomViewModel::class.java)?.commonPopupModel?.value?.enabled = true

    }
}
