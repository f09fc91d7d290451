/*
 * Gson payload of the live task reply, holding the watch_once, gift_once and gift_daily states,
 * each null when its key is absent. Its companion turns amounts in hundredths into display text.
 */
package app.live.task.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveTaskData {
    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "watch_once")
    var watchOnce: app.live.task.model.WatchOnceState? = null

    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "gift_once")
    var giftOnce: app.live.task.model.GiftOnceState? = null

    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "gift_daily")
    var giftDaily: app.live.task.model.ProgressState? = null

    /**
     * 小数点后两位
     */
    companion object CurrencyFormatter {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Divides by 100 and prints at most two decimals, dropping trailing zeros: 12345 gives
         * "123.45", 1250 gives "12.5" and 1200 gives "12". A supported PatchProxy result is
         * returned instead, and any exception falls back to Double.toString of the quotient.
         */
        fun format2( amountFen: Long): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(amountFen), this, changeQuickRedirect, false, 80037)
            if (result.isSupported) {
                return result.result as String
            }
            val amountYuan = amountFen / 100.0
            val defaultValue = amountYuan.toString()
            // 格式化失败时返回原始值
            return try {
                return java.text.DecimalFormat("#.##").format(amountYuan)
            } catch (e: Exception) {
                defaultValue
            }
        }
    }
}
