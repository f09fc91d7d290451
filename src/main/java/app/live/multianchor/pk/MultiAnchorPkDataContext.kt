/*
 * Keeps the state of a multi-anchor pk battle for one live room and publishes it through
 * NextLiveData: the pk state (0 idle, 1 battle, 2 after the battle), a seconds countdown, the
 * score list and a score level per user. Battle settings arrive from BattleInfoMessage, from the
 * rank state's battleData (non-hosts only) or from the finished-anchor request, and state moves go
 * through updatePkState except where battleData sets 0 directly. A forever observer on pkState
 * reacts to each new value by starting the battle or post-battle countdown or by clearing scores.
 * Hosts also call the battle-finish API and send start, end and connection tracking events.
 * Everything registered in init is removed when completion fires, which also disposes every timer
 * and request kept in disposables.
 */
package app.live.multianchor.pk

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorPkApi
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import androidx.lifecycle.Observer
import app.event3.CompletableViewModel
import app.live.message.BattleInfoMessage
import app.live.message.SytaToBattleFinishMessage
import app.live.message.SytaToBattleTeamTaskMessage
import app.live.message.SytaToMessage
import app.live.message.LinkerMessage
import app.sytato.proto.BattleData
import app.sytato.proto.SytatoUsersResponse
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.LiveRoomViewModel
import app.ui.util.TimeFormatter
import app.ui.util.IntervalTimer
import app.sytato.automatch.LinkRankState
import app.sytato.model.SytatoMember
import g.a.a.b.a.r.callback.MultiAnchorService
import g.a.a.b.a.r.callback.RoomCallbacks
import app.link.event.LinkLogger
import app.sytato.platform.model.LinkRole
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import live.base.robust.link.LinkCrossRoomDataHolder
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.Response
import app.live.model3.BattleScorePair
import app.live.model3.BattleSetting
import message.type.MessageType

/**
 * Implements OnMessageListener so onMessage receives the five link message types registered in
 * init; CompletableViewModel supplies the completion signal that tears the registrations down.
 */
