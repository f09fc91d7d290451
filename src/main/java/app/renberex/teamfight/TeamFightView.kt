/*
 * Drives a team-fight overlay inside a live-room layout by listening to the feature store's fight
 * effects and fight-info stream. Each effect handler first calls ensureShowTeamFight, which shows
 * the container and tracks the show once, then updates the title, progress bar, start animation or
 * result images and passes the fight info to the TeamFightCallback. Two one-second timers, for the
 * fight countdown and the punishment countdown, share the countdown field, and disposeTimers stops
 * both before either is restarted. Detaching the root view disposes the store subscriptions and
 * the timers.
 */
package app.renberex.teamfight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.logging.LogUtils
import app.common.util.isAnchor
import app.common.util.room
import app.ui.util.IntervalTimer
import app.interact.teamfight.FeatureSwitch
import app.interact.teamfight.TeamFightStore
import live.teamfight.RulesDialogHelper
import live.teamfight.TeamFightTracker
import live.teamfight.TeamFightUtils
import app.link.event.ImageLoader
import g.a.a.b.a.r.callback.GuestEvroNexService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.voicechat.fight.view.TeamFightPKProgressLayout
import com.bytedance.android.live.renberex.voicechat.fight.view.TeamFightTitleLayout
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.live.config.TeamFightResources
import app.live.room.LiveRoomViewModel
import app.interact.model.TeamFightInfo
import livesdk.widget.debounceClick

/**
 * Every view ID looked up below must exist under rootView, because each result is stored in a
 * non-null property and construction fails otherwise.
 */
class TeamFightView(rootView: ViewGroup, private val dataCenter: DataCenter, private val callback: TeamFightView.TeamFightCallback) {
    val animationView: HSImageView = rootView.findViewById(R.id.iv_team_fight_animation)
    private val progressLayout: TeamFightPKProgressLayout = rootView.findViewById(R.id.team_fight_progressbar)
    val redResultView: HSImageView = rootView.findViewById(R.id.red_team_fight_result_iv)
    val blueResultView: HSImageView = rootView.findViewById(R.id.blue_team_fight_result_iv)
    private val teamFightContainer: ViewGroup = rootView.findViewById(R.id.video_team_fight_container)
    private val titleLayout: TeamFightTitleLayout = rootView.findViewById(R.id.team_fight_title_layout)
    private val resultContainer: ViewGroup = rootView.findViewById(R.id.team_fight_result_container)
    private val room = dataCenter.room()
    /**
     * Read once at construction, so a later role change is not reflected in the title or the click
     * handling.
     */
    val isHost = dataCenter.isAnchor()
    private val disposables = CompositeDisposable()
    /**
     * Set only by ensureShowTeamFight and cleared only by clearTeamFightState.
     */
    private var fightShowing = false // true while the team fight container is shown
    /**
     * Holds the status of the last fight info handled by onStateChanged.
     */
    private var currentRound = 0

