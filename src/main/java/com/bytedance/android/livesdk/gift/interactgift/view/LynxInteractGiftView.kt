/*
 * Shows an interactive gift in a Lynx hybrid view by first downloading the gift's model and asset
 * files, then loading a page whose URL carries their local paths. showInteractGift merges one
 * download Observable per resource; only when every download completes does PlayAction create the
 * browser, load the URL and register bridge methods. Any download or page-load failure dismisses
 * the interact dialog and restores the gift tray and message consumption. releaseBrowserView ends
 * both a pending load and the current browser, so it runs before each new show.
 */
package com.bytedance.android.livesdk.gift.interactgift.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.gift.IGiftCoreService

import app.core.ServiceLocator
import app.hybrid.HybridView
import app.live.assets.AssetsManager2
import app.live.assets.AssetsManagerRegistry
import app.live.assets.GiftAssetsUpdateListener
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import app.gift.helper.GiftViewModels
import app.prefs.LiveSettingKeys2
import app.gift.message2.GiftInfo
import app.gift.message3.GiftMsgLog
import app.common.util.ToastUtils
import live.gift.effect.consume.MsgConsumerManager
import gift.interact.dialog.InteractGiftDialogHolder
import gift.interact.dialog.TimeoutConsumeTask
import gift.interact.dialog.RestartGiftTrayTask
import gift.interact.dialog.ComboReportTask
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import org.json.JSONObject
import com.meituan.robust.ChangeQuickRedirect

/**
 * lynx实现的交互礼物view，lynx侧依赖canvas。
 */
class LynxInteractGiftView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr, 0) {
    companion object {
        private const val TAG = "LynxInteractGiftView"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the current hybrid view; it is null until a load completes and again after
     * releaseBrowserView.
     */
    private var browser: HybridView? = null
    /**
     * Holds the pending merged download; disposing it stops a late completion from creating a
     * browser for an outdated gift.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Fetched once from the registry under the "effects" key when the view is constructed.
     */
    private val assetsManager: AssetsManager2 = AssetsManagerRegistry.getManager("effects")
    /**
     * Set on each showInteractGift call; controls touch handling and the failure toast.
     */
    private var isSender = false
    var finishAction: Runnable? = null

    /**
     * 恢复礼物托盘，并开始消费队列。
     */
    private fun restoreGiftTray() {
        // Marks the consumer idle before consumption restarts at the end, once the tray and
        // effects are back on.
        MsgConsumerManager.getInstance()?.setIdle(true)
        //显示礼物托盘
        ServiceLocator.getService(IGiftCoreService::class.java).setGiftTraySwitch(true)
        //恢复effect
        GiftViewModels.getGiftViewModel()?.needStopEffect2?.send(false)
        MsgConsumerManager.getInstance()?.startConsumeMessage()
    }

    /**
     * Ignores onNext because the download sources only complete or fail and never emit items.
     */
    private object NoOpConsumer : Consumer<Any> {
        override fun accept(t: Any?) {}
    }

    /**
     * Hands a new RestartGiftTrayTask to each call of the "restartGiftTray" bridge method.
     */
    private object GiftTrayRestartHandler : BridgeHandlerFactory {
        override fun create(): BaseHybridHandler<*, *>? {
            return RestartGiftTrayTask()
        }
    }

    /**
     * For viewers, returning false without dispatching means neither this view nor its children
     * get touches, so they reach views beneath; only the sender can interact.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!isSender) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Order matters: disposing first stops a pending load from attaching a new browser while the
     * old one is torn down.
     */
    fun releaseBrowserView() {
        loadDisposable?.dispose()
        loadDisposable = null
        removeAllViews()
        browser?.release()
        browser = null
    }

    /**
     * The returned Observable completes after writing the file URI into pathMap under the resource
     * id as a string key, or fails with a "ResourceNotFound" error.
     */
    fun createResourceObservable(resourceId: Long, pathMap: JSONObject): Observable<Any> {
        return Observable.create(LoadResourceOnSubscribe(this, resourceId, pathMap))
    }

    private class LoadResourceOnSubscribe(
            private val view: LynxInteractGiftView, private val resourceId: Long, private val pathMap: JSONObject
    ) : ObservableOnSubscribe<Any> {

        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<Any>) {
            // The download starts on subscription, so each merged source begins when
            // Observable.merge subscribes to it.
            view.assetsManager.download(resourceId, ResourceLoadCallback(this, emitter), 4)
        }

        /**
         * Bridges the asset manager's callbacks to the emitter; each outcome ends the stream with
         * one terminal event.
         */
        private class ResourceLoadCallback(
                private val subscriber: LoadResourceOnSubscribe,
                private val emitter: ObservableEmitter<Any>) : GiftAssetsUpdateListener() {

            override fun getTag() = "LynxInteractGiftView.createLoadResourceTask"

            override fun onFileReady(priority: Long, path: String) {
                super.onFileReady(priority, path)
                GiftMsgLog.logInfo(
                        TAG,
                        "download assets: the resource id is $priority, the path is $path")
                subscriber.pathMap.put(subscriber.resourceId.toString(), "file://$path")
                emitter.onComplete()
            }

            /**
             * The original exception is replaced by a message naming the resource id.
             */
            override fun onError(e: Throwable?) {
                GiftMsgLog.logInfo(TAG, "download assets: download failed")
                emitter.onError(Throwable("ResourceNotFound: ${subscriber.resourceId}"))
            }

            /**
             * An onStart callback is also treated as a failure, ending this stream with an error.
             */
            override fun onStart(priority: Long) {
                GiftMsgLog.logInfo(TAG, "download assets: the resource id is $priority, download cancel")
                emitter.onError(Throwable("ResourceNotFound: $priority"))
            }
        }
    }

