/*
 * Drives the audience side of a game invite in a live room: it holds the current invite and game
 * switch, turns incoming invite messages into a small integer panel state published through
 * nextLiveData, and sends accept or ignore requests to the server. bind must run first, because
 * accept, ignore and jumpToGame read the room and user from the bound dataCenter and quietly do
 * nothing when it, the room or the invite is missing. A successful accept sets state 2 and opens
 * the game's schema with the audience and anchor nicknames appended, reporting the outcome through
 * InviteTracker. Network subscriptions are collected so that onCleared can clear them.
 */
package app.gameinvite.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core.ServiceLocator
import app.common.util.rx.RxTransformers
import app.core2.common.util.FeatureFlags
import app.game.invite.InviteAnalytics
import app.live.message.GameInviteModels.GameSwitchInfo
import app.live.message.GameInviteModels.InviteItem
import app.live.sdk.base.network.LiveClient
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.wgamex.gameinvite.GameInviteRetrofitApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import k.o.f0

class AudienceInviteViewModel : f0() {
    /**
     * Starts at 0 so that handleMessage's read of the current state has a value on first use; the
     * object is only created on first access.
     */
    private val nextLiveDataLazy = lazy { NextLiveData<Int>().apply { value = 0 } }
    val nextLiveData: NextLiveData<Int> by nextLiveDataLazy
    private val disposablesLazy = lazy { CompositeDisposable() }
    var context: Context? = null
    var inviteItem: InviteItem? = null
    var dataCenter: DataCenter? = null
    var switchData: GameSwitchInfo? = null
    var actionRouter: ShareLinkConfig? = null
    internal var lastInviteTime = 0L

    /** The game the room's invites are for; 0 when none is bound. */
    var gameId = 0L

    val disposables: CompositeDisposable by disposablesLazy

    /**
     * Returns whether the disposable was taken; onCleared uses clear rather than dispose, so the
     * container stays usable afterwards.
     */
    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Accepts the pending invite for this room. Once the server takes it the panel moves to state
     * 2 (joining) and the game is opened, with the open reported; the panel's button reopens it.
     */
    fun accept() {
        // The room must be stored under "data_room" in the bound dataCenter; if it or the invite
        // is missing, no request is sent.
        val room = dataCenter?.get<Room?>("data_room", null) ?: return
        val invite = inviteItem ?: return
        addDisposable(
            LiveClient.get().getService(GameInviteRetrofitApi::class.java)
                .accept(room.id, invite.id)
                .compose(RxTransformers.applySchedulers())
                .subscribe({
                    // Runs only on success; an error goes to the shared error consumer and leaves
                    // the panel state as it was.
                    nextLiveData.value = 2
                    jumpToGame(true)
                }, RxTransformers.errorConsumer)
        )
    }

    /**
     * Declines the pending invite for this room; the panel closes itself.
     */
    fun ignore() {
        val room = dataCenter?.get<Room?>("data_room", null) ?: return
        val invite = inviteItem ?: return
        // Nothing here changes nextLiveData; the panel state moves only through accept,
        // handleMessage or reset.
        addDisposable(
            LiveClient.get().getService(GameInviteRetrofitApi::class.java)
                .ignore(room.id, invite.id)
                .compose(RxTransformers.applySchedulers())
                .subscribe({}, RxTransformers.errorConsumer)
        )
    }

