/*
 * Hosts a web or Lynx page below the episode player and tells it which topic the playback position
 * is in. onInit links the hybrid manager's load callbacks to the error view and the container.
 * onBind and onResult take URLs from the current Episode and pass them to loadHybridPage, which
 * opens the page, resets topic state and adds a progress listener. On each progress tick,
 * getCurrentTopic matches the position against topicList and sendTopicTimePoint sends the topic id
 * to the page. onReleaseData removes the listener and subscriptions, and onDestroy releases the
 * manager.
 */
package com.bytedance.android.livesdk.chatroom.vs.operate

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import jsbridge.permission.CommandMethod
import app.logging.LogUtils
import app.common.util.rx.AutoDisposeHelper
import app.common.util.rx.addTo
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.core.LiveEventCenter
import app.core.LongEventListener
import app.android.live.sdk.broadcast.JsBroadcastEvent
import app.live.castscreen.CastScreenViewModel
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.live.room.VsPlayerContext
import app.live.hybrid2.BottomHybridManager
import app.live.hybrid2.MethodRegistrar
import app.live.stats.EventTracker
import app.banner.LogParamAppender
import live.vs.room.task.TaskCallback
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.VsTopicInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

class BottomHybridContainerWidget : LiveRecyclableWidget(), MethodRegistrar, TaskCallback {
    var container: ViewGroup? = null
    var errorView: View? = null
    var errorRefreshView: TextView? = null
    var timeListener: LongEventListener? = null
    /**
     * Refilled from the episode on each load; null when the episode has no topic list or the list
     * is not an ArrayList.
     */
    var topicList: ArrayList<VsTopicInfo>? = null
    /**
     * Last topic sent to the page; null after a load or release, so the next matching progress
     * tick sends again.
     */
    var currentTopic: VsTopicInfo? = null
    /**
     * Sent as topicId whenever the topic is null, e.g. when playback is outside every topic's time
     * range.
     */
    val defaultTopicId = "-1"
    val hybridManager = BottomHybridManager()
    /**
     * A var because onBind swaps in a fresh composite after onReleaseData has disposed the old
     * one.
     */
    var disposables = CompositeDisposable()

    override fun onInit(objects: Array<out Any?>?) {
        container = findViewById(R.id.vs_op_bottom_hybrid_container)
        errorRefreshView = findViewById(R.id.bottom_hybrid_error_refresh)
        errorView = findViewById(R.id.bottom_hybrid_error_view)

        // Callbacks are set before any open call, so the first load already reports into this
        // widget.
        hybridManager.onLoadStart = this::onLoadStart
        hybridManager.onReady = this::onHybridViewPageFinished
        hybridManager.onError = this::error
        hybridManager.onFallback = this::onFallBack
        // Retry reloads the page; onLoadStart then hides the error view again.
        errorRefreshView?.setOnClickListener {
            hybridManager.reload()
        }
    }

    private fun onLoadStart() {
        errorView?.setVisibilityInvisible()
    }

    private fun onHybridViewPageFinished() {
        // Skips the fade when the widget's view is no longer valid by the time the page finishes.
        if (isViewValid) {
            //show bottom container
            container?.run {
                setVisibilityVisible()
                // Fades the container in from fully transparent over 250 ms.
                val alphaAnimation = AlphaAnimation(0f, 1f).apply {
                    duration = 250
                }
                startAnimation(alphaAnimation)
            }
        }
    }

    private fun error() {
        errorView?.setVisibilityVisible()
    }

    /**
     * Opens the plain topicInfoUrl as a non-Lynx page, without the Lynx URL, with the same log
     * parameters added.
     */
    private fun onFallBack() {
        val episode = VsPlayerContext.findByCenter(dataCenter)
            ?.episode?.value as? Episode
        val url = episode?.topicInfoUrl ?: ""
        val mUrl = LogParamAppender.append(Uri.parse(url), dataCenter).toString()
        container?.run { hybridManager.open(mUrl, this, false) }
    }


    override fun onBind(objects: Array<out Any?>?) {
        // When the page broadcasts this ready event, the widget resends currentTopic, or "-1" when
        // there is none.
        val consumer = Consumer<JsBroadcastEvent> {
            val event = it?.params
            event?.run {
                LogUtils.info("BottomHybridContainerWidget", "JsBroadcastEvent-$event")
                if (TextUtils.equals(
                        "vs_topichotlist_card_listen_ready",
                        optString("eventName", "")
                    )
                ) {
                    sendTopicTimePoint(currentTopic)
                }
            }
        }
        addEventListener(JsBroadcastEvent::class.java, consumer)

        // Both URLs become "" when there is no player context or Episode, and loadHybridPage then
        // returns without opening anything.
        val url = VsPlayerContext.findByCenter(dataCenter)?.episode
            ?.value?.let { episode -> (episode as? Episode)?.topicInfoUrl ?: "" } ?: ""
        val lynxUrl = VsPlayerContext.findByCenter(dataCenter)?.episode
            ?.value?.let { episode -> (episode as? Episode)?.topicInfoLynxUrl ?: "" } ?: ""

        loadHybridPage(url, lynxUrl)

        contentView?.visibility = View.VISIBLE
        // On pad layouts the widget stays hidden while cast screen mode is on. It follows later
        // mode changes through the subscription below.
        if (LiveFeatureFlags.isPadLayoutEnabled()) {
            val castScreenVm = CastScreenViewModel.getForDataCenter(dataCenter)
            val mode = castScreenVm?.castScreenMode
            if (castScreenVm != null && mode != null && mode.value) {
                contentView?.visibility = View.GONE
            } else {
                contentView?.visibility = View.VISIBLE
            }
            // A disposed CompositeDisposable disposes anything added to it, so a rebind needs a
            // new one.
            disposables = CompositeDisposable()
            CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.run {
                asObservable()?.subscribe {
                    if (it) {
                        contentView?.visibility = View.GONE
                    } else {
                        contentView?.visibility = View.VISIBLE
                    }
                }?.addTo(disposables)
            }
        }
    }