    /**
     * Shows nothing and changes no state when the schema is empty; otherwise the previous browser
     * is always released first.
     */
    fun showInteractGift(activity: Activity, schema: String, gift: GiftInfo, isSender: Boolean,
                         payload: String?) {
        if (TextUtils.isEmpty(schema)) {
            GiftMsgLog.logError(TAG, "lynx interact scheme is empty!")
            return
        }
        releaseBrowserView()
        this.isSender = isSender
        // 优先下载模型和依赖资源
        val assetIds = gift.assetIds
        // pathMap collects the secondary assets; modelPaths holds only the primary effect's file.
        val pathMap = JSONObject()
        val modelPaths = JSONObject()
        val loadTaskList = ArrayList<Observable<Any>>()
        loadTaskList.add(createResourceObservable(gift.primaryEffectId, modelPaths))
        // Starts at index 1, so assetIds[0] is never downloaded here and an empty or one-element
        // list adds no asset tasks.
        for (i in 1 until assetIds.size) {
            loadTaskList.add(createResourceObservable(assetIds[i], pathMap))
        }
        val isShowGuide = LiveSettingKeys2.INTERACT_GIFT_SEND_GUIDE_SHOW.value
        // merge completes only after every source completes, so both path maps are filled when
        // PlayAction runs; the first error disposes the other downloads and takes the error branch
        // instead.
        loadDisposable = Observable.merge(loadTaskList).observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpConsumer, Consumer { throwable ->
                    GiftMsgLog.logError(TAG, "resource not found: ${throwable.message}")
                    InteractGiftDialogHolder.dismissDialog()
                    restoreGiftTray()
                }, PlayAction(this, gift, isSender) { action ->
                    browser = ServiceLocator.getService(IBrowserService::class.java).createHybridView(activity,
                            -1,
                            "$schema&enable_canvas=1",
                            false,
                            LynxThreadStrategy.ALL_ON_UI,
                            object : BrowserListener() {
                                // The view is attached only after a successful load, so a failed
                                // load leaves this container empty.
                                override fun onLoadSuccess(view: View) {
                                    addView(browser?.getHybridView())
                                    GiftMsgLog.logInfo(TAG, "load lynx success")
                                }

                                // Only the sender sees the failure toast; every client dismisses
                                // the dialog and restores the tray.
                                override fun onLoadFailed(view: View, msg: String?) {
                                    GiftMsgLog.logError(TAG, "load lynx failed, msg: $msg")
                                    if (isSender) {
                                        ToastUtils.showToast("礼物赠送失败，请重新尝试")
                                    }
                                    InteractGiftDialogHolder.dismissDialog()
                                    restoreGiftTray()
                                }
                            })

                    // The page address sits in the schema's "url" query parameter; without it no
                    // page is loaded, but bridge methods are still registered.
                    val url = Uri.parse("$schema&enable_canvas=1").getQueryParameter("url")
                    if (url != null) {
                        // getString is safe here because completion of the primary download
                        // guarantees the key exists; showGuide is sent as the inverse of the
                        // setting value.
                        val appendQueryParameter = Uri.parse(url).buildUpon()
                                .appendQueryParameter("isSender", isSender.toString())
                                .appendQueryParameter("giftId", gift.giftId.toString())
                                .appendQueryParameter("modelPath", modelPaths.getString(gift.primaryEffectId.toString()))
                                .appendQueryParameter("assetList", pathMap.toString())
                                .appendQueryParameter("interactGiftInfo", payload)
                                .appendQueryParameter("showGuide", (!isShowGuide).toString()).toString()
                        browser?.loadUrl(appendQueryParameter)
                    }
                    // Each provider holds the PlayAction, so tasks created from bridge calls reach
                    // the view, gift and sender flag.
                    browser?.registerMethod("restartTimeOutConsume", PlayAction.TimeoutConsumeProvider(action))

                    //重启礼物托盘
                    browser?.registerMethod("restartGiftTray", GiftTrayRestartHandler)
                    browser?.registerMethod("closeGiftWebView", PlayAction.ComboReportProvider(action))
                })
    }

    /**
     * Completion callback that passes itself to block, letting bridge providers built inside block
     * keep a reference to this action.
     */
    class PlayAction(@JvmField val view: LynxInteractGiftView, @JvmField val giftInfo: GiftInfo, @JvmField val isSender: Boolean,
                     private val block: (PlayAction) -> Unit) : Action {
        override fun run() {
            block(this)
        }

        /**
         * Creates a new TimeoutConsumeTask per "restartTimeOutConsume" call, passing this
         * provider.
         */
        class TimeoutConsumeProvider(@JvmField val action: PlayAction) : BridgeHandlerFactory {
            override fun create(): BaseHybridHandler<*, *>? {
                return TimeoutConsumeTask(this)
            }
        }

        /**
         * Creates a new ComboReportTask per "closeGiftWebView" call, passing this provider.
         */
        class ComboReportProvider(@JvmField val action: PlayAction) : BridgeHandlerFactory {
            override fun create(): BaseHybridHandler<*, *>? {
                return ComboReportTask(this)
            }
        }
    }

}
