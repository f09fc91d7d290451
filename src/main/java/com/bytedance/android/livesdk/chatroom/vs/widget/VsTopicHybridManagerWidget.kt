/*
 * Opens a topic dialog through the host business service and tracks an "enter_tag_detail"
 * analytics event each time one is requested. onCreate registers SeekToTimepointHandlers with the
 * browser service and subscribes TopicUriConsumer to LinkUri events, and both are disposed with
 * the widget. openTopicDialog ignores null categories and refuses to open a second dialog while
 * one is showing. Before opening, it sizes the dialog in px through calculatePanelHeight.
 * onDestroy dismisses any open dialog and logs exceptions instead of propagating them.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.live.uri.LinkUri
import app.live.room.VsPlayerContext
import app.live.vs.listener.HostBusinessCallback
import app.live.vs.listener.SeekToTimepointHandlers
import app.live.vs.listener.TopicUriConsumer
import live.vs.seekcancel.CancelableHintView
import app.live.stats.EventTracker
import app.live.analytics.AnalyticsParams
import app.ui.util.ScreenUtil
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap

class VsTopicHybridManagerWidget : LiveWidget() {

    /**
     * The last dialog returned by the host. It blocks reopening while showing and is dismissed in
     * onDestroy.
     */
    private var topicDialog: DialogFragment? = null
    var subscription: Disposable? = null
    var topicCache: CancelableHintView? = null
    var panelHeight: Int? = null

    fun logInfo(msg: String?) {
        LogUtils.info(TAG, msg)
    }

    fun disposeSubscription() {
        subscription?.dispose()
    }

    fun openTopicDialog(categoryId: String?, mediaIds: String?, vertical: Boolean, type: Int, fromPage: String?) {
        logInfo("openTopic-$categoryId,show=${topicDialog?.dialog?.isShowing ?: false}")
        // A null categoryId returns before any event is tracked.
        val topic = categoryId ?: return
        if (topicDialog?.dialog?.isShowing ?: false) {
            return
        }
        postEventForSeeAllTag(topic, fromPage)
        // The event is already tracked even when no top activity exists and no dialog opens.
        val topActivity = ServiceManager.getService(IHostApp::class.java).topActivity ?: return
        val pageHeight = calculatePanelHeight()
        // 400 is used only when the height is null. A 0 from a non-Activity context is passed
        // through unchanged.
        topicDialog = ServiceManager.getService(IHostBusiness::class.java).showVsTopicDialog(topActivity, topic, type, vertical, pageHeight ?: 400,
            HostBusinessCallback(this, topic))
    }

    private fun postEventForSeeAllTag(mediaId: String, fromPage: String?) {
        val extras = HashMap<String, String?>()
        extras.put("enter_from", "vs_player_detail")
        extras.put("tag_id", mediaId)
        extras.put("challenge_page", "live_detail")
        // fromPage may be null and is stored as a null value.
        extras.put("vs_player_position", fromPage)
        if (dataCenter != null) {
            val params = EventTracker.of(dataCenter).get(AnalyticsParams::class.java)
            if (params != null) {
                // previous_page is added only when enter_from_merge is a String.
                val enterMegeParams = params.extras["enter_from_merge"]
                if (enterMegeParams is String) {
                    extras.put("previous_page", enterMegeParams.toString())
                }
            }
            EventTracker.of(dataCenter).track("enter_tag_detail", extras)
        } else {
            // Without a data center, the event goes to the default tracker, which has no room
            // parameters.
            EventTracker.DEFAULT.track("enter_tag_detail", extras)
        }
    }

    // Height of the topic dialog in px, or null when the bottom widget reports none.
    private fun calculatePanelHeight(): Int? {
        val context = VsPlayerContext.findByCenter(dataCenter)
        if (context?.isVerticalVideo?.value == true) {
            // Unlike the bottom panel widget, this height is in px: 494dp is converted here.
            return ScreenUtils2.dpToPxInt(494f)
        }
        if (this.context !is Activity) {
            // Returns 0 rather than null, so the caller's 400 fallback does not apply.
            return 0
        }
        var pixels: Int? = null
        if (LiveFeatureFlags.isPadLayoutEnabled()) {
            pixels = (ScreenUtil.getSystemScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtils2.dpToPxInt(42f))
                .coerceAtMost(ScreenUtils2.dpToPxInt(550f))
        } else {
            pixels = getWidgetInfo(ShadowPlayerBottomWidget::class.java)?.contentViewHeight
        }
        // Both branches yield px. The bottom widget's height is null when that widget is not
        // found.
        return pixels
    }

    private fun <T : Any> subscribeEvent(clazz: Class<T>, consumer: Consumer<T>) {
        EventBus.getInstance()
            .observeMain(clazz)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(consumer)
    }

    override fun onCreate() {
        super.onCreate()
        // The registration result is subscribed and bound to this widget's lifecycle, so it is
        // disposed with the widget.
        ServiceManager
            .getService(IBrowserService::class.java)
            .registerExternalMethodFactory(SeekToTimepointHandlers(this))
            .`as`(autoDispose())
            .subscribe()
        subscribeEvent(LinkUri::class.java, TopicUriConsumer(this))
        logInfo("register")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from dismissing is caught and only logged, so destruction still completes.
        try {
            topicDialog?.dismiss()
        } catch (e: Exception) {
            logInfo("onDestroy-exception")
        }
        logInfo("onDestroy")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        private const val TAG = "VsTopicHybridManagerWidget"
    }

}
