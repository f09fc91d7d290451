/*
 * Hosts a lightweight feedback card inside a recyclable live-room widget. On bind it empties the
 * container, gets a presenter from the subclass, subscribes to the presenter's streams, and then
 * starts feedback observation. When a feed item arrives for the current room, it asks the browser
 * service for a hybrid card and loads it with card and room parameters; the title and subtitle
 * URLs carry a fullscreen flag. A submit event marks the card SHOWING and starts a timer. A shown
 * event marks it SHOWN and tracks the elapsed duration. Dismiss and visibility events mark it
 * COMPLETE and release the cards. onReleaseData tears all of this down.
 */
package com.bytedance.android.livesdk.feedback.light

import app.prefs.LiveSettingKeys2
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import live.base.robust.JsonUtils
import app.common.util.room
import app.chat.panel.addDisposable
import app.logging.LogUtils
import app.core.ServiceLocator
import app.live.sdk.feature.feedback.buildFeedbackUri
import app.feedback.context.FeedbackContext
import app.feedback.context.FeedbackContextImpl
import g.a.a.a.v1.feedback.widget.FeedbackMethodRegistrar
import g.a.a.a.v1.feedback.widget.LightFeedbackLynxCallback
import app.feedback.light.FeedbackViewContract
import app.feedback.light2.FeedbackExperiments
import app.feedback.light2.EventLogger
import app.live.stats.EventTracker
import app.live.analytics2.DistributeSourceInfo
import live.search.params.EventParams
import app.prefs.LivePluginProperties
import app.hybrid.component.HybridCard
import app.event.value.getOrNull
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import k.o.y_2
import java.util.HashMap

/**
 * 轻量级小功能容器
 *
 * 此容器用于展示轻量级反馈卡片
 */
abstract class LiveLightFeedbackWidget : LiveRecyclableWidget(), y_2<KVData> {

    /**
     * Replaced on every onBind by createPresenter; every stream subscription and card-state read
     * in this widget goes through it.
     */
    var presenter: FeedbackViewContract? = null
    /**
     * Set only by initLynxContainer and nulled on release; reportDuration returns early while it
     * is null, so a duration is tracked only when a hybrid card was obtained.
     */
    var hybridCard: HybridCard? = null
        private set
    protected var container: ViewGroup? = null
    /**
     * Holds every subscription made in observeEvents; release calls clear rather than dispose, so
     * the same instance accepts new subscriptions on the next bind.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Epoch milliseconds when the card started showing, or -1 when nothing is being timed; set by
     * ShowStartConsumer and reset after a report, on bind and on release.
     */
    private var feedbackShowTime: Long = -1L

    override fun onInit(objects: Array<Any?>?) {
        // Stays null when the content view is not a ViewGroup, which makes clearContainer a no-op.
        container = contentView as? ViewGroup
    }

    override fun onBind(vararg objects: Any?) {

        // Reset so that a start time left from a previous binding is never reported.
        feedbackShowTime = -1L

        clearContainer()

        // Order is create, bind to the data center, subscribe, and only then startFeedbackObserve,
        // so the subscriptions exist before observation begins.
        presenter = createPresenter()
        presenter?.bindDataCenter(dataCenter)

        observeEvents()

        presenter?.getFeedbackConfigs()?.value?.startFeedbackObserve()
    }

    override fun onReleaseData() {


        // Observation is reset before the subscriptions are cleared.
        presenter?.getFeedbackConfigs()?.value?.resetFeedbackObserve()

        disposables.clear()

        clearContainer()

        // Must run before hybridCard is nulled below, because reportDuration returns early when
        // hybridCard is null and the duration event would be lost.
        reportDuration()

        hybridCard = null
        feedbackShowTime = -1L

        // The presenter object itself is kept; only its visibility flag and card list are reset.
        presenter?.let {
            it.setFeedbackVisible(false)
            it.getFeedbackConfigs().value.clearCards()
        }
        container = null
    }

