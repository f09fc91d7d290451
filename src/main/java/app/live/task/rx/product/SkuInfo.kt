/*
 * Gson model of one SKU's sold count, stock number and available quantity, each a nullable Long.
 * StockCheckConsumer treats a null availQty as 0 and counts the SKU as in stock only when availQty
 * exceeds 0. Equals, hashCode and toString use all three values after a PatchProxy check.
 */
package app.live.task.rx.product

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SkuInfo {
    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "sold_count")
    val soldCount: kotlin.Long? = null

    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "stock_num")
    val stockNum: kotlin.Long? = null

    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "avail_qty")
    val availQty: kotlin.Long? = null

    override fun equals(other: Any?): kotlin.Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80117)
        if (result.isSupported) {
            return result.result as kotlin.Boolean
        }
        if (this === other) return true
        if (other !is app.live.task.rx.product.SkuInfo) return false
        // Boxed Long values compare by value through ==, and null matches only null.
        return soldCount == other.soldCount &&
                stockNum == other.stockNum &&
                availQty == other.availQty
    }

    override fun hashCode(): kotlin.Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80115)
        if (patchResult.isSupported) {
            return patchResult.result as kotlin.Int
        }
        // Combines the hashes with multiplier 31. For soldCount 1, stockNum 2 and availQty 3 it
        // gives (1*31+2)*31+3 = 1026, and all-null fields give 0.
        var result = soldCount?.hashCode() ?: 0
        result = 31 * result + (stockNum?.hashCode() ?: 0)
        result = 31 * result + (availQty?.hashCode() ?: 0)
        return result
    }

    override fun toString(): kotlin.String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80118)
        if (result.isSupported) {
            return result.result as kotlin.String
        }
        return "SkuInfo(soldCount=$soldCount, stockNum=$stockNum, availQty=$availQty)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