class MultiAnchorPkDataContext(roomContext: LiveRoomViewModel) :
        CompletableViewModel(), OnMessageListener {
    companion object {
        val tag: String
            get() {
                return "MultiAnchorPkDataContext"
            }
        // Score level of the leading anchor
        val scoreLevelWin: Int
            get() {
                return 1
            }
        // Score level of every anchor when no one leads
        val scoreLevelDraw: Int
            get() {
                return 3
            }
        // Score level of every anchor behind the leader (updateScoreLevels)
        val scoreLevelLose: Int
            get() {
                return 2
            }

        // The key the context is shared under (see share / findViewModel)
        fun key(): String = tag

        // A battle member whose pk role is the guest role (as opposed to an anchor)
        fun isGuestRole(role: Int): Boolean = role == LinkRole.GUEST.value
    }

    /**
     * Only one countdown runs at a time: each new countdown disposes the previous one, and a move
     * to state 0 through updatePkState disposes and clears it.
     */
    var countdownTimer: Disposable? = null
    /**
     * Settings of the current battle, replaced by battle info messages, battleData updates and the
     * finished-anchor response; any of them may leave it null.
     */
    var pkInfo: BattleSetting? = null
    /**
     * The 3 s wait from forwardTimeOut; a finish message with endReason 0 cancels it.
     */
    var pkTimer: Disposable? = null
    /**
     * Set by a team task message whose task type is 7 and reset by each battle info message;
     * reportPkEnd reads it for is_top_smash.
     */
    var topSmash: Boolean = false
    /**
     * Incremented once per battle info message.
     */
    var startCount: Int = 0
    val isHost: Boolean
    val roomContext: LiveRoomViewModel
    val disposables: CompositeDisposable
    /**
     * User id to pk role for each member of the link; isGuestRole splits guests from anchors when
     * counting.
     */
    val anchorStates: HashMap<Long, Int>
    val countdownSeconds: NextLiveData<Long>
    val pkState: NextLiveData<Int>
    val scoreLevels: NextLiveData<Map<Long, Int>>
    val scoreList: NextLiveData<List<BattleScorePair>>
    val stateObserver: Observer<Int>
    val linkRankState: LinkRankState?
    val roomCallbacks: RoomCallbacks.EmptyRoomCallbacks

    /**
     * When true, finish messages send no pk end event.
     */
    var skipEndReport: Boolean = false
    /**
     * Kept so completion can detach it from battleData; it is only set for non-hosts.
     */
    private var battleDataObserver: Observer<BattleData?>? = null
    init {
        this.roomContext = roomContext
        this.disposables = CompositeDisposable()
        // Read once here, so host or non-host behaviour is fixed for the life of the instance.
        this.isHost = roomContext.isAnchor2.value as Boolean
        this.pkState = NextLiveData()
        this.countdownSeconds = NextLiveData()
        this.scoreList = NextLiveData()
        this.scoreLevels = NextLiveData()
        this.anchorStates = HashMap()
        // May be null; then member refreshes and battleData updates never reach this context.
        this.linkRankState = MultiAnchorService.provider.getInstance()?.getModule()
        this.roomCallbacks = object :
                RoomCallbacks.EmptyRoomCallbacks() {

            override fun onRefreshed(linkerCount: Int, list: List<SytatoMember?>) {
                // Each refresh replaces the whole map, so members who left drop out; a member
                // without a user is stored under id 0.
                this@MultiAnchorPkDataContext.anchorStates.clear()
                list.forEach {
                    this@MultiAnchorPkDataContext.anchorStates.put(
                            it?.user?.id ?: 0L, it!!.userRole)
                }
            }

        }
        this.stateObserver = object : Observer<Int> {

            override fun onChanged(o: Int) {
                val state: Int? = o
                // State 1 starts the battle countdown, state 2 the post-battle countdown, and any
                // other value, including 0, empties scoreLevels and scoreList.
                if (state == null || state != 1) {
                    if (state == null || state != 2) {
                        scoreLevels.value = HashMap()
                        scoreList.value = ArrayList()
                    } else {
                        val setting: BattleSetting? = pkInfo
                        if (setting != null) {
                            // Post-battle time is counted from the battle start: duration 300 s,
                            // punishDuration 180 s and now 400000 ms after startTime leave 480000
                            // - 400000 = 80000 ms.
                            var remaining: Long = (setting.duration + setting.punishDuration) * 1000 +
                                    setting.startTime - TimeFormatter.now()
                            // Once a post-battle start time is known it replaces that estimate:
                            // punishDuration 180 s and punishStartTime 60 s ago leave 120000 ms.
                            if (setting.punishStartTime != 0L) {
                                remaining = (pkInfo?.punishDuration ?: 180L) * 1000 +
                                        setting.punishStartTime - TimeFormatter.now()
                            }
                            if (remaining > 0) {
                                startPunishCountdown(remaining)
                            } else {
                                // Time already used up ends the battle at once, moving the state
                                // to 0.
                                updatePkState(PkIdleAction())
                            }
                        }
                    }
                } else {
                    LinkCrossRoomDataHolder.getInstance().connectionState = 4
                    startBattleCountdown()
                }
            }


        }
        // On completion the message listener, room callbacks and both observers are removed;
        // disposing disposables last also ends this subscription, which is itself kept there.
        RxUtils.addTo(this.completion.subscribe(object : Action {

            override fun run() {
                val iMessageManager: IMessageManager? = roomContext
                        .getMessageManager().value as IMessageManager?
                iMessageManager?.removeMessageListener(
                        this@MultiAnchorPkDataContext)
                linkRankState?.removeListener(roomCallbacks)
                pkState.removeObserver(stateObserver)
                battleDataObserver?.let { linkRankState?.battleData?.removeObserver(it) }
                disposables.dispose()
            }

        }), disposables)
        // Listeners are only added if a message manager exists now; if it is null, onMessage never
        // runs for this instance.
        val iMessageManager: IMessageManager? = roomContext.getMessageManager()
                .value as IMessageManager?
        if (iMessageManager != null) {
            iMessageManager.addMessageListener(
                    MessageType.LINKER.intType, this)
            iMessageManager.addMessageListener(
                    MessageType.LINK_MIC.intType, this)
            iMessageManager.addMessageListener(
                    MessageType.LINK_MIC_BATTLE.intType, this)
            iMessageManager.addMessageListener(
                    MessageType.LINK_MIC_BATTLE_FINISH.intType,
                    this)
            iMessageManager.addMessageListener(
                    MessageType
                            .LINK_MIC_BATTLE_TEAM_TASK.intType, this)
        }
        this.skipEndReport = false
        this.linkRankState?.addListener(roomCallbacks)
        this.pkState.observeForever(stateObserver)
        // Only non-hosts follow battleData; hosts take battle settings from messages and the
        // finish request.
        if (!isHost) {
            val observer: Observer<BattleData?> = object : Observer<
                                BattleData?> {

                    override fun onChanged(o: BattleData?) {
                        val data: BattleData? = o
                        if (data == null || data.battleSettings == null ||
                                data.battleSettings?.battleId != 0L) {
                            // A repeated update for the battle already held is ignored; with no
                            // battle held and none given the state resets to 0.
                            if (data?.battleSettings?.battleId == this@MultiAnchorPkDataContext.pkInfo?.battleId) {
                                if (data?.battleSettings == null) {
                                    this@MultiAnchorPkDataContext.pkState.value = 0
                                }
                                return
                            }
                            // A different battle, or null settings after a held battle, replaces
                            // pkInfo and the shared pkId, which falls back to 0 when there are no
                            // settings.
                            this@MultiAnchorPkDataContext.pkInfo = data?.battleSettings
                            LinkCrossRoomDataHolder.getInstance().pkId = this@MultiAnchorPkDataContext.pkInfo?.battleId
                                    ?: 0L
                            this@MultiAnchorPkDataContext.pkInfo?.let {
                                // A finished battle gets its score levels before the state moves,
                                // so they are in place when state 2 is posted.
                                if (it.finishTime > 0) {
                                    this@MultiAnchorPkDataContext.updateScoreLevels(
                                            data?.battleScores ?: ArrayList())
                                }
                                this@MultiAnchorPkDataContext.updatePkState(
                                        MultiPKStartAction(
                                                this@MultiAnchorPkDataContext
                                                        .pkInfo))
                                this@MultiAnchorPkDataContext.scoreList.value =
                                        data?.battleScores
                            }
                        } else {
                            // Settings with a battleId of 0 set the state to 0 directly; this
                            // bypasses updatePkState, so the countdown timer is not disposed here.
                            this@MultiAnchorPkDataContext.pkState.value = 0
                        }
                    }

                }
            this@MultiAnchorPkDataContext.battleDataObserver = observer
            this@MultiAnchorPkDataContext.linkRankState?.battleData?.observeForever(observer)
        }
    }

    // Counts down the time left after the battle has ended
    private fun startPunishCountdown(remainingMillis: Long) {
        // The remainder is split so ticks land on whole seconds: 80500 ms gives 80 s, and the
        // first tick is delayed 500 ms.
        val seconds: Int = (remainingMillis / 1000).toInt()
        val millis: Int = (remainingMillis % 1000).toInt()
        countdownTimer?.dispose()
        // The starting value is posted immediately, before the first tick.
        countdownSeconds.value = seconds.toLong()
        // take(seconds + 1) yields one tick per second through zero, for example 81 ticks for 80
        // s; each mapped value goes to PkCountdownConsumer on the main thread.
        val disposable: Disposable? = IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS)
                .take((seconds + 1).toLong())
                .delay(millis.toLong(), TimeUnit.MILLISECONDS)
                .map(RemainingSecondsMapper<Long, Long>(seconds))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PkCountdownConsumer(this))
        // Stored so the next countdown or a move to state 0 can stop it, and added to disposables
        // so completion stops it too.
        countdownTimer = disposable
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    // Counts down the time left in the running battle
    private fun startBattleCountdown() {
        val setting: BattleSetting? = pkInfo
        if (setting != null) {
            val duration: Long = setting.duration
            val startTime: Long = setting.startTime
            // Without a positive duration and start time nothing is posted and no timer starts.
            if (duration > 0 && startTime > 0L) {
                // Example: startTime T, duration 300 s and now T + 120300 ms give 179700 ms, so
                // 179 s with a 700 ms first delay.
                val remaining: Long = startTime - TimeFormatter.now() + duration * 1000
                val seconds: Long = remaining / 1000
                val millis: Int = remaining.toInt() % 1000
                // A battle whose time is already over posts nothing and starts no timer; the state
                // is left as it is.
                if (remaining > 0L) {
                    countdownSeconds.value = seconds
                }
                if (remaining > 0L) {
                    countdownTimer?.dispose()
                    val disposable: Disposable? = IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS)
                            .take(1L + seconds)
                            .delay(millis.toLong(), TimeUnit.MILLISECONDS)
                            .map(RemainingTimeMapper<Long, Long>(seconds))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PkCountdownTickConsumer(this))
                    countdownTimer = disposable
                    if (disposable != null) {
                        disposables.add(disposable)
                    }
                }
            }
        }
    }

    // A non-host whose battle countdown ran out waits for the finish message; if it has not
    // stopped pkTimer by then, the finished result is loaded anyway (the wait is 3 s).
    fun forwardTimeOut() {
        // Restarting drops any earlier wait so only one timeout can fire.
        pkTimer?.dispose()
        val disposable: Disposable = IntervalTimer.delay(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PkTimeoutConsumer(this))
        pkTimer = disposable
        disposables.add(disposable)
    }

    /**
     * Sends the host's pk end event; an endReason of 0 reports the full duration as pk_time and
     * is_cutoff 0, any other reason reports elapsed time and is_cutoff 1.
     */
    fun reportPkEnd(endReason: Int, finishType: Int) {
        if (!isHost) {
            return
        }
        val params: HashMap<String, String> = HashMap()
        params["pk_id"] = (pkInfo?.battleId ?: 0L).toString()
        if (endReason == 0) {
            params["pk_time"] = (pkInfo?.duration ?: 0).toString()
        } else {
            this.pkInfo?.let {
                if (it.startTime > 0) {
                    // Elapsed seconds from the battle start by the system clock: startTime 1000000
                    // and now 1095000 give 95; with no positive startTime, pk_time is left out.
                    params["pk_time"] = ((System.currentTimeMillis() - it.startTime) /
                            1000).toString()
                }
            }
        }
        if (endReason == 4) {
            params["end_type"] = "onecemore"
        } else {
            params["end_type"] = "time_out"
        }
        params["channel_id"] = LinkCrossRoomDataHolder.getInstance().channelId
                .toString()
        params["is_cutoff"] = if (endReason == 0) {
            "0"
        } else {
            "1"
        }
        params["is_transform"] = "1"
        params["pk_type"] = "1"
        params["connection_anchor_cnt"] = anchorStates.size.toString()
        // The end_type sent is decided here: 0 is time_out, 6 is top_smash when finishType is 2
        // and seckill otherwise, and any other reason is in_advance.
        params["end_type"] = if (endReason == 0) {
            "time_out"
        } else if (endReason == 6) {
            if (finishType == 2) {
                "top_smash"
            } else {
                "seckill"
            }
        } else {
            "in_advance"
        }
        // A top smash counts if a team task message flagged it or the finish type is 2.
        params["is_top_smash"] = if (!topSmash && finishType != 2) {
            "0"
        } else {
            "1"
        }
        params["pk_mode"] = "npk"
        var otherAnchorCount: Int = 0
        var hasGuest: Boolean = false
        // connection_anchor_cnt counts every entry, while pk_anchor_cnt counts only the
        // non-guests; a missing role is checked as 0.
        anchorStates.keys.forEach {
            if (isGuestRole(anchorStates[it] ?: 0)) {
                hasGuest = true
            } else {
                otherAnchorCount++
            }
        }
        params["pk_anchor_cnt"] = otherAnchorCount.toString()
        params["guest_in"] = if (hasGuest) {
            "1"
        } else {
            "0"
        }
        params["connection_type"] = "npk"
        EventTracker.getInstance()
                .sendLog("livesdk_pk_end", params, Room::class.java)
    }

    /**
     * Hosts ask the server to finish the battle, and PkStateActionConsumer or PkErrorConsumer
     * handle the reply; non-hosts only load the finished result.
     */
    fun finishBattle(finishType: Int) {
        if (isHost) {
            val roomId: Long = LinkCrossRoomDataHolder.getInstance().channelId
            NetworkManager.getInstance()
                    .getService(MultiAnchorPkApi::class.java)
                    .battleFinish(roomId, finishType)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(PkStateActionConsumer(this, finishType),
                            PkErrorConsumer(this))
                    .let {
                        disposables.add(it)
                    }
            return
        }
        loadFinishedAnchors()
    }

    /**
     * Loads the finished battle's members and scores; success replaces pkInfo and the shared pkId
     * and moves the state with PkNoopAction, which turns state 1 into 2.
     */
    fun loadFinishedAnchors() {
        val id: Long = LinkCrossRoomDataHolder.getInstance().channelId
        // Needs the current room to be set when called.
        val roomId: Long = this.roomContext.currentRoom?.value?.roomId!!
        NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                .getLinkAnchorList(id, 2, 0L,
                        -1L, 7, !isHost, "finish_pk", roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<Response<SytatoUsersResponse>> {

                    override fun accept(t: Response<SytatoUsersResponse>) {
                        val battleData: BattleData? = t.data.battleStats
                        // A response without battle stats changes nothing.
                        if (battleData != null) {
                            this@MultiAnchorPkDataContext.pkInfo = battleData.battleSettings
                            LinkCrossRoomDataHolder
                                    .getInstance().pkId = this@MultiAnchorPkDataContext.pkInfo?.battleId
                                            ?: 0L
                            this@MultiAnchorPkDataContext.updateScoreLevels(
                                    battleData.battleScores ?: ArrayList())
                            this@MultiAnchorPkDataContext.updatePkState(PkNoopAction())
                            this@MultiAnchorPkDataContext.scoreList.value = battleData.battleScores
                        }
                    }

                }, object : Consumer<Throwable> {

                    override fun accept(t: Throwable) {
                        // On failure the levels are rebuilt from the scores already held, the
                        // state still moves on, and the error is shown as a toast.
                        val context: MultiAnchorPkDataContext = this@MultiAnchorPkDataContext
                        context.updateScoreLevels(
                                context.scoreList.value ?: ArrayList())
                        this@MultiAnchorPkDataContext.updatePkState(PkNoopAction())
                        ErrorToaster.showError(ScreenUtils2.getContext(), t)
                    }

                })
                .let {
                    disposables.add(it)
                }
    }

    /**
     * Base parameters for tracking events, used by reportConnectionSuccess; counts are taken from
     * anchorStates at call time.
     */
    fun buildPkParams():
            MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params.put("pk_id", (pkInfo?.battleId ?: 0L).toString())
        params.put("channel_id", LinkCrossRoomDataHolder.getInstance().channelId.toString())
        // Guests are included here but left out of pk_anchor_cnt below.
        params.put("connection_anchor_cnt", anchorStates.size.toString())
        var otherAnchorCount: Int = 0
        var hasGuest: Boolean = false
        anchorStates.keys.forEach {
            if (isGuestRole(anchorStates[it] ?: 0)) {
                hasGuest = true
            } else {
                otherAnchorCount++
            }
        }
        params.put("pk_anchor_cnt", otherAnchorCount.toString())
        params.put("guest_in", if (hasGuest) {
            "1"
        } else {
            "0"
        })
        return params
    }

    /**
     * Counts members whose role is not the guest role; a member without a role is checked as 0.
     */
    fun countConnectedAnchors(): Int {
        var count: Int = 0
        anchorStates.keys.forEach {
            if (!isGuestRole(anchorStates[it] ?: 0)) {
                count++
            }
        }
        return count
    }

    // Moves the pk state (0 idle, 1 battle, 2 after the battle) according to the action
    fun updatePkState(action: PkEventListener) {
        val value: Int? = pkState.value
        val current: Int = pkState.value ?: 0
        // newState starts at 1, so a start action that passes every check without picking 2 or 0,
        // such as a nonzero battleId with finishTime 0, lands in the battle state.
        var newState: Int = 1
        // From idle only a start action with settings moves: battleId 0 stays 0, a finished battle
        // goes to 2 while PkBattleUtils.isBattleExpired reports false and to 0 otherwise, anything
        // else goes to 1.
        if (current == 0) {
            if (action !is MultiPKStartAction) {
                newState = current
            } else {
                val setting: BattleSetting? = action.battleSetting
                if (setting == null) {
                    newState = current
                } else if (setting.battleId != 0L) {
                    if (setting.finishTime > 0L) {
                        newState = if (!PkBattleUtils.isBattleExpired(setting, TimeFormatter.now())) {
                            2
                        } else {
                            0
                        }
                    }
                } else {
                    newState = 0
                }
            }
        } else if (current == 1) {
            if (action is PkNoopAction) {
                newState = 2
            } else if (action is PkIdleAction) {
                newState = 0
            } else if (action !is MultiPKStartAction) {
                newState = current
            }
        } else if (current != 2) {
            newState = current
        } else if (action is PkIdleAction) {
            newState = 0
        } else if (action is MultiPKStartAction) {
            val setting: BattleSetting? = action.battleSetting
            if (setting != null) {
                if (setting.finishTime > 0L) {
                    newState = if (!PkBattleUtils.isBattleExpired(setting, TimeFormatter.now())) {
                        2
                    } else {
                        0
                    }
                }
            } else {
                newState = current
            }
        } else {
            newState = current
        }
        // pkState is only written on a real change, so its observer does not restart countdowns
        // for repeated actions.
        if (value == null || value != newState) {
            pkState.value = newState
            if (newState == 0) {
                countdownTimer?.dispose()
                countdownTimer = null
            }
        }
    }


    /**
     * Scores [A rank 1, B rank 2, C rank 3] give A 1, B 2, C 2; with no rank 1 every user gets 3,
     * the same values as the companion's win, lose and draw levels.
     */
    fun updateScoreLevels(scoreList: List<BattleScorePair>) {
        var topUserId: Long = 0L
        val levelMap: HashMap<Long, Int> = HashMap()
        for (score in scoreList) {
            // If more than one entry has rank 1, the last one wins; a leader with user id 0 is
            // treated as no leader.
            if (score.battleRank == 1) {
                topUserId = score.userId
            }
        }
        for (score in scoreList) {
            if (topUserId == 0L) {
                levelMap[score.userId] = 3
            } else if (topUserId == score.userId) {
                levelMap[score.userId] = 1
            } else {
                levelMap[score.userId] = 2
            }
        }
        scoreLevels.value = levelMap
    }

    /**
     * Host-only connection event; is_oncemore is 1 when a new battle starts from state 2.
     */
    private fun reportConnectionSuccess(isOnceMore: Boolean) {
        if (!isHost) {
            return
        }
        val params: HashMap<String, String> = HashMap()
        params.putAll(buildPkParams())
        params["connection_type"] = "npk"
        params["is_transform"] = "1"
        params["from_room_status"] = "connection"
        params["is_oncemore"] = if (isOnceMore) "1" else "0"
        EventTracker.getInstance().sendLog("livesdk_connection_success", params,
                Room::class.java, EventParams::class.java)
    }

    /**
     * Handles the five registered message types; every other message is ignored.
     */
    override fun onMessage(message: IMessage) {
        if (message is BattleInfoMessage) {
            this.pkInfo = message.battleSetting
            LinkCrossRoomDataHolder.getInstance().pkId = this.pkInfo?.battleId ?: 0L
            // The member map is rebuilt from the message, so roles match the new battle's user
            // list.
            this.anchorStates.clear()
            message.userInfoMap.keys.forEach {
                this.anchorStates[it] = message.userInfoMap[it]?.pkRole ?: 0
            }
            scoreLevels.value = HashMap()
            if (isHost) {
                // A new battle arriving in state 2 counts as once more, both in the start event
                // and the connection event.
                val isOnceMore: Boolean = pkState.value == 2
                val startParams: HashMap<String, String> = HashMap()
                startParams["is_oncemore"] = if (isOnceMore) "oncemore" else "not_oncemore"
                EventTracker.getInstance().sendLog("livesdk_pk_start", startParams,
                        EventParams(), Room::class.java,
                        LinkCrossRoomDataHolder.getInstance().getLogParams(), Room::class.java)
                reportConnectionSuccess(pkState.value == 2)
            }
            // A battle already running is first moved to 0, which disposes its countdown, so the
            // start action below is judged as from idle.
            val value: Int? = pkState.value
            if (value != null && value == 1) {
                updatePkState(PkIdleAction())
            }
            updatePkState(MultiPKStartAction(pkInfo))
            // The score list is emptied for the new battle.
            scoreList.value = ArrayList()
            LinkLogger.info("MultiAnchorPkDataContext", "message start")
            startCount++
            topSmash = false
        } else if (message is SytaToBattleFinishMessage) {
            // The end event is sent before any result loading, so it uses the pkInfo and
            // anchorStates of the battle that ended.
            if (!skipEndReport) {
                reportPkEnd(message.endReason, message.killFinishType)
            }
            // An endReason of 0 cancels the forwardTimeOut wait; non-hosts then load the result,
            // since finishBattle sends them straight to loadFinishedAnchors.
            if (message.endReason == 0) {
                pkTimer?.dispose()
                if (!isHost) {
                    finishBattle(1)
                }
            }
            // An endReason of 6 stops the countdown at once and loads the result for hosts and
            // non-hosts alike.
            if (message.endReason == 6) {
                countdownTimer?.dispose()
                loadFinishedAnchors()
            }
        } else if (message is SytaToMessage) {
            // Messages of type 202 replace the score list only while the state is 1; at other
            // times they are dropped.
            if (message.messageType == 202) {
                val state: Int? = pkState.value
                if (state != null && state == 1) {
                    scoreList.value = message.userScores
                }
            }
        } else if (message is LinkerMessage) {
            // Type 7 reports a member leaving: the leaving user is looked up among the rank
            // state's members by id, and no toast is shown if none matches.
            if (message.messageType == 7) {
                val rankState: LinkRankState? =
                        MultiAnchorService.provider.getInstance()?.getModule()
                val leaveUser = rankState?.members?.firstOrNull {
                    it?.user?.id == message.leaveContent?.userId
                }?.user
                leaveUser?.let {
                    if (pkState.value != null && pkState.value != 0) {
                        // During a pk, nicknames longer than 4 characters are cut to their first 4
                        // for the toast.
                        val nickName: CharSequence = if (it.nickName.length <= 4) {
                            it.nickName
                        } else {
                            it.nickName.subSequence(0, 4)
                        }

                        ToastUtils.showToast(ScreenUtils2.getFormattedString(
                                R.string.garvinia_anchor_link_others_leave_link_pk,
                                nickName))
                    } else {
                        ToastUtils.showToast(ScreenUtils2.getFormattedString(
                                R.string.garvinia_anchor_link_others_leave_link,
                                it.nickName))
                    }

                }
                // The state is asked to go idle even if no leaving member was found; from state 0
                // this changes nothing.
                updatePkState(PkIdleAction())
            }
        } else if (message is SytaToBattleTeamTaskMessage) {
            // Only task type 7 is acted on, setting the flag that reportPkEnd sends as
            // is_top_smash.
            if (message.teamTask?.config?.taskType?.toInt() == 7) {
                topSmash = true
            }
        }
    }

}
