/*
 * Runs a KTV singing challenge for the room held in dataCenter. It sends start, status, config,
 * song-removal, rank and theme requests through KtvRoomApi, and it drives a state machine whose
 * transitions update a ChallengeConfig, a countdown and the listener view. Each request records
 * its start time and reports its outcome through KtvApiReporter, often via the small Consumer
 * classes defined here. Transition side effects start or stop a one-second countdown, mark the
 * challenge inactive and pass the result to the view; on success or failure they also show the
 * result and start a RESULT_SHOW_SECONDS timer. Most subscriptions live in disposables, but the
 * countdown and result timer have their own handles, which resetChallenge and onCleared dispose.
 */
package app.ktv.challenge3

import app.live.message.AccompanimentSong
import app.logging.LogUtils
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.StateMachine
import app.common.util.room
import app.common.util.rx.RxTransformers
import app.common.util.rx.addTo
import app.ktv.challenge.view.SingStateReducer
import app.ktv.music.stats.isCurrentAnchorLinking
import app.ktv.state.AutoTurnStatus
import app.ktv.state.SwitchState
import app.ktv.conflict.KtvComponent
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Only reports the successful rank notice with its status code and log id. No challenge state
 * changes.
 */
class RankNoticeSuccessConsumer(private val startTime: Long) : Consumer<ApiResponse3<Any>> {
    override fun accept(o: ApiResponse3<Any>) {
        KtvApiReporter.reportApiCall(
            false,
            "singing_challenge_rank_notice",
            startTime,
            true,
            o.statusCode,
            logId = o.logId
        )
    }
}

/**
 * A failed rank notice is reported twice: once as an exception and once as a failed call carrying
 * the throwable.
 */
class RankNoticeErrorConsumer(private val startTime: Long) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        KtvApiReporter.reportApiException("singing_challenge_rank_notice", startTime, throwable)
        KtvApiReporter.reportApiCall(
            false,
            "singing_challenge_rank_notice",
            startTime,
            false,
            error = throwable
        )
    }
}

/**
 * song is accepted but not stored. The success path only uses the view model and the start time.
 */
class RemoveSongSuccessConsumer(
    song: AccompanimentSong,
    private val startTime: Long,
    private val viewModel: KtvChallengeViewModel2
) : Consumer<ApiResponse3<Any>> {
    override fun accept(r: ApiResponse3<Any>) {
        // postValue hands the event to the main thread, so observers see it even if this runs
        // elsewhere.
        viewModel.uiEvent.postValue(ChallengeUiEvent.SongRemoved)
        KtvApiReporter.reportApiFailure("remove_song", r.logId, r.statusCode, startTime)
        KtvApiReporter.reportApiCall(
            false,
            "multi_ktv_remove_song",
            startTime,
            true,
            r.statusCode,
            logId = r.logId
        )
    }
}

class RemoveSongErrorConsumer(
    private val song: AccompanimentSong,
    private val startTime: Long,
    viewModel: KtvChallengeViewModel2
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Logs the id of the song that could not be removed, then reports the error and shows it
        // to the user. viewModel is not used here.
        LogUtils.error("KtvChallengeViewModel", "skipCurrentSong error:${song.songDetail.id}")
        KtvApiReporter.reportApiException("remove_song", startTime, throwable)
        KtvApiReporter.reportApiCall(
            false,
            "multi_ktv_remove_song",
            startTime,
            false,
            error = throwable
        )
        ErrorToaster.showError(
            ScreenUtils2.getContext(),
            throwable
        )
    }
}

