/*
 * Turns a rush API response into a RedPacketRushResult by reading the GiftBoxResult in its data.
 */
package app.redpacket

import app.live.chatroom.proto.GiftBoxResult
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

object RushResultMapper : Function<ApiResponse<*>, RedPacketRushResult> {


    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(resp: ApiResponse<*>): RedPacketRushResult {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(resp), this, changeQuickRedirect, false, 29633)
        if (proxyResult.isSupported) {
            return proxyResult.result as RedPacketRushResult
        } else {
            val result = resp.data
            var result2: RedPacketRushResult;
            // expired is checked first, so an expired box yields Empty even when succeed is also
            // set; otherwise succeed picks a converted Succeeded or Failed. data is cast without a
            // check.
            if ((result as GiftBoxResult).expired) {
                result2 = RedPacketRushResult.Empty
            } else {
                result2 = if (result.succeed) RushResultConverter.toSucceededResult(result) else RedPacketRushResult.Failed
            }
            return result2
        }
    }
}
