/*
 * Base class for strategies that react to SEI from the stream and to state machine transitions;
 * subclasses implement the three callbacks and may override reset, which does nothing here. Both
 * helpers compare a user id with the signed-in user's id from the service locator.
 */
package app.flow.transition

import com.bytedance.android.live.user.IUserService
import app.core.ServiceLocator
import app.common.util.StateMachine
import app.flow.transition.FlowContract.SingAction
import app.flow.transition.FlowContract.SingEffect
import app.flow.transition.FlowContract.SingState
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.SongInfo
import org.json.JSONObject

abstract class EffectStrategy {
    abstract fun onSeiReceived(seiModel: KtvSeiModelCompat)
    abstract fun onStateChanged(event: StateMachine.StateEvent.PlayerStateChange<SingState, SingAction, SingEffect>)
    open fun reset() {}

    fun isCurrentUser(userId: Long): Boolean {
        val current = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        return userId == current
    }

    fun isCurrentUserSong(song: SongInfo?): Boolean {
        val currentUserId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        // A null song or missing orderer becomes -1, so it matches only if the current user id is
        // -1 too.
        val orderUserId = song?.orderInfo?.userInfo?.userId ?: -1L
        return currentUserId == orderUserId
    }

    abstract fun onSeiJson(seiModel: KtvSeiModelCompat, sourceSei: JSONObject)
}