    /**
     * Defaults to the shared singleton context; subclasses may supply another or null, which turns
     * showFeedbackView and hideFeedbackView into no-ops.
     */
    open val feedbackViewModel: FeedbackContext?
        get() = FeedbackContextImpl.getInstance()

    protected open fun observeEvents() {

        presenter?.let { presenter ->
            val feedItem = presenter.observeFeedItem()
            // A value already present is shown at once, in addition to later emissions from the
            // stream.
            feedItem.value?.let {
                showFeedbackCard(it)
            }
            feedItem
                .asObservable()
                .subscribe({
                    // Emissions that unwrap to null are ignored.
                    it.getOrNull()?.let(::showFeedbackCard)
                }, ShowFeedbackErrorConsumer)
                .addDisposable(disposables)

            // Dismiss and visibility changes both mark the card COMPLETE before the cards are
            // released, while the feed item's card is still reachable.
            presenter
                .observeDismiss()
                .subscribe {
                    updateFeedbackStatus(FeedbackCard.Status.COMPLETE)
                    hideFeedbackPage()
                }
                .addDisposable(disposables)

            presenter
                .observeFeedbackVisible()
                .asObservable()
                .subscribe {
                    updateFeedbackStatus(FeedbackCard.Status.COMPLETE)
                    hideFeedbackPage()
                }
                .addDisposable(disposables)

            // 反馈页面展示开始
            presenter
                .observeFeedbackSubmit()
                .subscribe(ShowStartConsumer(presenter, this), AnimStartErrorConsumer)
                .addDisposable(disposables)

            // 反馈页面展示结束
            presenter
                .observeFeedbackShown()
                .subscribe({
                    EventLogger.create()
                        .page("LiveLightFeedbackWidget")
                        .message("onHideEndEvent")
                        .addAll(
                            "roomId" to dataCenter?.room()?.idStr
                        )
                        .log()
                    // SHOWN is set, then reportDuration consumes feedbackShowTime and resets it,
                    // and visibility is turned off last.
                    updateFeedbackStatus(FeedbackCard.Status.SHOWN)
                    reportDuration()
                    this.presenter?.setFeedbackVisible(false)
                }, HideErrorConsumer)
                .addDisposable(disposables)
        }

        // Registers this widget for the hide-interaction key; changes are delivered to onChanged.
        dataCenter?.observe("DATA_IS_HIDE_INTERACTION", this)
    }

    private fun showFeedbackCard(feedItem: FeedItem) {

        EventLogger.create()
            .page("LiveLightFeedbackWidget")
            .message("initLynxAndShowFeedback")
            .addAll(
                "roomId" to dataCenter?.room()?.idStr,
                "feedbackCard roomId" to feedItem.room?.id,
            )
            .log()
        // Only a card whose room id equals the current room's id builds a container; other rooms
        // are logged and ignored.
        if (feedItem.room.id == dataCenter.room().id) {

            initLynxContainer()
        }
    }

    private fun initLynxContainer() {
        EventLogger.create()
            .page("LiveLightFeedbackWidget")
            .message("initLynxContainer")
            .addAll(
                "roomId" to dataCenter?.room()?.idStr
            )
            .log()
        // Either value is null when the presenter has no URL or when parsing it fails; both are
        // passed on to buildFeedbackUri unchanged.
        val title = presenter?.getFeedbackTitle()?.appendFullscreenParam()
        val subtitle = presenter?.getFeedbackSubtitle()?.appendFullscreenParam()

        // 请求反馈容器
        hybridCard = buildFeedbackUri(title, subtitle)?.let { uri ->
            ServiceLocator.getService(IBrowserService::class.java)
                .getHybridCard(context, uri, getCardHeight(), LightFeedbackLynxCallback(this))
                ?.apply {
                    // JSBridge注册
                    setJSBridgeListener(FeedbackMethodRegistrar(this@LiveLightFeedbackWidget))

                    // 请求反馈数据
                    loadUrl(null, showFeedbackParams)
                }
        }
    }

    abstract fun setHybridCard(hybridCard: HybridCard)

