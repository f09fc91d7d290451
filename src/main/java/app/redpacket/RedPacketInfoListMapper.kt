/*
 * Turns an episode list response of TreasureBox entries into RedPacketInfo objects, as an RxJava
 * Function for a map step; PatchProxy may supply the list instead.
 */
package app.redpacket

import app.live.chatroom.proto.TreasureBox
import app.live.sdk.base.network.api.EpisodeListResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

object RedPacketInfoListMapper : Function<EpisodeListResponse<TreasureBox>, List<RedPacketInfo>> {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun apply(t: EpisodeListResponse<TreasureBox>): List<RedPacketInfo> {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29631)
    if (proxyResult.isSupported) {
      return proxyResult.result as List<RedPacketInfo>
    } else {
      // Boxes whose boxStatus is 1 are dropped before conversion, and the remaining boxes keep
      // their order.
      return t.data.filter { it.boxStatus != 1 }.map {
        RushResultConverter.toRedPacketInfo(it)
      }
    }
  }

}