class KtvChallengeViewModel2(
    val dataCenter: DataCenter,
    var view: ChallengeListener?
) : ViewModel(), ChallengeSession {

    /**
     * Shared challenge settings. applyChallengeConfig, updateChallengeSwitch, resetChallenge and
     * the transition side effects update them.
     */
    override val config = ChallengeConfig()

    /**
     * Seconds left, set whenever a countdown starts. elapsedTime subtracts it from
     * config.duration.
     */
    var countdownSecond = 0L
    /**
     * Reset to false each time a countdown starts.
     */
    var resultSent = false
    /**
     * Set to true by showResult.
     */
    var rankShown = false
    /**
     * The result timer from showResult. It is not in disposables, so resetChallenge and onCleared
     * dispose it by hand.
     */
    var pendingDisposable: Disposable? = null
    var pendingChallengeId = 0L
    val pendingScores = HashMap<Long, Long>()
    /**
     * skipCurrentSong reads the current song from here. If this is null or not in a song state,
     * the skip does nothing.
     */
    var songState: ChallengeController? = null

    /**
     * The flag lives in ChallengeStateHelper, so StateHelper and isChallengeOngoing read the same
     * value. Setting it to true passes pendingChallengeId, so that id must be set first.
     */
    var challengeActive: Boolean
        get() = ChallengeStateHelper.isChallengeActive
        set(value) {
            if (value) ChallengeStateHelper.start(pendingChallengeId) else ChallengeStateHelper.end()
        }

    val uiEvent = MutableLiveData<ChallengeUiEvent>()
    val disposables = CompositeDisposable()
    private var countdownDisposable: Disposable? = null

    /**
     * Every transition is handed to onTransition, which acts only on valid ones.
     */
    val stateMachine: StateMachine<ChallengeState, ChallengeEvent, ChallengeEvent2> =
        StateMachine.create(TransitionTable { transition -> onTransition(transition) })

    init {
        // Lives as long as the view model. Each open-order event becomes a config-change request,
        // and a null openOrderPage is sent as an empty source.
        KtvComponent.getInstance()?.challengeOpenOrder2?.onEvent()
            ?.subscribe { order ->
                updateChallengeSwitch(order.switchTurnStatus, order.waterConsumption, order.times, order.status, order.openOrderPage ?: "")
            }
            ?.addTo(disposables)
    }

    /**
     * For example, a duration of 60 with 45 seconds left gives 15.
     */
    override val elapsedTime: Long
        get() = config.duration - countdownSecond

    private val roomId: Long
        get() = dataCenter.room().id

    private fun api(): KtvRoomApi = NetworkManager.getInstance().getService(KtvRoomApi::class.java)

    /**
     * Open means a stored value of 1. updateChallengeSwitch sets it, and resetChallenge sets it
     * back to 0.
     */
    fun isChallengeOpen(): Boolean = config.switchStatus == 1

    override fun start() {
        val startTime = System.currentTimeMillis()
        api().startSingingChallenge(roomId)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                KtvApiReporter.reportApiCall(false, "start_singing_challenge_notice", startTime, true, it.statusCode, logId = it.logId)
                // Once the server accepts the start, the status is read again so local state
                // follows the server.
                syncChallengeStatus()
            }, StartNoticeErrorConsumer(startTime))
            .addTo(disposables)
    }

    /**
     * The target also becomes the minimum score, and the countdown starts at the full duration.
     * For example, (100, 60) sets the target and minimum to 100 and the duration and countdown to
     * 60.
     */
    fun applyChallengeConfig(targetScore: Long, durationSecond: Long) {
        config.targetScore = targetScore
        config.minScore = targetScore
        config.duration = durationSecond
        config.countdownSecond = durationSecond
    }

    fun syncChallengeStatus() {
        val startTime = System.currentTimeMillis()
        api().getSingingChallengeStatus(roomId)
            .compose(RxTransformers.applySchedulers())
            .subscribe(StatusResponseHandler(this, startTime), StatusErrorLogConsumer(startTime))
            .addTo(disposables)
    }

    fun skipCurrentSong() {
        val song = (songState?.getState() as? SingStateReducer.SingState.SongState)?.song ?: return
        val startTime = System.currentTimeMillis()
        // roomId fills both of the first two arguments. A song with no orderer sends user id 0.
        api().removeSong(
            roomId,
            roomId,
            song.songDetail.id,
            song.songDetail.orderInfo?.userInfo?.userId ?: 0L,
            false,
            song.songDetail.songType
        )
            .compose(RxTransformers.applySchedulers())
            .subscribe(RemoveSongSuccessConsumer(song, startTime, this), RemoveSongErrorConsumer(song, startTime, this))
            .addTo(disposables)
    }

    /**
     * Local switch, config and the shared open flag change only after the server accepts. On error
     * only reporting runs, so local state stays as it was.
     */
    fun updateChallengeSwitch(status: AutoTurnStatus, targetScore: Long, countdownSecond: Long, switchStatus: Long, source: String) {
        LogUtils.info("KtvChallengeLogMonitor", "updateChallengeSwitch: status=$status, switchStatus=$switchStatus, source=$source")
        val startTime = System.currentTimeMillis()
        api().singingChallengeConfigChangedNotice(roomId, status.value, switchStatus, targetScore, countdownSecond)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                KtvApiReporter.reportApiCall(false, "singing_challenge_config_changed_notice", startTime, true, it.statusCode, logId = it.logId)
                // Any switchStatus other than SwitchState.OPEN's value is stored as closed (0).
                config.switchStatus = if (switchStatus == SwitchState.OPEN.value) 1 else 0
                applyChallengeConfig(targetScore, countdownSecond)
                // The shared open flag is updated before the view is told about the change.
                KtvComponent.getInstance()?.isKtvChallengeOpen?.value = isChallengeOpen()
                view?.onEnabledChange(isChallengeOpen())
            }, {
                KtvApiReporter.reportApiException("singing_challenge_config_changed_notice", startTime, it)
                KtvApiReporter.reportApiCall(false, "singing_challenge_config_changed_notice", startTime, false, error = it)
            })
            .addTo(disposables)
    }

    fun fetchThemeList() {
        val startTime = System.currentTimeMillis()
        api().fetchVoiceLiveThemeList(THEME_TYPE_KTV, roomId)
            .compose(RxTransformers.applySchedulers())
            .subscribe(BackgroundThemeConsumer(startTime), ThemeListErrorConsumer(startTime))
            .addTo(disposables)
    }

    fun resetChallenge() {
        // Both timers are cancelled before state is cleared, so no tick or result callback runs
        // against the reset values. CloseEvent is sent last.
        stopCountdown()
        pendingDisposable?.dispose()
        pendingDisposable = null
        config.switchStatus = 0
        config.challengeId = 0L
        config.currentScore = 0L
        pendingChallengeId = 0L
        pendingScores.clear()
        challengeActive = false
        stateMachine.transition(ChallengeEvent.CloseEvent)
    }

    private fun startCountdown(score: Long, remaining: Long) {
        // A running countdown is disposed first, so two countdowns never tick at once.
        stopCountdown()
        resultSent = false
        countdownSecond = remaining
        view?.onScoreUpdate(score, remaining)
        // interval emits at once and then every second. take(remaining + 1) keeps ticks 0 to
        // remaining, for example four values for 3 seconds. Each value goes through
        // RemainingTimeMapper(remaining) and then to TickConsumer on the main thread.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(remaining + 1)
            .map(RemainingTimeMapper(remaining))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TickConsumer<Long>(this))
    }

    fun stopCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = null
    }

    /** Binds the challenge to the room: reads the challenge's status from the server. */
    fun attach() {
        syncChallengeStatus()
    }

    /** The room's sing flow changed: the challenge's status is read again. */
    fun onStateChanged(change: Any?) {
        syncChallengeStatus()
    }

    /** A click on the challenge's gift bar starts the challenge (as the voice room's challenge panel). */
    fun onChallengeGiftClick() {
        start()
    }

    /** The seconds left on the challenge's countdown. */
    fun getCountdownSeconds(): Long = countdownSecond

    /** Ends the challenge controller with its widget: the same as the view model being cleared. */
    fun release() {
        onCleared()
    }

    private fun showResult() {
        rankShown = true
        val startTime = System.currentTimeMillis()
        // The rank notice is sent only while the current anchor is linking, but the result timer
        // starts either way.
        if (isCurrentAnchorLinking()) {
            api().singingChallengeRankNotice(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(RankNoticeSuccessConsumer(startTime), RankNoticeErrorConsumer(startTime))
                .addTo(disposables)
        }
        pendingDisposable = Observable.timer(RESULT_SHOW_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountdownFinishConsumer<Long>(this))
    }

    private fun onTransition(transition: StateMachine.Transition<ChallengeState, ChallengeEvent, ChallengeEvent2>) {
        // Invalid transitions are dropped without logging.
        if (transition !is StateMachine.Transition.Valid) return
        LogUtils.info("KtvChallengeLogMonitor", "transition: ${transition.fromState} -> ${transition.toState}, event=${transition.event}")
        when (val effect = transition.sideEffect) {
            is ChallengeEvent2.ResetEvent -> view?.prepare()
            is ChallengeEvent2.RangeEvent -> {
                // The event's value becomes the current score, and its start is used as the
                // remaining seconds.
                config.currentScore = effect.value
                startCountdown(effect.value, effect.start)
            }
            is ChallengeEvent2.SpanEvent -> {
                // Here start is stored as the current score and shown against config.minScore.
                config.currentScore = effect.start
                view?.onTimeUpdate(effect.start, config.minScore)
            }
            is ChallengeEvent2.WindowEvent -> {
                // The success path passes STATUS_SUCCESS with no third argument, then shows the
                // result.
                stopCountdown()
                config.currentScore = effect.score
                challengeActive = false
                view?.onFailure(STATUS_SUCCESS, isCurrentAnchorLinking(), null)
                showResult()
            }
            is ChallengeEvent2.SongChangeEvent -> {
                // The failure path passes the event's start and dismissed values on to the view.
                stopCountdown()
                challengeActive = false
                view?.onFailure(STATUS_FAILURE, effect.start, effect.dismissed)
                showResult()
            }
            is ChallengeEvent2.RefreshEvent -> {
                // Ends the challenge without showing a result.
                stopCountdown()
                challengeActive = false
                view?.onFinish()
            }
            is ChallengeEvent2.DismissEvent -> {
                stopCountdown()
                challengeActive = false
                view?.close()
            }
            null -> {
            }
        }
    }

    override fun onCleared() {
        // Also reached through release. CompositeDisposable.dispose, unlike clear, makes any later
        // addTo on disposables dispose the new subscription at once.
        stopCountdown()
        pendingDisposable?.dispose()
        disposables.dispose()
        view?.clear()
        // Dropping the view means callbacks that arrive later find no listener.
        view = null
    }

    /**
     * Both methods read the same active flag.
     */
    object StateHelper {
        fun isActive(): Boolean = ChallengeStateHelper.isChallengeActive

        fun isSingHotHidden(): Boolean = ChallengeStateHelper.isChallengeActive
    }

    companion object {
        /**
         * STATUS_SUCCESS and STATUS_FAILURE are the first argument of view.onFailure.
         * THEME_TYPE_KTV is sent with the theme list request.
         */
        private const val STATUS_SUCCESS = 3
        private const val STATUS_FAILURE = 4
        private const val THEME_TYPE_KTV = 2
        private const val RESULT_SHOW_SECONDS = 5L

        @JvmField
        val stateHelper = StateHelper

        /**
         * A static entry for Java callers that reads the same shared active flag.
         */
        @JvmStatic
        fun isChallengeOngoing(): Boolean = ChallengeStateHelper.isChallengeActive
    }
}