    /**
     * Used on both bind and release; leaves the container empty and hidden.
     */
    private fun clearContainer() {
        container?.removeAllViews()
        container?.visibility = View.GONE
    }

    private fun hideFeedbackPage() {
        presenter?.getFeedbackConfigs()?.value?.releaseCards()
    }

    private fun updateFeedbackStatus(status: FeedbackCard.Status) {
        // Writes to the card of the presenter's current feed item; does nothing when there is no
        // item or card.
        presenter?.observeFeedItem()?.value?.feedbackCard?.updateFeedbackStatus(status)
    }

    /**
     * Passed to getHybridCard as the card height; subclasses override for a fixed size.
     */
    open fun getCardHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected abstract fun createPresenter(): FeedbackViewContract

    fun FeedbackViewContract.isShowByBackPress(): Boolean {
        // Compares the current card's backToLeaveRoomAction with 8; false when there is no feed
        // item or card.
        return observeFeedItem()?.value?.feedbackCard?.backToLeaveRoomAction == 8
    }

    override fun onChanged(kvData: KVData?) {
    }

    private fun reportDuration() {

        if (hybridCard == null) {
            return
        }

        presenter?.observeFeedItem()?.value?.feedbackCard?.let { card ->

            val showTime = feedbackShowTime
            val now = System.currentTimeMillis()

            // Example: showTime 1000 and now 4500 give a duration of "3500". A showTime of -1
            // fails the first test, and now equal to showTime fails the second, so nothing is
            // tracked.
            if (showTime >= 1 && now > showTime) {

                val params = mutableMapOf<String, String>()
                val distribute = EventTracker.getInstance()
                    .getFilter(EventParams::class.java) as? DistributeSourceInfo
                // Missing or non-string extras become empty strings.
                params["enter_from_merge"] = distribute?.extras?.get("enter_from_merge") as? String ?: ""
                params["enter_method"] = distribute?.extras?.get("enter_method") as? String ?: ""
                // 房间ID
                params["room_id"] = dataCenter.room()?.idStr ?: ""
                // 主播ID
                params["anchor_id"] = dataCenter.room()?.owner?.idStr ?: ""
                // 房间 request_id
                params["request_id"] = dataCenter?.room()?.requestId ?: ""
                // 问卷ID
                params["feedback_id"] = card.feedbackId?.toString() ?: ""
                // 问卷展示时长，单位毫秒
                params["duration"] = (now - showTime).toString()
                // 问卷展示顺序
                params["draw_order"] = card.index?.toString() ?: ""
                // 问卷展示类型, room:主播房间内
                params["flow_type"] = "room"
                // 问卷内容
                params["question_text"] = card.logInfo ?: ""
                // 问题展示形式
                params["card_type"] = when (card.feedbackType) {
                    5 -> "bottom_bar"
                    6 -> "live_banner_horizantal"
                    else -> ""
                }
                // 问卷内容形式, single 表示单问题答案
                params["question_type"] = "single"

                // The subclass hook runs after the base keys are filled, so it can add keys or
                // overwrite them.
                addDurationParams(params)
                EventTracker.getInstance().track("livesdk_live_feedback_card_duration", params)

                // Resetting prevents a second report, for example when a shown event is followed
                // by release.
                feedbackShowTime = -1
            }
        }
    }

    protected open fun hideFeedbackView() {
        feedbackViewModel?.roomListener?.value?.hideFeedback(false)
    }

    protected open fun showFeedbackView() {
        feedbackViewModel?.roomListener?.value?.showFeedback()
    }

    /**
     * With no card, or a card that leaves the room on slide-up, the feedback view is hidden;
     * otherwise it is shown.
     */
    open fun dismissFeedback() {
        val feedbackCard = presenter?.observeFeedItem()?.value?.feedbackCard
        if (feedbackCard == null) {
            hideFeedbackView()
        } else {
            if (feedbackCard.isSlideUpToLeaveRoom()) {
                hideFeedbackView()
            } else {
                showFeedbackView()
            }
        }
    }

    protected open fun addDurationParams(params: MutableMap<String, String>) {

    }

