/*
 * Gson model for a product's SKU list, read from sku_list, which StockCheckConsumer scans for the
 * first SKU with a positive availQty. Its equals, hashCode and toString each consult PatchProxy
 * before using the list.
 */
package app.live.task.rx.product

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProductDetail {
    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "sku_list")
    val skuList: List<app.live.task.rx.product.SkuInfo?>? = null

    override fun equals(other: Any?): kotlin.Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80101)
        if (result.isSupported) {
            return result.result as kotlin.Boolean
        }
        if (this === other) return true
        if (other !is app.live.task.rx.product.ProductDetail) return false
        // List equality goes element by element in order, so the same SKUs in a different order
        // compare unequal.
        return skuList == other.skuList
    }

    override fun hashCode(): kotlin.Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80100)
        if (result.isSupported) {
            return result.result as kotlin.Int
        }
        // A null list hashes to 0, while an empty list hashes to 1 under the List hash rule.
        return skuList?.hashCode() ?: 0
    }

    override fun toString(): kotlin.String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80103)
        if (result.isSupported) {
            return result.result as kotlin.String
        }
        return "ProductDetail(skuList=$skuList)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
