/*
 * Gson model holding a product's detail under product_detail. StockCheckConsumer reads
 * productDetail.skuList from it and calls a PatchProxy hook through its redirect field to pick a
 * SKU. Equality, hash and text form depend only on productDetail.
 */
package app.live.task.rx.product

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProductInfo {
    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "product_detail")
    val productDetail: app.live.task.rx.product.ProductDetail? = null

    override fun equals(other: Any?): kotlin.Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80106)
        if (result.isSupported) {
            return result.result as kotlin.Boolean
        }
        if (this === other) return true
        if (other !is app.live.task.rx.product.ProductInfo) return false
        // Compares the nested details, which compare their SKU lists, so equality reaches down to
        // each SkuInfo's three counts.
        return productDetail == other.productDetail
    }

    override fun hashCode(): kotlin.Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80105)
        if (result.isSupported) {
            return result.result as kotlin.Int
        }
        // A null detail yields 0; otherwise the result is the ProductDetail hash.
        return productDetail?.hashCode() ?: 0
    }

    override fun toString(): kotlin.String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80107)
        if (result.isSupported) {
            return result.result as kotlin.String
        }
        return "ProductInfo(productDetail=$productDetail)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
