/*
 * Keeps a live room's game-invite state in a view model and drives it from server responses.
 * Status polls and invite calls turn the switch info and invite item into an InviteState through
 * StateFactory. setState stores that state and pushes it into a BehaviorSubject. A subscription
 * made in init watches each previous/new pair of states; for creating and inviting states it
 * starts a one-shot timer of up to 60 seconds, and on first entering inviting it reports
 * analytics. Every subscription, timers included, goes into one lazily built CompositeDisposable,
 * which onCleared disposes.
 */
package app.gameinvite.state

import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.game.invite.InviteAnalytics
import app.live.message.GameInviteModels.GameSwitchInfo
import app.live.message.GameInviteModels.InviteItem
import app.live.sdk.base.network.LiveClient
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.wgamex.gameinvite.GameInviteRetrofitApi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import k.o.f0

class GameInviteViewModel : f0() {

    companion object {
        /**
         * Shared by all instances; the factory holds no fields, so sharing it carries no state
         * between rooms.
         */
        private val stateFactory: StateFactory = StateFactory()

        /** The invite state the server's switch info and invite item stand for. */
        @JvmStatic
        fun resolveState(inviteItem: InviteItem?, switchData: GameSwitchInfo?): InviteState =
                stateFactory.fromResponse(inviteItem, switchData)
    }

    var roomId: Long = 0
    var inviteeId: Long = 0
    var sourceType: Long = 0
    var lastRequest: ShareLinkConfig? = null

    /**
     * Written by the state subscriber on an io thread and read by reset from the caller's thread,
     * so the write must be visible across threads.
     */
    @Volatile
    var timerDisposable: Disposable? = null
    /**
     * Starts idle; only setState changes it, and the subject below is seeded with this same
     * initial value.
     */
    var state: InviteState = InviteState.IdleState()
        private set

    // Observable
    val stateSubject: BehaviorSubject<InviteState> = BehaviorSubject.createDefault(state)

    // Rx
    private val disposables: Lazy<CompositeDisposable> = lazy(CompositeDisposableFactory)


    init {
        // t.first is read as the earlier state and t.second as the new one, so the subscriber can
        // tell a transition into inviting from a repeat of it.
        val disposable = RxUtils.pairwise(stateSubject)
                .observeOn(Schedulers.io())
                .subscribe { t: Pair<InviteState, InviteState> ->
                    timerDisposable?.let { getDisposables().remove(it) }
                    when (val curState: InviteState = t.second) {
                        is InviteState.InvitingState -> {
                            when (t.first) {
                                !is InviteState.InvitingState -> {
                                    // Reports only on entering inviting from another state, and
                                    // only when the item's status is 3.
                                    curState.inviteItem.takeIf { it.status == 3 }?.also {
                                        val switchData = curState.switch
                                        InviteAnalytics.reportInvitationStart(switchData.gameId, switchData.playKind, switchData.id, it.id, true, 2)
                                    }
                                }
                                else -> {}
                            }
                            // For example, expireTime 1000 and nowTime 970 give a 30 second timer,
                            // 90 seconds left is capped to 60, and zero or negative time left
                            // starts no timer.
                            val b6 = retryDelaySeconds(curState.inviteItem)
                            if (b6 < 1) {
                                return@subscribe
                            }
                            // Observable.timer emits one tick after the delay, then completes.
                            timerDisposable = Observable.timer(b6.toLong(), TimeUnit.SECONDS)
                                    .subscribe(FirstTickConsumer(this))
                                    .also { addDisposable(it) }
                        }

                        is InviteState.CreatingState -> {
                            // Same delay rule as inviting, but no analytics and a different tick
                            // consumer.
                            val b6 = retryDelaySeconds(curState.inviteItem)
                            if (b6 < 1) {
                                return@subscribe
                            }
                            timerDisposable = Observable.timer(b6.toLong(), TimeUnit.SECONDS)
                                    .subscribe(SecondTickConsumer(this))
                                    .also { addDisposable(it) }
                        }

                        else -> {}
                    }
                    return@subscribe
                }

        addDisposable(disposable)
    }

    // Seconds left until the item expires, capped at 60.
    private fun retryDelaySeconds(a1: InviteItem): Long = a1.let { it.expireTime - it.nowTime }.takeIf { it <= 60 } ?: 60

    /**
     * Once the composite is disposed, add returns false and disposes the new disposable at once.
     */
    fun addDisposable(disposable: Disposable): Boolean {
        return getDisposables().add(disposable)
    }

    /**
     * Every successful poll pushes a state, even an unchanged one; the subject emits it again, so
     * the init subscriber restarts the timer.
     */
    fun fetchStatus() {
        fetchStatus(roomId) { item, switchInfo -> updateState(item, switchInfo) }
    }

