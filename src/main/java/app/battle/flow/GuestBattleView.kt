/*
 * Runs the on-screen life of a guest battle. Entry is through showStart or showResult, or
 * showAfterAdjustUI once the host reports the window as adjusted. From there it drives a
 * per-second countdown, crown rank transitions between seats, and teardown through resetToNormal.
 * Most stages go either to seat injectors registered on InjectorRegistry or to the Callback2 host,
 * chosen by ChatViewInjectorConfig.isChatViewInjectorEnabled. The methods share mutable state:
 * battleShowing, windowAdjustPending, countDown, rankFirst/rankLast and rankAnimationInfo. detach
 * resets everything and unbinds this view from BattleManager.
 */
package app.battle.flow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.core.view.isVisible
import app.battle.flow.monitor.GuestBattleResourceMonitor
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.isAnchor
import app.common.util.room
import io.reactivex.Observable
import app.effect.LocalLokiHelper
import app.effect.LokiFilterHandler
import app.live.ktv.linkutil.PlayOnceHelper
import commerce.filter.callback.EffectFilterManager
import app.live.player.state2.LinkPlayerState
import app.live.emoji.BezierPointEvaluator
import app.live.callback.BitFlags
import app.chat.holder.ChatViewInjectorConfig
import app.chat.holder.InjectorRegistry
import app.live.ktv.linkutil.KtvLinkHelper
import app.battle.flow.StickerImageBinder
import app.interact.model.GuestBattleInfo
import app.model.image.ImageRequestUtils
import app.live.recharge2.Sticker
import app.live.config.GuestBattleResources
import app.core.ServiceManager
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Owns the effect, background and rank-transition views found in contentView. The constructor
 * registers this instance with BattleManager, so each instance must later be released through
 * detach.
 */
