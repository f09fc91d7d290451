package app.live.seat.animation

import app.sytato.platform.model.LinkPlayerInfo
import fennevan.emoji.state.EmojiMessage

object LinkSucFactory {
  /**
   * Builds a link-success event for a guest, with the animation state starting shown and tied to
   * the guest's match resource.
   */
  fun createEvent(guestInfo: LinkPlayerInfo): CityEvent {
    val id = guestInfo.user.id
    val seatIndex = guestInfo.seatIndex
    // Nickname and avatar may be null and are passed on as is.
    val nickName = guestInfo.user?.realNickName
    val avatar = guestInfo.user?.avatarThumb
    val matchEffect = guestInfo.matchEffect
    val effectInfo = LinkSucInfo(seatIndex, nickName, avatar, matchEffect)
    val animState = CityAnimState(isShow = true, matchResourceId = guestInfo.matchResource)
    return CityEvent(id, effectInfo, animState)
  }

  fun createInfo(info: EmojiMessage): EmojiTask {
    return EmojiTask(info)
  }
}
