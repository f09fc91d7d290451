/*
 * Callbacks that the linker views raise toward their owner: short video entry, invites, seat
 * clicks and changes, and random dynamic emoji messages.
 */
package app.renberex.shortvideo.linker

import app.sytato.platform.model.LinkPlayerInfo
import app.live.message.EmojiMessage2
import com.bytedance.android.live.base.model.user.User

interface LinkerListener {
    fun onShortVideoClick()
    fun onInvite(invitee: User?, isInvited: Boolean)
    fun onSeatClick(seatUser: LinkPlayerInfo)
    fun onSeatChanged(seat: Int, guideShown: Boolean)
    fun onEmojiSent(emoji: EmojiMessage2)
}
