package app.redpacket

import app.live.chatroom.proto.RushResult
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

/**
 * Maps a rush list response to records, one per entry that has a user.
 */
object RushRecordListMapper : Function<ApiResponse<*>, List<RedPacketRushRecord>> {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun apply(resp: ApiResponse<*>): List<RedPacketRushRecord> {
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(resp), this, changeQuickRedirect, false, 29632)
    if (proxyResult.isSupported) {
      return proxyResult.result as List<RedPacketRushRecord>
    } else {
      // The cast throws if data is not a RushResult.
      val result = resp.data as RushResult
      // Entries without a user are dropped, so the list may be shorter than rushedList.
      return result.rushedList
              .mapNotNull { RushResultConverter.toRedPacketRushRecord(it) }
    }
  }

}
