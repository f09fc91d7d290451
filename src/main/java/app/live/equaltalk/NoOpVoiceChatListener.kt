/*
 * Implements each RoomListener callback as an empty body, so any room, seat, user, mute or message
 * event passed to it is ignored.
 */
package app.live.equaltalk

import app.live.message.EmojiMessage2
import app.linkin.window.RoomListener
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.base.model.user.User

/**
 * Holds no state, so each instance behaves the same.
 */
class NoOpVoiceChatListener : RoomListener {
    override fun onMessage2(message: EmojiMessage2) {}
    override fun onRoomInfo(info: LinkPlayerInfo) {}
    override fun onUserJoin(user: User) {}
    override fun onUserFollow(user: User, follow: Boolean) {}
    override fun onStatus(status: Int, extra: Boolean) {}
    override fun onMute(mute: Boolean) {}
    override fun onSeatChange(from: Int, to: Int, user: User) {}
    override fun onRoomUpdate(info: LinkPlayerInfo) {}
    override fun onLinkedSeatClick(seatIndex: Int) {}
}