    /**
     * Fetches the room's invite status and hands the invite item and switch info to [callback]
     * (the caller decides whether to apply them); errors are swallowed.
     */
    fun fetchStatus(roomId: Long, callback: (InviteItem?, GameSwitchInfo?) -> Unit) {
        val disposable = LiveClient.get()
                .getService(GameInviteRetrofitApi::class.java)
                .status(roomId, 0, 0)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ p1: Any? ->
                    (p1 as ApiResponse<*>?)?.let {
                        // A null response or null data ends handling without calling the callback.
                        val listData = it.data as InviteListData? ?: return@let
                        callback(listData.inviteItem, listData.switchData)
                    }
                }, RxTransformers.errorConsumer)

        addDisposable(disposable)
    }

    /** Polls the invite status again (the room asked to refresh it). */
    fun refreshStatus() {
        fetchStatus()
    }

    /**
     * The game was unbound: the invite's timer stops and the state goes back to idle (the state
     * subscription made in init stays).
     */
    fun reset() {
        // Stops the running timer at once; the idle state set below then makes the subscriber
        // remove it from the composite.
        timerDisposable?.dispose()
        inviteeId = 0
        sourceType = 0
        lastRequest = null
        setState(InviteState.IdleState())
    }

    /**
     * g is the invited user's id. The returned observable does nothing until subscribed, and this
     * method does not add it to the composite.
     */
    fun invite(g: Long): Observable<ProfileInviteState> {
        val observable = LiveClient.get()
                .getService(GameInviteRetrofitApi::class.java)
                .invite(roomId, 2, g, inviteeId)
                .compose(RxTransformers.applySchedulers())
                .map { p0: Any ->
                    val response = p0 as ApiResponse<*>
                    var gameId = 0L
                    // With no data, failure is reported with the switched state's game id, or 0
                    // when not switched, and the throw turns into an onError for the subscriber.
                    val inviteData = response.data as InviteData? ?: this.let {
                        val inviteState = it.state as? InviteState.SwitchedState
                        return@let inviteState?.switchData?.id ?: 0L
                    }.let {
                        InviteAnalytics.reportInvitationStart(inviteeId, sourceType.toInt(), it, 0L, false, 3)
                        throw IllegalStateException()
                    }

                    // The new state is derived exactly as for a status poll, then set before
                    // analytics and tracking run.
                    val u: InviteState = stateFactory.fromResponse(inviteData.inviteItem, inviteData.switchData)
                    val g1 = inviteData.switchData?.id ?: 0L
                    var gameStarted = false
                    (u as? InviteState.InvitingState)?.also {
                        it.userId = g
                        // gameId stays 0 unless the response maps to inviting, where it takes the
                        // invite item's id.
                        gameId = it.inviteItem.id
                        gameStarted = true
                    }
                    setState(u)
                    InviteAnalytics.reportInvitationStart(inviteeId, sourceType.toInt(), g1, gameId, gameStarted, 3)
                    InviteTracker.trackInvite(true, 100, g1, gameId, roomId, inviteeId, sourceType)
                    if (u is InviteState.InvitingState) {
                        val p: InviteState.InvitingState = u
                        if (gameStarted) {
                            return@map ProfileInviteState(g, 2)
                        }
                        return@map when (p.inviteItem.status) {
                            2 -> ProfileInviteState(g, 1)
                            else -> ProfileInviteState(g, 3)
                        }
                    }
                    // gameStarted is only set for inviting states, so a creating state gives code
                    // 1 when its item status is 2 and code 3 otherwise.
                    if (u is InviteState.CreatingState) {
                        val p: InviteState.CreatingState = u
                        if (gameStarted) {
                            return@map ProfileInviteState(g, 2)
                        }
                        return@map when (p.inviteItem.status) {
                            2 -> ProfileInviteState(g, 1)
                            else -> ProfileInviteState(g, 3)
                        }
                    }
                    // Remaining cases: switched gives code 1, idle gives code 0.
                    return@map if (u is InviteState.SwitchedState) ProfileInviteState(g, 1) else ProfileInviteState(g, 0)
                }
        return observable
    }

    /**
     * state is assigned before onNext, so a subscriber reading state sees the value being emitted.
     */
    fun setState(s: InviteState) {
        state = s
        stateSubject.onNext(s)
    }

    /**
     * Returns the state just set, so callers get the mapped value without reading the subject.
     */
    fun updateState(a1: InviteItem?, b1: GameSwitchInfo?): InviteState {
        setState(stateFactory.fromResponse(a1, b1))
        return state
    }

    /**
     * Every timer is in the composite (or was removed from it, which disposed it), so disposing
     * the composite also stops the timer; anything added later is disposed at once.
     */
    override fun onCleared() {
        super.onCleared()
        getDisposables().dispose()
    }

    /**
     * The first call builds the composite through CompositeDisposableFactory; later calls return
     * the same instance.
     */
    fun getDisposables(): CompositeDisposable {
        return disposables.value
    }

    object CompositeDisposableFactory : () -> CompositeDisposable {
        override fun invoke(): CompositeDisposable {
            return CompositeDisposable()
        }
    }

    // Maps the switch info and invite item from the server to an invite state.
    internal class StateFactory {
        /**
         * Switch status other than 1, or missing switch info, gives idle whatever the item. Status
         * 1 with no item gives switched. Otherwise item phase 1 gives creating, phase 2 gives
         * inviting, and any other phase gives switched.
         */
        fun fromResponse(inviteItem: InviteItem?, switchData: GameSwitchInfo?): InviteState {
            val integer = switchData?.status
            if (integer == null || integer != 1) {
                return InviteState.IdleState()
            }
            if (inviteItem == null) {
                return InviteState.SwitchedState(switchData)
            }
            return when (inviteItem.phase) {
                1 -> InviteState.CreatingState(switchData, inviteItem)
                2 -> InviteState.InvitingState(switchData, inviteItem)
                else -> InviteState.SwitchedState(switchData)
            }
        }
    }

}
