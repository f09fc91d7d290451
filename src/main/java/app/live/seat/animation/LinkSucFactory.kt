/*
 * Builds the CityEvent values that drive the seat animation chain. createEvent turns a guest's
 * link info into an event with animate set to true, carrying both link-success info and the city
 * effect. Both map overloads build events with no link-success info, keeping only the city effect,
 * so canShowLinkSucAnim is false for them.
 */
package app.live.seat.animation

import app.linker.model.CityEffect
import app.sytato.platform.model.LinkPlayerInfo
import fennevan.emoji.state.EmojiMessage

object LinkSucFactory {
  fun createEvent(guestInfo: LinkPlayerInfo): CityEvent {
    val id = guestInfo.user.id
    val seatIndex = guestInfo.seatIndex
    val nickName = guestInfo.user?.realNickName
    val avatar = guestInfo.user?.avatarThumb
    val matchEffect = guestInfo.matchEffect
    val effectInfo = LinkSucInfo(seatIndex, nickName, avatar, matchEffect)
    val animState = CityAnimState(animate = true, cityEffect = guestInfo.cityEffect)
    return CityEvent(id, effectInfo, animState)
  }

  fun map(event: CityEvent): CityEvent {
    return CityEvent(event.seatUserId, null, CityAnimState(false, event.cityAnim?.cityEffect))
  }

  fun map(effect: CityEffect): CityEvent {
    return CityEvent(0L, null, CityAnimState(false, effect))
  }

  fun createInfo(info: EmojiMessage): EmojiTask {
    return EmojiTask(info)
  }
}
