/*
 * Base class for handlers of song-related SEI messages and player state changes. Subclasses
 * implement the three abstract callbacks, and reset does nothing unless it is overridden. Both
 * ownership checks read the current user id from IUserService through ServiceLocator on every
 * call, so they reflect whoever is logged in at that moment.
 */
package app.ktv.challenge.view

import app.common.util.StateMachine
import app.core.ServiceLocator
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.SongInfo
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONException
import org.json.JSONObject

/**
 * 歌曲处理器基类
 * 处理和歌曲相关的SEI消息及事件
 */
abstract class KtvSongHandler {

    abstract fun onAction(sei: KtvSeiModelCompat)
    /**
     * Callers must handle a JSONException thrown while the data is read.
     */
    @Throws(JSONException::class)
    abstract fun onActionWithData(sei: KtvSeiModelCompat, data: JSONObject)
    abstract fun onStateChanged(event: StateMachine.StateEvent.PlayerStateChange<out SingStateReducer.SingState, out SingStateReducer.SingIntent, out SingStateReducer.SingEffect>)

    /**
     * 重置处理器状态
     */
    open fun reset() {
        // 子类可重写
    }

    /**
     * 检查是否是当前用户发起的歌曲操作
     */
    fun isCurrentUser(userId: Long): Boolean {
        val result: PatchProxyResult = PatchProxy.`proxy`(arrayOf(userId), this, changeQuickRedirect, false, 79017)
        if (result.`isSupported`) {
            return (result.result as Boolean?)!!
        }
        val currentUserUid = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        return (currentUserUid == userId)
    }

    /**
     * 检查是否是当前用户的歌曲
     */
    fun isOwnerOf(song: SongInfo?): Boolean {
        val result: PatchProxyResult = PatchProxy.`proxy`(arrayOf(song), this, changeQuickRedirect, false, 79016)
        if (result.`isSupported`) {
            return (result.result as Boolean?)!!
        }
        val currentUserUid = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        // If the song, its order info, the user info or the user id is null, the right side
        // becomes -1L, so the result is true only when the current id is itself -1.
        return (currentUserUid == (song?.orderInfo?.userInfo?.userId ?: -1L))
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
