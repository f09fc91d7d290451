/*
 * Converts chat-room proto messages into the app's red packet models: gift box results become
 * Succeeded, treasure boxes become RedPacketInfo with descriptions and a skin, and rushed users
 * become rush records. Each method asks PatchProxy first and otherwise builds the model directly,
 * replacing missing strings with empty ones.
 */
package app.redpacket

import app.live.chatroom.proto.GiftBoxResult
import app.live.chatroom.proto.RushResult
import app.live.chatroom.proto.TreasureBox
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.profit.redpacket.RedPacketDataSource
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RushResultConverter {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  fun toSucceededResult(j: GiftBoxResult): RedPacketRushResult.Succeeded {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(j), this, changeQuickRedirect, false, 29639)
    if (proxyResult.isSupported) {
      return proxyResult.result as RedPacketRushResult.Succeeded
    } else {
      // A missing giftName becomes an empty string, and the other fields pass through as given.
      return RedPacketRushResult.Succeeded(j.diamondCount, j.boxType, j.giftName ?: "", j.image, j.giftId, j.giftGuide)
    }
  }

  fun toRedPacketInfo(box: TreasureBox): RedPacketInfo {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(box), this, changeQuickRedirect, false, 29638)
    if (proxyResult.isSupported) {
      return proxyResult.result as RedPacketInfo
    } else {
      val localNow = RedPacketClock.currentLocalTimeMs()
      // The local end is countdownEnd - serverNow + localNow; with server time 1003000 and local
      // time 1000000 it becomes countdownEnd - 3000, so a skew between the clocks does not move
      // the countdown.
      val serverNow = RedPacketClock.currentServerTimeMs()
      val startTime = box.sendTime
      val delaySeconds = box.delayTime
      // delayTime and displayDuration are scaled by 1000 and added to sendTime: sendTime 1000000,
      // delayTime 5 and displayDuration 10 give countdownEnd 1005000 and expireTime 1015000.
      val countdownEnd = delaySeconds * 1000 + startTime
      val expireTime = box.displayDuration * 1000 + countdownEnd
      // Shift server timestamps onto the local clock.
      return RedPacketInfo(
              box.boxId,
              startTime,
              delaySeconds.toLong(),
              countdownEnd - serverNow + localNow,
              expireTime - serverNow + localNow,
              box.user ?: User(),
              box.priority,
              box.boxType,
              box.diamondCount,
              box.descriptionList?.mapNotNull { item -> item?.let { toRedPacketItem(it) } } ?: emptyList(),
              RedPacketSkin(box.topCoverImage, box.bottomCoverImage),
              RedPacketDataSource.API,
              box.isRiskyOwner
      )
    }
  }

  fun toRedPacketItem(item: TreasureBox.BoxDescriptionItem): RedPacketDescription {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 29636)
    if (proxyResult.isSupported) {
      return proxyResult.result as RedPacketDescription
    } else {
      return RedPacketDescription(item.image, item.text ?: "")
    }
  }

  fun toRedPacketRushRecord(entry: RushResult.RushedUser): RedPacketRushRecord? {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(entry), this, changeQuickRedirect, false, 29642)
    if (proxyResult.isSupported) {
      return proxyResult.result as RedPacketRushRecord?
    } else {
      // An entry without a user yields null, and RushRecordListMapper's mapNotNull then drops it.
      val user = entry.user ?: return null
      return RedPacketRushRecord(user, entry.image, entry.text ?: "")
    }
  }

}
