/*
 * Drives a voice-chat room's team-fight overlay from a stream of store effects. Each effect first
 * makes sure the overlay is shown, then updates the title, the progress bar, the start animation
 * or the result images, and reports to the callback. A second subscription keeps the anchor's
 * start button in step with the latest fight info, and a click on the title opens the rules or
 * reports a start click. Two one-second timers write the same countdownSeconds field, so each path
 * that starts one disposes both first. Showing and clearing are paired through fightShowing, which
 * also times how long the overlay stayed visible.
 */
package app.interact.teamfight

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.isAnchor
import app.common.util.room
import app.ui.util.IntervalTimer
import app.interact.model.TeamFightInfo
import live.teamfight.RulesDialogHelper
import live.teamfight.TeamFightTracker
import live.teamfight.bothTeamZero
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.config.TeamFightResources
import app.logging.LogUtils
import app.ui.util.debounceClick
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.voicechat.fight.view.TeamFightPKProgressLayout
import com.bytedance.android.live.renberex.voicechat.fight.view.TeamFightTitleLayout
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import live.util2.LiveUtils
import pk.lanrorio.PkAssetIds
import java.util.concurrent.TimeUnit

class TeamFightView(
    rootView: ViewGroup,
    val dataCenter: DataCenter,
    val callback: TeamFightCallback) {
    val backgroundImage: HSImageView
    val teamFightContainer: ViewGroup
    val animationImage: HSImageView
    val progressLayout: TeamFightPKProgressLayout
    val titleLayout: TeamFightTitleLayout
    val resultContainer: ViewGroup
    val redResultImage: HSImageView
    val blueResultImage: HSImageView
    val room: Room
    /**
     * Taken from isAnchor once at construction. It decides whether the title shows a start button
     * or only the preparing state, and what a click on the title does.
     */
    val canStartFight: Boolean
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set only by ensureShowTeamFight and reset only by clearTeamFightState, so repeated effects
     * set up the overlay once and repeated clears are no-ops.
     */
    var fightShowing = false
    var countdownDisposable: Disposable? = null
    var punishDisposable: Disposable? = null
    /**
     * Shared by the fight countdown and the punish countdown; only one of their timers should be
     * live at a time.
     */
    var countdownSeconds = 0L
    /**
     * Zero means no showing is being timed; clearTeamFightState uses this to skip adding time.
     */
    var showStartTime = 0L
    var accumulatedShowSeconds = 0L
    /**
     * Overwritten with info.status after every effect that arrives with fight info, Reset and None
     * included.
     */
    var fightType = 0

    interface TeamFightCallback {
        fun onFightClear()

        fun onFightCreated(info: TeamFightInfo)
        fun onFightRestarted(info: TeamFightInfo)
        fun onFightRefreshed(info: TeamFightInfo)
        fun onFightRecreated(info: TeamFightInfo)
        fun onFightStarted(info: TeamFightInfo)
        fun onFightPunished(info: TeamFightInfo)
    }

    init {
        backgroundImage = rootView.findViewById(R.id.audio_talk_background)
        teamFightContainer = rootView.findViewById(R.id.team_fight_container)
        animationImage = rootView.findViewById(R.id.iv_team_fight_animation)
        progressLayout = rootView.findViewById(R.id.team_fight_progressbar)
        titleLayout = rootView.findViewById(R.id.team_fight_title_layout)
        resultContainer = rootView.findViewById(R.id.team_fight_result_container)
        redResultImage = rootView.findViewById(R.id.red_team_fight_result_iv)
        blueResultImage = rootView.findViewById(R.id.blue_team_fight_result_iv)
        room = dataCenter.room()
        canStartFight = dataCenter.isAnchor()
        // Effects that arrive while getTeamFightInfo returns null are dropped entirely, and
        // fightType is not updated either.
        FeatureSwitch.instance?.sideEffectChannel()?.onEvent()?.subscribe(FunctionConsumer { effect ->
            FeatureSwitch.getTeamFightInfo()?.let { info ->
                if (effect == TeamFightStore.FightEffect.CreateFightEffect) {
                    LogUtils.info("TeamFightView", "onTeamFightCreate")
                    ensureShowTeamFight(info, "create")
                    // Disposes any countdown left over from an earlier round before the title is
                    // switched back to start or preparing.
                    disposeTimers()
                    updateStartState(info)
                    progressLayout.reset()
                } else if (effect == TeamFightStore.FightEffect.StartFightEffect) {
                    LogUtils.info("TeamFightView", "onTeamFightStart countDown=${info.remainingTime}")
                    ensureShowTeamFight(info, "start")
                    showFightCountdown(info)
                    callback.onFightStarted(info)
                    // Fades the progress bar in from fully transparent to opaque over 250 ms.
                    val animator = ObjectAnimator.ofFloat(progressLayout, View.ALPHA, 0f, 1f)
                    animator.duration = 250L
                    animator.addListener(ProgressAnimatorListener(this))
                    animator.start()
                } else if (effect == TeamFightStore.FightEffect.UpdateFightEffect) {
                    ensureShowTeamFight(info, "refresh")
                    progressLayout.updatePunishUI(info)
                    callback.onFightRefreshed(info)
                } else if (effect == TeamFightStore.FightEffect.ShowPunishEffect) {
                    LogUtils.info("TeamFightView", "onTeamFightPunish")
                    ensureShowTeamFight(info, "punish")
                    (LiveSettingKeys.ASSET_ANIM_ID_MAP.value
                            as PkAssetIds).pkAnimationNewWin = 629
                    (LiveSettingKeys.ASSET_ANIM_ID_MAP.value
                            as PkAssetIds).pkAnimationNewLose = 628
                    (LiveSettingKeys.ASSET_ANIM_ID_MAP.value
                            as PkAssetIds).pkAnimationNewDraw = 627
                    // Defaults give red the value written into pkAnimationNewWin and blue the one
                    // written into pkAnimationNewDraw. For winTeamId 1 only blue changes, to 628;
                    // for 2 both sides are swapped; any other id ends with 627 on both sides.
                    var redAnimRes = 629L
                    var blueAnimRes = 627L

                    // winning side gets the win animation, the other side the lose one; otherwise both draw
                    when (info.winTeamId) {
                        1 -> {
                            blueAnimRes = 628L
                        }
                        2 -> {
                            blueAnimRes = 629L
                            redAnimRes = 628L
                        }
                        else -> {
                            redAnimRes = 627L
                        }
                    }
                    resultContainer.visibility = View.VISIBLE
                    redResultImage.visibility = View.VISIBLE
                    blueResultImage.visibility = View.VISIBLE

                    app.link.event.ImageLoader.loadAsset(redResultImage, redAnimRes, AnimatedHideListener(this))

                    app.link.event.ImageLoader.loadAsset(blueResultImage, blueAnimRes, PlaceholderHideListener(this))

                    // The progress bar is forced visible here because a recreate effect may have
                    // hidden it.
                    progressLayout.visibility = View.VISIBLE
                    progressLayout.updatePunishUI(info, true)
                    // The punish countdown starts from the server's punishRemainingTime, not from
                    // the fight's remainingTime.
                    countdownSeconds = info.punishRemainingTime
                    titleLayout.setPenalState(countdownSeconds)
                    callback.onFightPunished(info)
                    // Runs after countdownSeconds is set but before the new timer starts, so an
                    // old fight timer cannot tick the punish value.
                    disposeTimers()
                    punishDisposable = IntervalTimer.interval(1, TimeUnit.SECONDS).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(CountdownConsumer(this))
                } else if (effect == TeamFightStore.FightEffect.RecreateFightEffect) {
                    LogUtils.info("TeamFightView", "onTeamFightRecreate")
                    ensureShowTeamFight(info, "recreate")
                    updateStartState(info)
                    callback.onFightRecreated(info)
                    progressLayout.reset()
                    // Unlike create, recreate hides the progress bar until a later start or punish
                    // effect shows it again.
                    progressLayout.visibility = View.GONE
                    disposeTimers()
                } else if (effect == TeamFightStore.FightEffect.RestartFightEffect) {
                    LogUtils.info("TeamFightView", "onTeamFightRestart")
                    ensureShowTeamFight(info, "restart")
                    showFightCountdown(info)
                    callback.onFightRestarted(info)
                } else if (effect is TeamFightStore.FightEffect.ResetEffect) {
                    clearTeamFightState("Reset")
                } else if (effect == TeamFightStore.FightEffect.NoneEffect) {
                }
                fightType = info.status
            }
        })?.let(this::addDisposable)
        // For an anchor with the feature enabled, every new fight-info state re-evaluates whether
        // the start button can be offered, even with no effect.
        FeatureSwitch.instance?.teamFightInfoState()?.asObservable()?.subscribe(FunctionConsumer { info ->
            if (FeatureSwitch.isEnabled() && canStartFight)
                updateStartState(info)
        })?.let(this::addDisposable)
        progressLayout.anchor = canStartFight
        titleLayout.anchor = canStartFight
        // Non-anchors, or anyone while the feature is off, get the rules dialog. Otherwise a start
        // click is reported, and an error is logged when the interact controller returns a
        // non-empty title for the current scene.
        titleLayout.setOnClickListener(debounceClick {
            if (!canStartFight || !FeatureSwitch.isEnabled()) {
                RulesDialogHelper.openRule(it.context, room)
            } else {
                TeamFightTracker.reportStartClick()
                val title = FeatureSwitch.getInteractController()?.getTitle(KtvLinkHelper.getCurrentScene())
                if(!title.isNullOrEmpty()) {
                    LogUtils.error("TeamFightView", "cannot start fight ${title} ${FeatureSwitch.instance?.teamFightInfoState()}")
                }
            }
        })
    }

    /**
     * Returns false when the container has already been disposed, in which case RxJava disposes
     * the added item at once.
     */
    fun addDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    /**
     * Does nothing while the feature is off, leaving the title in whatever state it had.
     */
    fun updateStartState(info: TeamFightInfo) {
        if (!FeatureSwitch.isEnabled()) {
            return
        }

        if (canStartFight) {
            // Only an anchor with players on both teams sees the start button; every other case
            // shows preparing.
            if (info.hasBothTeamsPlayers()) {
                titleLayout.showStart()
                LogUtils.warn("TeamFightView", "current can start fight: $info")
            } else {
                titleLayout.showPreparing()
            }
        } else {
            titleLayout.showPreparing()
        }
    }

    /**
     * Disposing an already-disposed timer has no effect, so this is called freely before starting
     * any countdown.
     */
    fun disposeTimers() {
        countdownDisposable?.dispose()
        punishDisposable?.dispose()
    }

    fun clearTeamFightState(reason: String) {
        LogUtils.info("TeamFightView", "clearTeamFightState fightShowing:${fightShowing} reason:$reason")
        // Without this guard a second clear would call onFightClear again and add time to
        // accumulatedShowSeconds twice.
        if (!fightShowing) return
        disposeTimers()
        callback.onFightClear()
        teamFightContainer.visibility = View.GONE
        backgroundImage.visibility = View.GONE
        resultContainer.visibility = View.GONE
        animationImage.visibility = View.GONE
        // Dropping the controller stops the start animation, which otherwise keeps its auto-played
        // drawee.
        animationImage.controller = null
        progressLayout.visibility = View.GONE
        progressLayout.reset()
        fightShowing = false
        val showEndTime = System.currentTimeMillis()
        // The difference is in milliseconds and is truncated to whole seconds: a showing that
        // lasted 2,500 ms adds 2.
        val currentShowSeconds = (showEndTime - showStartTime)
        if (currentShowSeconds > 0 && showStartTime > 0) {
            accumulatedShowSeconds += (currentShowSeconds / 1000)
        }
        showStartTime = 0
        // Counterpart of the true value put by ensureShowTeamFight, so listeners on this key see
        // one change per show and one per clear.
        dataCenter.put("cmd_team_fight_shown_state_change", false)
    }

    fun ensureShowTeamFight(info: TeamFightInfo, from: String) {
        // Every effect calls this first, so only the first effect after a clear builds the
        // overlay, fires onFightCreated and reports the show.
        if (fightShowing) return
        LogUtils.warn("TeamFightView", "ensureShowTeamFight from:$from")
        UIUtils.setViewVisibility(teamFightContainer, View.VISIBLE)
        UIUtils.setViewVisibility(backgroundImage, View.VISIBLE)
        UIUtils.setViewVisibility(resultContainer, View.GONE)
        UIUtils.setViewVisibility(animationImage, View.GONE)
        ImageLoader.showModelWithDefault(backgroundImage,
            ImageModel.genBy(TeamFightResources.getBackground()), R.drawable.garvinia_bg_team_fight_voice_chat_bg)
        val teamFightHeadPadding =
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_voice_chat_seat_container_team_fight_height) + ScreenUtils2.dpToPxInt(17f)
        UIUtils.updateLayout(teamFightContainer, -3, teamFightHeadPadding)
        callback.onFightCreated(info)
        dataCenter.put("cmd_team_fight_shown_state_change", true)
        val trackInfo = TeamFightTracker.getUserRole(canStartFight);
        TeamFightTracker.reportShow(trackInfo, info)
        fightShowing = true
        // Timing starts last, after the callback and tracking, so clearTeamFightState measures
        // from when the overlay is fully set up.
        showStartTime = System.currentTimeMillis()
    }

    fun showFightCountdown(info: TeamFightInfo) {
        progressLayout.reset();
        // Progress is drawn only when at least one team has a non-zero score; otherwise the bar
        // stays in its reset state.
        info.takeIf { !it.bothTeamZero() }?.let {
            progressLayout.updatePunishUI(it)
        }
        val request = Fresco.newDraweeControllerBuilder().setUri(TeamFightResources.getStartAnimation())
        request.setAutoPlayAnimations(true)

        request.setControllerListener(TeamFightStartListener(this))
        val controller = request.build()
        animationImage.controller = controller
        animationImage.visibility = View.VISIBLE
        // Disposing both timers here also stops a running punish countdown when a restart effect
        // arrives.
        disposeTimers()
        countdownSeconds = info.remainingTime
        titleLayout.setFightingState(countdownSeconds)
        countdownDisposable = IntervalTimer.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Counts down once per second on the main thread and stops at zero. For
                    // example, remainingTime 3 shows 2, 1, 0, and then 0 again on each later tick,
                    // each with an error log until the timer is disposed.
                    if (this.countdownSeconds > 0L) {
                        this.countdownSeconds--
                    } else {
                        LogUtils.error("TeamFightView", "fight countdown time is up")
                        countdownSeconds = 0L
                    }
                    this.titleLayout.showTime(countdownSeconds)
                }
    }
}
