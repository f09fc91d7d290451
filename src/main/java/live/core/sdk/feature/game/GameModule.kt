package live.core.sdk.feature.game

import live.core.sdk.feature.wgame.invite.GameInviteStatus

/**
 * The room's game feature: each room holds a [GameContext] (LiveRoomViewModel.gameContext) whose
 * [GameContext.inviteStatusController] keeps the anchor's game-invite status
 * (WGameInviteControlWidget sets it when it binds a game). [init] readies the module once.
 */
object GameModule {

    @Volatile
    var initialized = false
        private set

    @JvmStatic
    fun init() {
        initialized = true
    }
}

/** One room's game state. */
class GameContext {
    /** Runs work against this context while the room lives. */
    val scope = GameScope(this)

    /** Keeps the room's game-invite status; made on first use. */
    val inviteStatusController: Lazy<InviteStatusController> = lazy { InviteStatusController() }
}

/** Runs work with its room's [GameContext]. */
class GameScope(private val context: GameContext) {
    fun runWith(block: (GameContext) -> Unit) {
        block(context)
    }
}

/** Holds the room's current game-invite status. */
class InviteStatusController {
    var inviteStatus: GameInviteStatus? = null
        private set

    fun setInviteStatus(status: GameInviteStatus?) {
        inviteStatus = status
    }
}
