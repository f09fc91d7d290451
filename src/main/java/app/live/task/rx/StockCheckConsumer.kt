/*
 * Rx consumer that decides whether a product is in stock and then calls one of two optional
 * callbacks. The in-stock callback receives the lynx and web URLs from the ShowGoodsDetail it was
 * built with, and the other takes no arguments.
 */
package app.live.task.rx

import app.live.task.rx.product.ProductInfo
import app.live.task.rx.product.ShowGoodsDetail
import app.live.task.rx.product.SkuInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StockCheckConsumer<T>( private val onInStock: ((String?, String?) -> Unit)?, private val params: ShowGoodsDetail, private val onOutOfStock: (() -> Unit)?) : Consumer<T> {
    override fun accept(productInfo: T?) {
        val info = productInfo as ProductInfo?
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 80090).isSupported) {
            return
        }
        // A PatchProxy hook on ProductInfo may supply the SKU. Otherwise, availQty values [0,
        // null, 3] pick the third SKU. A null info, a missing list or no positive quantity leaves
        // sku null and leads to onOutOfStock.
        var sku: SkuInfo? = null
        if (info != null) {
            val result = PatchProxy.proxy(arrayOf<Any?>(), info, ProductInfo.changeQuickRedirect, false, 80109)
            sku = if (result.isSupported) {
                result.result as SkuInfo?
            } else {
                // first SKU that still has available quantity
                info.productDetail?.skuList?.firstOrNull { (it?.availQty ?: 0L) > 0L }
            }
        }
        if (sku != null) {
            onInStock?.invoke(params.lynxUrl, params.webUrl)
        } else {
            onOutOfStock?.invoke()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
