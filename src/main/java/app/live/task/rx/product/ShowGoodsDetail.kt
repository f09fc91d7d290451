/*
 * Gson model for the goods-detail target: a lynx URL, a web URL and a product id, all nullable.
 * StockCheckConsumer passes the two URLs on when a SKU is in stock. Equals, hashCode and toString
 * cover all three fields after a PatchProxy check.
 */
package app.live.task.rx.product

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowGoodsDetail {
    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "lynx_url")
    val lynxUrl: kotlin.String? = null

    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "web_url")
    val webUrl: kotlin.String? = null

    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "product_id")
    val productId: kotlin.String? = null

    override fun equals(other: Any?): kotlin.Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80111)
        if (result.isSupported) {
            return result.result as kotlin.Boolean
        }
        if (this === other) return true
        if (other !is app.live.task.rx.product.ShowGoodsDetail) return false
        // Fields compare with ==, so two nulls match and a null never equals a non-null string.
        return lynxUrl == other.lynxUrl &&
                webUrl == other.webUrl &&
                productId == other.productId
    }

    override fun hashCode(): kotlin.Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80110)
        if (patchResult.isSupported) {
            return patchResult.result as kotlin.Int
        }
        // Null fields count as 0 in this 31-multiplier hash. With only productId set to "a" (hash
        // 97), the result is 31*(31*0+0)+97 = 97, and all-null fields give 0.
        var result = lynxUrl?.hashCode() ?: 0
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): kotlin.String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80113)
        if (result.isSupported) {
            return result.result as kotlin.String
        }
        return "ShowGoodsDetail(lynxUrl=$lynxUrl, webUrl=$webUrl, productId=$productId)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
