/*
 * Immutable value holding a lottery's id, status, local draw time and prize type; hashCode and
 * toString are written out by hand, and each first lets a Robust patch return its own result
 * instead.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class LocalLotteryInfo(
    /**
     * 抽奖id
     */
    val lotteryId: Long,
    val status: Int,
    val localDrawTime: Long,
    val prizeType: Int
) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29212)
        if (proxy.isSupported) {
            // The patch result is cast straight to Int, so a patch that handles this call must
            // return an Int.
            return proxy.result as Int
        }
        // Folds the four fields with multiplier 31; e.g. lotteryId 1, status 2, localDrawTime 3,
        // prizeType 4 gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((lotteryId.hashCode() * 31 + status) * 31 + localDrawTime.hashCode()) * 31 + prizeType
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29214)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "LocalLotteryInfo(lotteryId=" + lotteryId + ", status=" + status +
            ", localDrawTime=" + localDrawTime + ", prizeType=" + prizeType + ")"
    }
}