    // Delivers bus events of the given type on the main thread until this widget is disposed
    private fun <T> addEventListener(clazz: Class<T>, consumer: Consumer<T>) {
        EventBus.getInstance().observe(clazz).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this)).subscribe(consumer)
    }

    override fun onResult(model: Any?) {
        // Only an Episode result reloads the page; any other model is ignored.
        if (model is Episode) {
            val episode = model as Episode?
            val url = episode?.topicInfoUrl ?: ""
            val lynxUrl = episode?.topicInfoLynxUrl ?: ""
            loadHybridPage(url, lynxUrl)
        }
    }

    fun loadHybridPage(url: String, lynxUrl: String) {
        LogUtils.info("BottomHybridContainerWidget", "url-$url")
        // Nothing is opened, and no listener is added, when both URLs are empty.
        if (url.isEmpty() && lynxUrl.isEmpty()) return
        runOnMainThread {
            // The Lynx URL wins when non-empty. With url "a" and lynxUrl "", page "a" opens as a
            // web page.
            val isUseLyn = !TextUtils.isEmpty(lynxUrl)
            val mUrl = LogParamAppender.append((if (isUseLyn) Uri.parse(lynxUrl) else Uri.parse(
                url)), dataCenter).toString()
            container?.run { hybridManager.open(mUrl, this, isUseLyn) }
            // Reset so the first visible progress tick sends the topic for the new page.
            currentTopic = null
            topicList =
                (VsPlayerContext.findByCenter(dataCenter)?.episode?.value as? Episode)?.topicList as? ArrayList<VsTopicInfo>
            // Removes the previous load's listener before a new one replaces it.
            timeListener?.run { LiveEventCenter.removeLongListener(this) }
            timeListener = object : LongEventListener {
                override fun onPlayPause(value: Long) {
                }

                override fun onSeekStart(value: Long) {
                }

                override fun onProgressUpdate(time: Long) {
                    // Sends only while the container is visible and only when the topic changes. A
                    // change to null sends "-1".
                    if (container?.visibility == View.VISIBLE) getCurrentTopic(time)
                        .run { if (this != currentTopic) sendTopicTimePoint(this) }
                }

                override fun onPlayResume(value: Long) {
                }

                override fun onSeekSuccess(value: Long) {
                }
            }
            // Each load replaces the previous listener, so release removes the only one stored in
            // timeListener.
            timeListener?.run { LiveEventCenter.addLongListener(this) }
            EventTracker.of(dataCenter).track("bottom_hybrid_card_show", null)
        }
    }


    /**
     * Checks currentTopic first and keeps it while the position is still inside its range.
     * Otherwise it returns the first match in list order. Ranges are inclusive at both ends, and
     * time is scaled by 1000 to match timePoint. Example: start 60000 and duration 30000 match any
     * time from 60 to 90.
     */
    private fun getCurrentTopic(time: Long): VsTopicInfo? {
        currentTopic?.run {
            val timeInfo = timePoint
            if (timeInfo.start <= time * 1000 && timeInfo.start + timeInfo.duration >= time * 1000) return this
        }
        return topicList?.find {
            val topicTime = it.timePoint
            topicTime.start <= time * 1000 && topicTime.start + topicTime.duration >= time * 1000
        }
    }

    /**
     * currentTopic is updated only after the event is handed to the manager. On a JSONException it
     * keeps its old value.
     */
    fun sendTopicTimePoint(topic: VsTopicInfo?) {
        try {
            val params = JSONObject().apply {
                put("topicId", topic?.challengeId?.toString() ?: defaultTopicId)
            }
            hybridManager.sendJsEvent("H5_vsTopicTimePoint", params)
            currentTopic = topic
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Undoes loadHybridPage and onBind. The container stays invisible until the next page-ready
     * callback fades it in.
     */
    override fun onReleaseData() {
        timeListener?.run {
            LiveEventCenter.removeLongListener(this)
        }
        currentTopic = null
        topicList = null
        disposables.dispose()
        container?.setVisibilityInvisible()
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_op_bottom_container
    }

    /**
     * The manager is released only here, so onReleaseData can be followed by a new load on the
     * same manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentTopic = null
        hybridManager.release()
    }

    /**
     * Forwards to the hybrid manager, which serves the page's calls by this name.
     */
    override fun registerMethod(name: String, func: CommandMethod<out Any, Any>) {
        hybridManager.registerMethod(name, func)
    }
}