    private fun String.appendFullscreenParam(): String? {
        return try {
            // Appends fullscreen=true or fullscreen=false to the existing query, e.g. "a=1"
            // becomes "a=1&fullscreen=false".
            val uriBuilder = Uri.parse(this).buildUpon()
            return uriBuilder.appendQueryParameter(
                "fullscreen",
                FeedbackExperiments.fullscreenEnabled(context).toString()
            ).toString()
        } catch (e: java.lang.Exception) {
            // Any parse or build failure is logged, and null is returned instead of the URL.
            LogUtils.errorWithThrowable("LiveLightFeedbackWidget", "url append params faild.", e)
            null
        }
    }

    protected open fun addCardParams(params: MutableMap<String, Any>) {
    }

    /**
     * Recomputed on every read, so it reflects the presenter's current feed item; the card is
     * serialized with Gson, or becomes an empty string when there is none.
     */
    private val showFeedbackParams: Map<String, Any>
        get() {

            val extra = EventTracker.getInstance()
                .getFilter(EventParams::class.java) as? DistributeSourceInfo

            return HashMap<String, Any>().also {

                // 主要的卡片数据
                it["feedbackData"] = presenter?.observeFeedItem()?.value?.feedbackCard?.let { card ->
                    JsonUtils.getGson().toJson(card)
                } ?: ""
                //房间信息
                it["room_id"] = dataCenter.room().id.toString()
                //进房方式
                it["enter_from_merge"] = extra?.extras?.get("enter_from_merge") as? String ?: ""
                it["enter_method"] = extra?.extras?.get("enter_method") as? String ?: ""
                //房间request_id
                it["request_id"] = dataCenter.room().requestId ?: ""
                //主播userid
                it["anchor_id"] = dataCenter.room().owner.id.toString()
                //问卷展示类型
                it["flow_type"] = "room"
                //问卷内容
                it["question_text"] = presenter?.observeFeedItem()?.value?.feedbackCard?.logInfo ?: ""
                //问题展示形式，single 表示单问题答案
                it["question_type"] = "single"
                //问卷展示的 index
                it["draw_order"] = presenter?.observeFeedItem()?.value?.feedbackCard?.index?.toString() ?: ""

                // Runs last so subclass parameters can override the base ones.
                addCardParams(it)

            }
        }

    /**
     * Only logs; under RxJava rules the feed-item subscription ends after an error, so later items
     * are not shown.
     */
    private object ShowFeedbackErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            throwable?.let { LogUtils.errorWithThrowable("LiveLightFeedbackWidget", "show room feedback fail", it) }
        }
    }

    /**
     * Keeps the presenter captured at subscription time separately from widget.presenter, which a
     * later bind replaces.
     */
    private class ShowStartConsumer(
        private val presenter: FeedbackViewContract,
        private val widget: LiveLightFeedbackWidget
    ) : Consumer<Unit> {

        override fun accept(unit: Unit?) {
            EventLogger.create()
                .page("LiveLightFeedbackWidget")
                .message("onShowStartEvent")
                .addAll(
                    "roomId" to widget.dataCenter?.room()?.idStr
                )
                .log()
            // The order is: SHOWING status, visibility on, presenter reset, then the start time
            // used by reportDuration.
            widget.updateFeedbackStatus(FeedbackCard.Status.SHOWING)
            widget.presenter?.setFeedbackVisible(true)
            presenter.resetFeedback()
            widget.feedbackShowTime = System.currentTimeMillis()
            // Also persists the show time in settings, separately from the field used for the
            // duration event.
            LiveSettingKeys2.LIVE_FEEDBACK_CARD_SHOW_TIME.setValue(System.currentTimeMillis())
        }
    }

    private object AnimStartErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            throwable?.let { LogUtils.errorWithThrowable("LiveLightFeedbackWidget", "show feedback page fail on anim start", it) }
        }
    }

    private object HideErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            throwable?.let { LogUtils.errorWithThrowable("LiveLightFeedbackWidget", "hide feedback page fail on anim end", it) }
        }
    }
}
