/*
 * Turns integer amounts counted in hundredths into display strings; formatPriceSmart drops
 * trailing zero decimals and passes any other amount to formatPrice.
 */
package recharge.format

import app.common.util.TextFormatUtils

/**
 * 格式化金额显示，金额以 1/100 为单位
 */
object PriceFormatter {
    // 格式化基础价格
    fun formatPrice(price: Int): String {
        // Zero yields "0" with no decimals.
        return if (price == 0) {
            price.toString()
        } else {
            TextFormatUtils.format("%.2f", price / 100f)
        }
    }

    // 智能格式化（整数显示为整数）
    fun formatPriceSmart(price: Int): String {
        return if (price == 0) {
            price.toString()
        } else {
            // For example, 500 gives "5", 550 gives 5.5 to one decimal, and 555 falls through to
            // two decimals.
            if (price % 100 == 0) {
                (price / 100).toString()
            } else if (price % 10 == 0) {
                TextFormatUtils.format("%.1f", price / 100f)
            } else {
                formatPrice(price)
            }
        }
    }
}