    fun jumpToGame(needReport: Boolean) {
        // With no switch or no open schema there is nothing to launch and nothing is reported.
        val schema = switchData?.extraForOpen?.schemaForOpen ?: return
        try {
            val wguestBuilder = Uri.parse(schema).buildUpon()
            // Each nickname is added as a query parameter, so the opened link carries
            // audience=<viewer's nickname> and then anchor=<room owner's nickname>.
            wguestBuilder.appendQueryParameter(
                "audience", dataCenter?.get<User?>("data_user_in_room", null)?.nickName
            )
            wguestBuilder.appendQueryParameter(
                "anchor", dataCenter?.get<Room?>("data_room", null)?.owner?.nickName
            )
            val intent = Intent(Intent.ACTION_VIEW, wguestBuilder.build()).apply {
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The context is checked only after the intent is built; with no context nothing is
            // launched or reported.
            val jumpCon = context ?: return
            if (FeatureFlags.isIntentAvailable(jumpCon, intent)) {
                jumpCon.startActivity(intent)
                if (needReport) {
                    dataCenter?.get<Room?>("data_room", null)?.let { room: Room ->
                        val userId = ServiceLocator.getService(IUserService::class.java)
                            .user().getCurrentUserId()
                        // A successful open records both the activation report and a success value
                        // on the open-game event.
                        InviteAnalytics.reportGameActivation(room, switchData, inviteItem, schema)
                        InviteTracker.trackOpenGame(true, room.id, userId, switchData, inviteItem)
                    }
                }
            } else {
                Logger.e("AudienceInviteViewModel", "jump2Game app not install")
                if (jumpCon !is Activity) {
                    Logger.e("AudienceInviteViewModel", "jump2Game handleScheme , context is not activity")
                }
                ServiceLocator.getService(IRoomService::class.java)
                    .actionHandler()
                    .handle(jumpCon, null as String?)
                // On the fallback path the error record carries the switch's schemaForCheck and is
                // followed by a failed open.
                if (needReport) {
                    dataCenter?.get<Room?>("data_room", null)?.let { room: Room ->
                        val userId = ServiceLocator.getService(IUserService::class.java)
                            .user().getCurrentUserId()
                        InviteTracker.trackOpenGameError(
                            room.id, userId, switchData, inviteItem, switchData?.extraBase?.schemaForCheck
                        )
                        InviteTracker.trackOpenGame(false, room.id, userId, switchData, inviteItem)
                    }
                }
            }
        } catch (e: Exception) {
            // This catches a failed schema parse or a throwing startActivity, and reports a failed
            // open followed by the exception details.
            Logger.e("AudienceInviteViewModel", "jump2Game exception:$e")
            if (needReport) {
                dataCenter?.get<Room?>("data_room", null)?.let { room: Room ->
                    ServiceLocator.getService(IUserService::class.java)
                        .user()
                        .getCurrentUserId()
                        .let { userId: Long ->
                            InviteTracker.trackOpenGame(false, room.id, userId, switchData, inviteItem)
                            InviteTracker.trackOpenGameException(room.id, userId, switchData, inviteItem, e)
                        }
                }
            }
        }
    }

    /** Binds the room's game: its id and config, and the room's data and context the actions use. */
    fun bind(gameId: Long, config: ShareLinkConfig, dataCenter: DataCenter, context: Context?) {
        // Leaves inviteItem, switchData and the panel state untouched.
        this.gameId = gameId
        this.actionRouter = config
        this.dataCenter = dataCenter
        this.context = context
    }

    /** Unbinds the game: the invite and switch are dropped and the panel state goes back to 0. */
    fun reset() {
        // dataCenter and context stay bound, so a later handleMessage and accept still work
        // without a new bind.
        gameId = 0L
        inviteItem = null
        switchData = null
        actionRouter = null
        nextLiveData.value = 0
    }

    /**
     * Takes an invite message and returns the panel state it leads to (also pushed to
     * nextLiveData): 1 a pending invite to answer, 2 an accepted one (joining), 3 an invite that
     * ended otherwise, 4 the switch closed while an invite was on the panel, 0 nothing to show.
     */
    fun handleMessage(item: InviteItem?, switch: GameSwitchInfo?): Int {
        val current = nextLiveData.value ?: 0
        val state = when {
            // A closed or missing switch is checked before the invite, so it hides any invite:
            // with current 2 and switch status 0 the result is 4, and with current 3 it is 0.
            switch == null || switch.status != 1 -> if (current == 1 || current == 2) 4 else 0
            item == null -> 0
            item.status == 1 -> 1
            item.status == 2 -> 2
            else -> 3
        }
        // Stored even when the state is 0, so a later accept with a null item returns early.
        inviteItem = item
        switchData = switch
        nextLiveData.value = state
        return state
    }
}