    init {
        // Both subscriptions go into disposables; if FeatureSwitch.instance is null nothing is
        // subscribed and the view stays idle.
        FeatureSwitch.instance?.sideEffectChannel()?.onEvent()
            ?.subscribe(FunctionConsumer(::onStateChanged))?.let(::addDisposable)
        FeatureSwitch.instance?.teamFightInfoState()?.asObservable()
            ?.subscribe(FunctionConsumer(::onTeamFightInfoChanged))?.let(::addDisposable)
        // Falls back to 0 when there is no FeatureSwitch instance.
        currentRound = FeatureSwitch.instance?.fightStatus()?:0
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Removing the listener first means the cleanup runs once, even if the view is
                // attached and detached again.
                v.removeOnAttachStateChangeListener(this)
                disposables.dispose()
                disposeTimers()
            }
        })
        val isAnchor = isHost
        progressLayout.setAnchor(isAnchor)
        titleLayout.setAnchor(isAnchor)
        // A host with team fight on takes the first branch and never reaches the rules dialog;
        // everyone else sees the dialog unless the guest clean-mode check below returns early.
        titleLayout.setOnClickListener(debounceClick { v ->
            if (isHost && FeatureSwitch.isTeamFightOn()) {
                TeamFightTracker.trackStartClick()
                // A non-empty title is logged as the reason the fight cannot start; a null or
                // empty title logs nothing.
                FeatureSwitch.getInteractController()?.getTitle(TeamFightUtils.getScene()).also {
                    if (!it.isNullOrEmpty()) {
                        LogUtils.error(TAG,"cannot start fight $it ${FeatureSwitch.instance?.teamFightInfoState()}")
                    }
                }
                return@debounceClick
            }

            // The guest gate applies only when the guest service exists, the user is not its
            // anchor and the optimize setting is on.
            val guestService = GuestEvroNexService.getService()
            if (guestService != null
                    && !guestService.isAnchor()
                    && LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE.value) {

                val cleanMode = LiveRoomViewModel.getOrCreate(null, 0L)?.cleanMode?.value

                // Clean mode 2 or 3 returns before the dialog opens; null or any other value falls
                // through to it.
                cleanMode?.takeIf {
                    it == 2
                            || it == 3
                }?.run {
                    LogUtils.warn(TAG, "rejected guest rank click for new clean mode")
                    return@debounceClick
                }
            }

            RulesDialogHelper.show(v.context, room)
        })
    }

    private fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    /**
     * When the store has no fight info, the effect is dropped and the round fields are left
     * unchanged.
     */
    private fun onStateChanged(event: TeamFightStore.FightEffect) {
        (FeatureSwitch.getTeamFightInfo() ?: return).let { fightInfo ->
            when (event) {
                TeamFightStore.FightEffect.CreateFightEffect -> onTeamFightCreate(fightInfo)
                TeamFightStore.FightEffect.StartFightEffect -> onTeamFightStart(fightInfo)
                TeamFightStore.FightEffect.UpdateFightEffect -> onTeamFightInfoUpdate(fightInfo)
                TeamFightStore.FightEffect.ShowPunishEffect -> onTeamFightPunish(fightInfo)
                TeamFightStore.FightEffect.RecreateFightEffect -> onTeamFightRecreate(fightInfo)
                TeamFightStore.FightEffect.RestartFightEffect -> onTeamFightRestart(fightInfo)
                is TeamFightStore.FightEffect.ResetEffect -> clearTeamFightState("Reset")
                TeamFightStore.FightEffect.NoneEffect -> Unit
            }

            // Rounds shift after every dispatched effect, NoneEffect and Reset included: with
            // status 1 already recorded, an effect carrying status 2 gives previousRound 1 and
            // currentRound 2.
            previousRound = currentRound
            currentRound = fightInfo.status
        }
    }

    private fun onTeamFightInfoChanged(info: TeamFightInfo) {
        // Only the host's title follows the info stream; a guest's title changes only through the
        // effect handlers.
        if (FeatureSwitch.isTeamFightOn() && isHost) {
            updateTitleState(info)
        }
    }

    /**
     * clear the fight state
     */
    private fun clearTeamFightState(reason: String) {
        // Logged before the early return so that every reset request is recorded, even when
        // nothing is shown.
        LogUtils.info(TAG, "clearTeamFightState fightShowing:$fightShowing reason:$reason")
        if (!fightShowing) return
        disposeTimers()

        teamFightContainer.visibility = View.GONE
        resultContainer.visibility = View.GONE
        animationView.visibility = View.GONE
        // Clearing the controller stops the animated start image as well as hiding it.
        animationView.controller = null

        progressLayout.apply {
            visibility = View.GONE
            resetData()
        }

        fightShowing = false
        // Whole seconds are added with truncation: shown at 10_000 ms and cleared at 12_500 ms
        // adds 2 seconds. A zero showStartTime skips the sum.
        val shownMillis = System.currentTimeMillis() - showStartTime
        if (shownMillis > 0 && showStartTime > 0) {
            totalShowSeconds += shownMillis / 1000
        }
        showStartTime = 0
    }

    /**
     * prepare for showing the container, track the view event
     */
    private fun ensureShowTeamFight(teamFightInfo: TeamFightInfo, from: String) {
        // The views are reset and the show is tracked only on the hidden-to-shown change, so
        // repeated effects do not track it again.
        if (!fightShowing) {
            LogUtils.warn(TAG, "ensureShowTeamFight from:$from")
            UIUtils.setViewVisibility(teamFightContainer, View.VISIBLE)
            // Hides result images and the start animation left over from an earlier round.
            UIUtils.setViewVisibility(resultContainer, View.GONE)
            UIUtils.setViewVisibility(animationView, View.GONE)
            TeamFightTracker.trackShow(TeamFightTracker.userRole(isHost), teamFightInfo)
            fightShowing = true
            showStartTime = System.currentTimeMillis()
        }
    }

    private var showStartTime = 0L

    private fun onTeamFightCreate(teamFightInfo: TeamFightInfo) {
        LogUtils.info(TAG, "onTeamFightCreate")

        ensureShowTeamFight(teamFightInfo, "create")

        // Stops any running countdown so the title does not keep ticking while a new fight is
        // being set up.
        disposeTimers()
        updateTitleState(teamFightInfo)
        progressLayout.resetData()
    }

    private fun onTeamFightPunish(teamFightInfo: TeamFightInfo) {
        LogUtils.info(TAG, "onTeamFightPunish")

        ensureShowTeamFight(teamFightInfo, "punish")

        // The three IDs are written into the shared setting map, and the same values then drive
        // the per-side choice below.
        LiveSettingKeys.ASSET_ANIM_ID_MAP.value.pkAnimationNewWin = 629L
        LiveSettingKeys.ASSET_ANIM_ID_MAP.value.pkAnimationNewLose = 628L
        LiveSettingKeys.ASSET_ANIM_ID_MAP.value.pkAnimationNewDraw = 627L
        val winTeamId = teamFightInfo.winTeamId
        var assetId1 = 627L
        var assetId2 = 627L
        // winTeamId 1 gives the red view the ID written as the win asset and the blue view the
        // lose one, 2 swaps them, and any other value leaves both on the draw ID.
        when (winTeamId) {
            1 -> {
                assetId1 = 629L
                assetId2 = 628L
            }
            2 -> {
                assetId2 = 629L
                assetId1 = 628L
            }
        }
        resultContainer.visibility = View.VISIBLE
        redResultView.visibility = View.VISIBLE
        blueResultView.visibility = View.VISIBLE
        // A failure on either load hides both result images, so one side is never shown alone.
        ImageLoader.loadAsset(redResultView, assetId1, object : BaseControllerListener<ImageInfo>() {
            override fun onFailure(id: String, throwable: Throwable) {
                redResultView.visibility = View.GONE
                blueResultView.visibility = View.GONE
            }
        })
        ImageLoader.loadAsset(blueResultView, assetId2, object : BaseControllerListener<ImageInfo>() {
            override fun onFailure(id: String, throwable: Throwable) {
                redResultView.visibility = View.GONE
                blueResultView.visibility = View.GONE
            }
        })

        progressLayout.visibility = View.VISIBLE
        progressLayout.updatePunishUI(teamFightInfo, true)
        countdown = teamFightInfo.punishRemainingTime
        titleLayout.setPenalState(countdown)
        callback.onPunish(teamFightInfo)
        // Runs after countdown is seeded from punishRemainingTime and before the new timer is
        // stored, so an older fight or punishment timer cannot keep changing the shared countdown.
        disposeTimers()
        penalDisposable = IntervalTimer.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Clamped at zero: starting from 3, the title shows 2, 1, 0 and then stays at 0 until
            // the timer is disposed.
            countdown = if (countdown > 0) countdown - 1 else 0
            titleLayout.showTime(countdown)
        }
    }

    private fun onTeamFightStart(teamFightInfo: TeamFightInfo) {
        LogUtils.info(TAG, "onTeamFightStart countDown=${teamFightInfo.remainingTime}")

        ensureShowTeamFight(teamFightInfo, "start")

        startCountdown(teamFightInfo)
        callback.onStart(teamFightInfo)
        // Visibility is set when the animation starts, so the layout appears at alpha 0 and fades
        // in over 250 ms.
        ObjectAnimator.ofFloat(progressLayout, View.ALPHA, 0f, 1f).apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    progressLayout.visibility = View.VISIBLE
                }
            })
            start()
        }
    }

    /**
     * Touches no timers and does no fade; it only refreshes the progress bar and notifies the
     * callback.
     */
    private fun onTeamFightInfoUpdate(teamFightInfo: TeamFightInfo) {
        ensureShowTeamFight(teamFightInfo, "refresh")

        progressLayout.updatePunishUI(teamFightInfo)

        callback.onRefresh(teamFightInfo)
    }

    private fun onTeamFightRestart(teamFightInfo: TeamFightInfo) {
        LogUtils.info(TAG, "onTeamFightRestart")

        ensureShowTeamFight(teamFightInfo, "restart")

        // Same countdown path as onTeamFightStart, but without the fade-in, so the progress bar's
        // visibility is left as it was.
        startCountdown(teamFightInfo)
        callback.onRestart(teamFightInfo)
    }

    private fun onTeamFightRecreate(teamFightInfo: TeamFightInfo) {
        LogUtils.info(TAG, "onTeamFightRecreate")

        ensureShowTeamFight(teamFightInfo, "recreate")

        updateTitleState(teamFightInfo)
        callback.onRecreate(teamFightInfo)
        // The progress bar is reset and hidden, and its next showing comes from a start or punish
        // effect.
        progressLayout.apply {
            resetData()
            visibility = View.GONE
        }
        disposeTimers()
    }

    private fun disposeTimers() {
        // The fields are not nulled; disposing an already disposed RxJava Disposable has no
        // effect.
        countdownDisposable?.dispose()
        penalDisposable?.dispose()
    }

    private var countdown = 0L
    private var countdownDisposable: Disposable? = null
    /**
     * Order matters here: progress is reset, the start animation is loaded, both timers are
     * stopped, and only then is countdown reseeded and the new timer stored.
     */
    private fun startCountdown(teamFightInfo: TeamFightInfo) {
        progressLayout.resetData()
        // When shouldSkipProgressUpdate returns true, the progress bar keeps the reset data.
        if (!TeamFightUtils.shouldSkipProgressUpdate(teamFightInfo)) {
            progressLayout.updatePunishUI(teamFightInfo)
        }

        val request = Fresco.newDraweeControllerBuilder().setUri(TeamFightResources.getStartAnimation())
        request.setAutoPlayAnimations(true)
        request.setControllerListener(object : BaseControllerListener<ImageInfo>() {
            override fun onFailure(id: String?, throwable: Throwable?) {
                animationView.visibility = View.GONE
            }
        })
        // The start animation plays automatically; a load failure hides animationView again.
        animationView.controller = request.build()
        animationView.visibility = View.VISIBLE

        disposeTimers()
        countdown = teamFightInfo.remainingTime
        titleLayout.setFightingState(countdown)
        countdownDisposable = IntervalTimer.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // With remainingTime 2 the title shows 1, then 0, and after that an error is
                // logged every second while countdown stays at 0.
                if (countdown > 0) {
                    countdown--
                } else {
                    LogUtils.error(TAG, "fight countdown time is up")
                    countdown = 0
                }
                titleLayout.showTime(countdown)
            }
    }

    private var previousRound = 0

    /**
     * A guest always sees the preparing state; a host sees start only when both teams have
     * players.
     */
    private fun updateTitleState(teamFightInfo: TeamFightInfo) {
        if (!FeatureSwitch.isTeamFightOn()) return
        if (isHost) {
            if (teamFightInfo.hasBothTeamsPlayers()) {
                titleLayout.showStart()
                LogUtils.warn(TAG, "current can start fight: $teamFightInfo")
            } else {
                titleLayout.showPreparing()
            }
        } else {
            titleLayout.showPreparing()
        }
    }

    /**
     * onStart gets a non-null info, while the other methods accept null even though this class
     * always passes the non-null info it handled.
     */
    interface TeamFightCallback {
        fun onStart(teamFightInfo: TeamFightInfo)
        fun onRefresh(teamFightInfo: TeamFightInfo?)
        fun onRestart(teamFightInfo: TeamFightInfo?)
        fun onRecreate(teamFightInfo: TeamFightInfo?)
        fun onPunish(teamFightInfo: TeamFightInfo?)
    }

    companion object {
        const val TAG = "TeamFightView"
    }

    /**
     * Holds the punishment timer; disposeTimers stops it together with countdownDisposable.
     */
    private var penalDisposable: Disposable? = null

    /**
     * Grows in whole seconds each time clearTeamFightState hides a shown fight.
     */
    private var totalShowSeconds = 0L
}
