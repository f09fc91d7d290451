/*
 * Gson model that wraps an optional ShowGoodsDetail read from show_goods_detail. Equality, hash
 * and text form all come from that one field, and each first lets the PatchProxy hook return its
 * own result.
 */
package app.live.task.rx.product

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LocalLifeParam {
    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "show_goods_detail")
    val showGoodsDetail: app.live.task.rx.product.ShowGoodsDetail? = null

    /**
     * Equal when it is the same instance, or another LocalLifeParam whose showGoodsDetail is
     * equal; two instances with null details are therefore equal.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80097)
        if (result.isSupported) {
            return result.result as kotlin.Boolean
        }
        if (this === other) return true
        if (other !is app.live.task.rx.product.LocalLifeParam) return false
        return showGoodsDetail == other.showGoodsDetail
    }

    override fun hashCode(): kotlin.Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80096)
        if (result.isSupported) {
            return result.result as kotlin.Int
        }
        // A null detail hashes to 0, in line with equals treating two null details as equal.
        return showGoodsDetail?.hashCode() ?: 0
    }

    override fun toString(): kotlin.String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 80098)
        if (result.isSupported) {
            return result.result as kotlin.String
        }
        return "LocalLifeParam(showGoodsDetail=$showGoodsDetail)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
