/*
 * Carries the extra block of a card result: a remaining count, a remaining time in milliseconds
 * held as an Int, and an optional banner. Equality and hashing cover all three, and the banner is
 * compared through BeforeBuyBanner.equals.
 */
package app.model.reward

import com.google.gson.annotations.SerializedName

class Extra2 {
    //剩余个数
    @SerializedName("total_remain_count")
    var totalRemainCount= 0

    //剩余时间
    @SerializedName("remain_time_millisecond")
    var remainTimeMillis= 0

    //前置购背景信息
    @SerializedName("before_buy_banner")
    var beforeBuyBanner: BeforeBuyBanner? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Extra2) return false

        if (totalRemainCount != other.totalRemainCount) return false
        if (remainTimeMillis != other.remainTimeMillis) return false
        if (beforeBuyBanner != other.beforeBuyBanner) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalRemainCount
        result = 31 * result + remainTimeMillis
        // The banner's hash comes from BeforeBuyBanner.hashCode, which keeps hashing consistent
        // with the banner comparison in equals.
        result = 31 * result + (beforeBuyBanner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Extra(totalRestCount=$totalRemainCount, remainTimeMillisecond=$remainTimeMillis, beforeBuyBanner=$beforeBuyBanner)"
    }
}