class GuestBattleView internal constructor(
    contentView: ViewGroup,
    dataCenter: DataCenter,
    private val callback: Callback2,
    private val injectorHost: InjectorRegistry?
) {
    /**
     * Host contract. isWindowAdjusted, onBattleResult, onBattleReset, getRankPoint, calcCurvePath
     * and onImageLoaded are called whether or not chat injectors are enabled. The remaining
     * methods are only used as the fallback when injectors are disabled.
     */
    interface Callback2 {
        fun showRankInfo(battleInfo: GuestBattleInfo)
        fun isWindowAdjusted(): Boolean
        fun onBattleInfo(battleInfo: GuestBattleInfo)
        fun onBattleResult(source: GuestBattleInfo)
        fun onBattleReset()
        fun onRankUpdate(info: GuestBattleInfo)
        fun updateRankLast(source: GuestBattleInfo, isValid: Boolean)
        fun onCountdownEnd()
        /**
         * A null point for either guest aborts the crown animation and falls back to
         * refreshResultWhenOnGoing.
         */
        fun getRankPoint(userId: Long): PointF?
        fun calcCurvePath(start: PointF, end: PointF): PointF
        fun onRankAnimEnd(battleInfo: GuestBattleInfo)
        fun onImageLoaded()
    }

    /**
     * Looks up the result whose guestId matches the seat's user id. An empty seat or a missing
     * result gets a default BattleResult, so every seat still switches to the battle view.
     */
    internal class AdjustWindowAction(val battleInfo: GuestBattleInfo) : Function1<GuestBattleSeatView, Unit> {
        override fun invoke(injector: GuestBattleSeatView) {
            val result = battleInfo.results.firstOrNull { it.guestId == injector.guestInfo?.user?.id }
            injector.showGuestBattleView(result ?: GuestBattleInfo.BattleResult(), "adjust_window", true)
        }
    }

    internal object ShowBattleInjectorAction : Function1<GuestBattleViewHolder, Unit> {
        override fun invoke(injector: GuestBattleViewHolder) {
            injector.setVisible(true)
            injector.showBattleJoin()
        }
    }

    internal class RefreshRankInjectorAction(val battleInfo: GuestBattleInfo) : Function1<GuestBattleSeatView, Unit> {
        override fun invoke(injector: GuestBattleSeatView) {
            injector.updateBattleInfo(battleInfo)
        }
    }

    internal object ResetInjectorAction : Function1<GuestBattleSeatView, Unit> {
        override fun invoke(injector: GuestBattleSeatView) {
            injector.reset()
        }
    }

    /**
     * The holder is hidden first, then asked to request an invite for its own position.
     */
    internal object HideInjectorAction : Function1<GuestBattleViewHolder, Unit> {
        override fun invoke(injector: GuestBattleViewHolder) {
            injector.setVisible(false)
            injector.requestInvite(injector.position)
        }
    }

    /**
     * Runs at the start of a crown animation, not at its end.
     */
    internal class RankLastInjectorAction(
        val battleInfo: GuestBattleInfo
    ) : Function1<GuestBattleSeatView, Unit> {
        override fun invoke(injector: GuestBattleSeatView) {
            injector.onRankTransitionStart(battleInfo)
        }
    }

    /**
     * Nullable because the layout may lack this view; every use goes through ?. so it is skipped
     * when absent.
     */
    private val backgroundImage: HSImageView? = contentView.findViewById(R.id.special_play_mode_background)
    private val effectView: HSImageView = contentView.findViewById(R.id.guest_battle_status_effect)
    private val rankTransitionContainer: ViewGroup = contentView.findViewById(R.id.guest_battle_rank_transition_container)
    private val rankFirstIcon: ImageView = contentView.findViewById(R.id.guest_battle_rank_first_transition_icon)
    /**
     * Room and host role are read once at construction and never refreshed.
     */
    private val room: Room = dataCenter.room()
    private val isHost: Boolean = dataCenter.isAnchor()

    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Ignores any scene other than "guestfight". It maps the sticker's effectName back to its key
     * in GuestBattleStickerManager.stickerCache and records the success flag under that key,
     * stopping at the first match. A null sticker or effectName only logs. The listener is added
     * in showStart and removed in resetToNormal.
     */
    private val lokiListener: LokiFilterHandler.FilterListener = object : LokiFilterHandler.FilterListener {
        override fun onFilterChanged(success: Boolean, scene: String?, sticker: Sticker?) {
            if (scene != "guestfight") {
                return
            }
            if (sticker != null) {
                val effectName = sticker.effectName
                if (effectName != null) {
                    for (entry in GuestBattleStickerManager.stickerCache.entries) {
                        if (entry.value.effectName == effectName) {
                            lokiLoadMap[entry.key] = success
                            break
                        }
                    }
                }
            }
            LogUtils.info(logTag, "update lokiLoadMap : $lokiLoadMap")
        }

        override fun onFilterAdded(scene: String?, sticker: Sticker?) {}
    }

    /**
     * Any key set to true makes loadLoki skip re-applying that filter. The listener can also
     * insert keys other than these two. A key that is absent counts as not loaded.
     */
    private val lokiLoadMap: MutableMap<String, Boolean> = mutableMapOf(
        "garvinia_guest_battle_loki_crown" to false,
        "garvinia_guest_battle_loki_heart_break" to false
    )
    private var currentLokiKey: String = "garvinia_guest_battle_loki_none"

    private val logTag: String = "GuestBattleView"

    /**
     * Set once a start or result UI is on screen. It decides whether showResult plays the end
     * animation and whether resetToNormal sends the reset notifications.
     */
    private var battleShowing: Boolean = false
    // 对战信息到达时窗口尚未被 SEI 调整，需要稍后再展示
    private var windowAdjustPending: Boolean = false

    /**
     * Each timer start disposes both disposables first, so the start and result countdowns never
     * tick at the same time.
     */
    private var countdownDisposable: Disposable? = null
    private var resultCountdownDisposable: Disposable? = null

    private var rankTransitionAnimator: AnimatorSet? = null
    /**
     * Remaining seconds. In the start phase it is derived from finishTime; in the result phase it
     * is reassigned from source.currentTime and counts down to the automatic reset.
     */
    private var countDown: Long = 0
    private var rankFirst: GuestBattleInfo.BattleResult? = null
    private var rankLast: GuestBattleInfo.BattleResult? = null
    /**
     * Non-null while a crown transition is pending or playing. Clearing it makes the animator's
     * end listener skip its follow-up work.
     */
    private var rankAnimationInfo: RankAnimationInfo? = null

    init {
        // Registers this view with BattleManager; detach undoes this by binding null.
        BattleManager.getGuestBattleView()?.bindBattleInfo(this)
        // Audio rooms, and scenes other than 8 and 12, keep the layout's margins.
        if (!room.isLiveTypeAudio) {
            when (KtvLinkHelper.getCurrentScene()) {
                8 -> {
                    UIUtils.updateLayoutMargin(effectView, -3, ScreenUtils2.dpToPxInt(80.0f), -3, -3)
                }

                12 -> {
                    UIUtils.updateLayoutMargin(effectView, -3, 0, -3, -3)
                }
            }
        }
    }

    /**
     * Precondition: the host must report the window as adjusted. Otherwise only
     * windowAdjustPending is set and nothing is shown. showAfterAdjustUI later replays the call
     * using BattleManager's stored info.
     */
    fun showStart(
        source: GuestBattleInfo,
        shouldCountDown: Boolean = true
    ) {
        if (!callback.isWindowAdjusted()) {
            windowAdjustPending = true
            LogUtils.warn(logTag, "try showGuestBattleStart but window hasn't been adjust by sei")
            return
        }
        rankTransitionContainer.isVisible = true
        val battleStartAnimation = GuestBattleResources.getStartAnimation()
        showWebpAnimation(battleStartAnimation, true)

        notifyBattleResult(source)
        // startTime is only logged.
        val startTime = BattleManager.instance.startTime().value ?: 0L
        val finishTime = source.finishTime
        // The remaining seconds are finishTime minus the current time in seconds, so a battle shown
        // partway through counts down only the time left.
        countDown = finishTime - System.currentTimeMillis() / 1000
        LogUtils.info(logTag, "showGuestBattleStart countDown=$countDown start=$startTime finish=$finishTime")
        // When shouldCountDown is false (status 4 in showAfterAdjustUI), countDown is still
        // computed, but no timer decrements it.
        if (shouldCountDown) {
            startCountdown()
        }
        battleShowing = true
        windowAdjustPending = false

        // Only scenes 5 and 12 get a background image; other scenes leave backgroundImage hidden.
        when (KtvLinkHelper.getCurrentScene()) {
            5 -> {
                loadBackground(GuestBattleResources.getResources().voiceChatBackground)
            }

            12 -> {
                loadBackground(GuestBattleResources.getEvroNexBackground())
            }
        }

        // The filter listener is only attached when bit 32 is set in the interact service's
        // linkMode.
        if (BitFlags.hasFlags(ServiceManager.getService(IInteractService::class.java).linkMode, 32)) {
            getLokiHandler()?.addListener(lokiListener)
        }
        // Rank seeding only happens for these two sourceFrom values. The first is the first result
        // flagged isRankFirst and the last is the last result flagged isRankLast. An existing
        // rankFirst/rankLast is kept unless the new entry has showFirstEffect. If no rank-first
        // entry exists, nothing is updated.
        if (listOf("get_info", "update_msg").contains(source.sourceFrom)) {
            val anchorInfo = source.results.firstOrNull { it.isRankFirst }
            if (anchorInfo != null) {
                val viewerInfo = source.results.lastOrNull { it.isRankLast }
                if (anchorInfo.showFirstEffect || rankFirst == null) {
                    rankFirst = anchorInfo
                }
                // When rankLast is null and no result is flagged last, rankLast is assigned null
                // again.
                if (viewerInfo?.showFirstEffect == true || rankLast == null) {
                    rankLast = viewerInfo
                }
                LogUtils.error(
                    logTag,
                    "init rankInfo onStart source=$source first=$rankFirst last=$rankLast"
                )
            }
        }
    }

    /**
     * With injectors enabled, every seat view is adjusted to its result and every holder is shown
     * and joined. The host's onBattleResult is called in both modes.
     */
    private fun notifyBattleResult(source: GuestBattleInfo) {
        if (ChatViewInjectorConfig.isChatViewInjectorEnabled) {
            registerBattleInjector { injector ->
                AdjustWindowAction(source).invoke(injector)
            }
            registerCallbackInjector { injector ->
                ShowBattleInjectorAction.invoke(injector)
            }
        }
        callback.onBattleResult(source)
    }

    /**
     * rankAnimationInfo is nulled before end() so the end listener, which end() fires, sees null
     * and skips the rank-finish notification and any chained transition.
     */
    fun clearRankTransition() {
        rankFirstIcon.isVisible = false
        rankAnimationInfo = null
        rankTransitionAnimator?.let {
            if (it.isRunning) {
                it.end()
            }
        }
    }

    /**
     * resetToNormal runs before unbinding, so its reset notifications still go out while this view
     * is bound.
     */
    fun detach() {
        LogUtils.info(logTag, "viewManager detach battleShowing=$battleShowing")
        resetToNormal("detach")
        BattleManager.getGuestBattleView()?.bindBattleInfo(null)
        disposables.dispose()
    }

    /**
     * The filter lambda applies the action only to GuestBattleViewHolder injectors. With no
     * injectorHost the call does nothing.
     */
    private fun registerCallbackInjector(arg: (GuestBattleViewHolder) -> Unit) {
        injectorHost?.injectItemInjectors(GuestBattleViewHolder::class.java) { injector ->
            if (injector is GuestBattleViewHolder) {
                arg(injector)
            }
        }
    }

    /**
     * Same filtering as registerCallbackInjector, for GuestBattleSeatView injectors.
     */
    private fun registerBattleInjector(arg: (GuestBattleSeatView) -> Unit) {
        injectorHost?.injectViewInjectors(GuestBattleSeatView::class.java) { injector ->
            if (injector is GuestBattleSeatView) {
                arg(injector)
            }
        }
    }

    /**
     * Wraps the single URL in an ImageModel and gives it to a Fresco controller. On success the
     * host is told the image is loaded. On failure the monitor gets a placeholder Throwable and an
     * empty id when Fresco supplies null.
     */
    private fun loadBackground(guestSeiModel: String) {
        backgroundImage?.isVisible = true
        val config = Fresco.newDraweeControllerBuilder()
        config.setImageRequest(ImageRequestUtils.createImageRequest(ImageModel(null, listOf(guestSeiModel))))
        config.setControllerListener(object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                callback.onImageLoaded()
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                GuestBattleResourceMonitor.reportLoadFailure(
                    throwable ?: Throwable(),
                    id ?: "",
                    "garvinia_guest_battle_background"
                )
            }
        })
        backgroundImage?.controller = config.build()
    }

    /**
     * The host uses the local default-scene helper. Guests go through the broadcast service's link
     * effect helper, which can yield null, and then every loki call is skipped.
     */
    private fun getLokiHandler(): LokiFilterHandler? {
        if (isHost) {
            return LocalLokiHelper.of(EffectFilterManager.EffectSceneType.DEFAULT).handler()
        }
        val linkAvEffectHelper = ServiceManager.getService(IBroadcastService::class.java).linkEffectHelper()
        return linkAvEffectHelper?.lokiHelper()?.handler()
    }

    /**
     * Sends the info to seat injectors or to the host callback, never to both.
     */
    fun updateBattleInfo(source: GuestBattleInfo) {
        if (ChatViewInjectorConfig.isChatViewInjectorEnabled) {
            registerBattleInjector { injector ->
                RefreshRankInjectorAction(source).invoke(injector)
            }
        } else {
            callback.onBattleInfo(source)
        }
    }

    /**
     * Overwrites rankFirst/rankLast straight from source. Unlike showStart, it takes the first
     * isRankLast entry and ignores showFirstEffect. It then pushes the info and cancels any
     * transition in flight, so the refreshed ranks win.
     */
    fun refreshResultWhenOnGoing(
        source: GuestBattleInfo,
        from: String
    ) {
        rankFirst = source.results.firstOrNull { it.isRankFirst }
        rankLast = source.results.firstOrNull { it.isRankLast }
        LogUtils.info(logTag, "refreshResultWhenBattleOnGoing from=$from, rankFirst=$rankFirst rankLast=$rankLast")
        updateBattleInfo(source)
        // 有 rank transition 动画则打断动画直接进行 refresh
        if (rankAnimationInfo != null) {
            LogUtils.info(logTag, "refreshResultWhenBattleOnGoing clearRankTransition!")
            clearRankTransition()
        }
    }

    /**
     * Can be called repeatedly. Timers, ranks and the filter are always reset, but the host and
     * injector reset notifications only fire while battleShowing is true. The flag is cleared
     * last, after those notifications.
     */
    fun resetToNormal(from: String) {
        countdownDisposable?.dispose()
        resultCountdownDisposable?.dispose()

        rankFirst = null
        rankLast = null
        windowAdjustPending = false

        LogUtils.error(logTag, "resetGuestBattleToNormal from=$from isBattleShowing=$battleShowing")
        // Applies the "none" key through loadLoki. Because that key is not tracked in lokiLoadMap
        // by default, its cached sticker is re-applied on every reset.
        setLokiKey("garvinia_guest_battle_loki_none")
        getLokiHandler()?.removeListener(lokiListener)

        if (battleShowing) {
            if (ChatViewInjectorConfig.isChatViewInjectorEnabled) {
                registerBattleInjector { injector ->
                    ResetInjectorAction.invoke(injector)
                }
                registerCallbackInjector { injector ->
                    HideInjectorAction.invoke(injector)
                }
            }
            callback.onBattleReset()
        }

        effectView.isVisible = false
        rankTransitionContainer.isVisible = false
        backgroundImage?.isVisible = false
        clearRankTransition()
        battleShowing = false
    }

    /**
     * Skips the work when no handler exists or the key is already recorded as loaded. Otherwise it
     * enables the "guestfight" scene and applies the cached sticker for the key, if any. Success
     * is only learned later through lokiListener.
     */
    private fun loadLoki(key: String) {
        if (getLokiHandler() == null) {
            return
        }
        if (lokiLoadMap[key] == true) {
            return
        }
        getLokiHandler()?.enableFilter("guestfight")
        val version = GuestBattleStickerManager.stickerCache[key]
        if (version != null) {
            getLokiHandler()?.applyFilter("guestfight", version)
        }
    }

    fun setLokiKey(key: String) {
        currentLokiKey = key
        loadLoki(key)
    }

    /**
     * crownPair holds the old and new rank-first results. battleInfo is what the start listener
     * shows.
     */
    class RankAnimationInfo(
        val crownPair: Pair<GuestBattleInfo.BattleResult?, GuestBattleInfo.BattleResult>?,
        val battleInfo: GuestBattleInfo
    ) {
        override fun toString(): String {
            return "RankAnim:crownInfo=${crownPair}"
        }
    }

    /**
     * Ticks once per second on the main thread. countDown drops by one until 0 and then stays at
     * 0, logging a warning on each later tick. The countdown-end notice fires only on the tick
     * that lands on exactly 60. Starting at 62, the ticks give 61, then 60 (notify), then 59.
     * Starting at 60, the first tick gives 59, so the notice never fires.
     */
    private fun startCountdown() {
        countdownDisposable?.dispose()
        resultCountdownDisposable?.dispose()
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when {
                    countDown > 0 -> {
                        countDown -= 1
                    }
                    else -> {
                        LogUtils.warn(logTag, "battle countdown time is up")
                        countDown = 0
                    }
                }
                if (countDown == 60L) {
                    if (ChatViewInjectorConfig.isChatViewInjectorEnabled) {
                        registerBattleInjector { injector ->
                            injector.onCountdownEnd()
                        }
                    } else {
                        callback.onCountdownEnd()
                    }
                }
            }
    }

    /**
     * Autoplays the URL in effectView. A successful AnimatedDrawable2 plays once and then hides
     * the view. On failure the view is hidden at once. A non-animated result stays visible.
     */
    private fun showWebpAnimation(webpFileUrl: String, isStart: Boolean) {
        val config = Fresco.newDraweeControllerBuilder()
        config.setUri(webpFileUrl)
        config.setAutoPlayAnimations(true)
        config.setControllerListener(object : BaseControllerListener<Any>() {
            override fun onFailure(id: String?, throwable: Throwable?) {
                effectView.isVisible = false
            }

            override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
                if (animatable !is AnimatedDrawable2) {
                    return
                }
                PlayOnceHelper.playOnce(animatable) {
                    effectView.isVisible = false
                    // The start hint toast is only for non-host users currently in the link, and
                    // only after the start animation.
                    if (isHost.not() && isStart && LinkPlayerState.inst().isInLink) {
                        ToastUtils.showResToast(R.string.garvinia_guest_battle_start_guest_hint)
                    }
                }
            }
        })
        effectView.controller = config.build()
        effectView.isVisible = true
    }

    /**
     * Replays the battle from BattleManager's state: status 1 starts with a countdown, status 4
     * starts without one, and any other status shows the result.
     */
    fun showAfterAdjustUI() {
        val battleInfo = BattleManager.instance.battleInfo()
        val battleStatus = BattleManager.instance.battleStatus()
        if (battleInfo == null) {
            LogUtils.warn(logTag, "showGuestBattleAfterAdjustUI but battleInfo is null")
            return
        }
        LogUtils.info(logTag, "showGuestBattleAfterAdjustUI $battleStatus")
        when (battleStatus) {
            1 -> showStart(battleInfo)
            4 -> showStart(battleInfo, false)
            else -> showResult(battleInfo)
        }
    }

    /**
     * On a first appearance the result goes through notifyBattleResult, guarded by the
     * window-adjusted check as in showStart, and no end animation plays. If the battle is already
     * showing, the end animation plays instead. Either way the ranks are refreshed, transitions
     * are cancelled and the result timer replaces the start timer.
     */
    fun showResult(source: GuestBattleInfo) {
        LogUtils.info(logTag, "showGuestBattleResult $battleShowing")

        // 在 SEI 到来前不能直接出现对战
        if (!battleShowing) {
            if (!callback.isWindowAdjusted()) {
                windowAdjustPending = true
                LogUtils.warn(logTag, "try showGuestBattleResult but window hasn't been adjust by sei")
                return
            }
            notifyBattleResult(source)
            battleShowing = true
            windowAdjustPending = false
        } else {
            val battleEndAnimation = GuestBattleResources.getResources().endAnimation
            // game 已经开始，则播放结束动画
            showWebpAnimation(battleEndAnimation, false)
        }
        updateBattleInfo(source)
        rankTransitionContainer.isVisible = false
        clearRankTransition()

        // Reuses countDown for the result phase; both timers are disposed right after.
        countDown = source.currentTime
        countdownDisposable?.dispose()
        resultCountdownDisposable?.dispose()

        // resetToNormal disposes this same subscription. With currentTime 3, the ticks give 2, 1,
        // 0, and the fourth tick resets, so the result stays on screen about four seconds.
        resultCountdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when {
                    countDown == 0L -> resetToNormal("resultCountDown")
                    countDown > 0L -> countDown -= 1
                }
            }
    }

    /**
     * Plays at most one crown transition at a time. A change in rank-first moves rankFirstIcon
     * from the old to the new first seat. A change in rank-last only notifies. If an earlier
     * animation is still running, only the rank fields are updated; that animation's end listener
     * compares them and chains a new transition.
     */
    fun playRankTransition(
        source: GuestBattleInfo,
        oldFirst: GuestBattleInfo.BattleResult,
        oldLast: GuestBattleInfo.BattleResult?,
        newFirst: GuestBattleInfo.BattleResult,
        newLast: GuestBattleInfo.BattleResult
    ) {
        if (BattleManager.isBattleValid().not()) {
            LogUtils.warn(logTag, "battle state invalid, no playRankTransition")
            return
        }
        val animatorSet = AnimatorSet()
        var crownTransition: AnimatorSet? = null
        var crowPair: Pair<GuestBattleInfo.BattleResult?, GuestBattleInfo.BattleResult>? = null

        // The crown only moves when the first-place guest changes to a positive id. rankFirst is
        // updated before the point lookup, so a null-point abort still leaves the new value
        // recorded.
        if (newFirst.guestId != oldFirst.guestId && newFirst.guestId > 0) {
            LogUtils.error(logTag, "transition rankFirst old=$oldFirst new=$newFirst")
            crowPair = Pair(oldFirst, newFirst)
            rankFirst = newFirst

            val start = callback.getRankPoint(oldFirst.guestId)
            val end = callback.getRankPoint(newFirst.guestId)
            if (start == null || end == null) {
                LogUtils.error(logTag, "transition rankFirst but point null! $start $end")
                refreshResultWhenOnGoing(source, "crownAnimationPointNull")
                return
            }
            val controlPoint = callback.calcCurvePath(start, end)
            val target = rankFirstIcon

            // The icon grows from 1x to 1.6x over 400 ms, then shrinks back over 350 ms. That
            // totals 750 ms, the same as the path animation, so both parts end together.
            val scaleUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.6f)
            val scaleUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.6f)

            val scaleRecoverX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.6f, 1f)
            val scaleRecoverY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.6f, 1f)

            val scaleAnimatorSet = AnimatorSet()
            val scaleUp = ObjectAnimator.ofPropertyValuesHolder(target, scaleUpX, scaleUpY).apply {
                duration = 400L
                interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
            }
            val scaleDown = ObjectAnimator.ofPropertyValuesHolder(target, scaleRecoverX, scaleRecoverY).apply {
                duration = 350L
                interpolator = PathInterpolator(0.42f, 0f, 1f, 1f)
            }
            scaleAnimatorSet.playSequentially(scaleUp, scaleDown)

            // Each animated PointF comes from BezierPointEvaluator between start and end around
            // controlPoint and is passed to ViewPositionUpdater for the icon.
            val crownAnimator = ValueAnimator
                .ofObject(BezierPointEvaluator(controlPoint), start, end)
                .apply {
                    duration = 750L
                    interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
                    addUpdateListener(ViewPositionUpdater(target))
                }

            crownTransition = AnimatorSet()
            crownTransition.playTogether(crownAnimator, scaleAnimatorSet)
            crownTransition.addListener(AnimatorVisibilityListener(crownAnimator, scaleAnimatorSet, target))
            animatorSet.playTogether(crownTransition)
        }

        // Captured before rankTransitionAnimator can be replaced, so the checks below refer to the
        // previous animation.
        val lastTransitionAnimatorSet = rankTransitionAnimator
        // The last place is treated as changed when there was none before, or when it moved to a
        // different positive id. The flag passed on tells receivers whether a previous transition
        // is still running.
        if (oldLast == null || (newLast.guestId != oldLast.guestId && newLast.guestId > 0)) {
            LogUtils.error(logTag, "rankLast changed, old=$oldLast new=$newLast")
            rankLast = newLast
            if (crowPair?.first?.guestId == newLast.guestId) {
                LogUtils.warn(logTag, "rank first and last switched! ")
            }
            if (ChatViewInjectorConfig.isChatViewInjectorEnabled) {
                registerBattleInjector { injector ->
                    injector.updateRankLast(rankTransitionAnimator?.isRunning == true)
                }
            } else {
                callback.updateRankLast(source, lastTransitionAnimatorSet?.isRunning == true)
            }
        }
        // The new crown animation is dropped here. The running animation's end listener picks up
        // the updated rankFirst/rankLast instead.
        if (lastTransitionAnimatorSet != null && lastTransitionAnimatorSet.isRunning) {
            LogUtils.warn(logTag, "rankTransitionAnimator isRunning $rankAnimationInfo")
            return
        }

        // Only a last-place change happened, so no animation runs and any stale info is cleared.
        if (crownTransition == null) {
            LogUtils.error(logTag, "no rank transition needed, reset rankAnimationInfo $rankAnimationInfo")
            rankAnimationInfo = null
            return
        }
        rankAnimationInfo = RankAnimationInfo(crowPair, source)
        // The start callback shows rank info for the stored battleInfo. The end callback returns
        // early when the transition was cleared, and clears the info if the battle is no longer
        // valid. Otherwise it notifies the finish, then chains another transition if ranks changed
        // during the animation. In that chained call, this run's newFirst/newLast become the old
        // values.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                val rankAnimationInfo = rankAnimationInfo ?: return
                val battleInfo = rankAnimationInfo.battleInfo
                if (ChatViewInjectorConfig.isChatViewInjectorEnabled) {
                    registerBattleInjector { injector ->
                        RankLastInjectorAction(battleInfo).invoke(injector)
                    }
                } else {
                    callback.showRankInfo(battleInfo)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (rankAnimationInfo == null) {
                    LogUtils.warn(logTag, "rankAnimationInfo is null, no end action")
                    return
                }
                if (BattleManager.isBattleValid().not()) {
                    rankAnimationInfo = null
                    return
                }
                if (ChatViewInjectorConfig.isChatViewInjectorEnabled) {
                    registerBattleInjector { injector ->
                        injector.rankFinish(source)
                    }
                } else {
                    callback.onRankAnimEnd(source)
                }
                val battleInfo = BattleManager.instance.battleInfo() ?: return
                val currentRankFirst = rankFirst ?: return
                val currentRankLast = rankLast ?: return
                if (newFirst.guestId != currentRankFirst.guestId ||
                    newLast.guestId != currentRankLast.guestId
                ) {
                    LogUtils.info(logTag, "need play rank transition onAnimationEnd")
                    playRankTransition(battleInfo, newFirst, newLast, currentRankFirst, currentRankLast)
                }
            }
        })
        // Kept so later calls and clearRankTransition can check or end the running set.
        rankTransitionAnimator = animatorSet
        animatorSet.start()
    }
}
