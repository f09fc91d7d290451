/*
 * Immutable holder for four optional drawables, one for each side of a text view. The no-arg
 * constructor gives an instance whose four sides are all null. equals, hashCode and toString
 * depend only on the four sides, so instances built with different masks but the same drawables
 * are equal and hash the same. Each of these three methods first hands the call to PatchProxy and
 * returns the patch's result when a patch handles it.
 */
package app.userinfo.model

import android.graphics.drawable.Drawable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The mask is ignored and the given drawables are stored as the four sides.
 */
class UserInfoTextViewCompoundDrawables(
    left: Drawable?,
    top: Drawable?,
    right: Drawable?,
    bottom: Drawable?,
    mask: Int
) {
    /**
     * PatchProxy.proxy reads this redirect in toString, hashCode and equals; it is null until
     * something assigns it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This instance equals any other instance whose four sides are all null.
     */
    constructor() : this(
        null,
        null,
        null,
        null,
        15
    )

    /**
     * Sides print in the order left, top, right, bottom, and a null side prints as null; the
     * no-arg instance gives UserInfoTextViewCompoundDrawables(left=null, top=null, right=null,
     * bottom=null).
     */
    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            UserInfoTextViewCompoundDrawables.changeQuickRedirect,
            false,
            32279
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "UserInfoTextViewCompoundDrawables(" +
                "left=" + left + ", " +
                "top=" + top + ", " +
                "right=" + right + ", " +
                "bottom=" + bottom +
                ")"
    }

    /**
     * Computes ((left*31 + top)*31 + right)*31 + bottom, counting a null side as 0 and wrapping on
     * Int overflow; for example, only left with hash 1 gives 29791, and only bottom with hash 5
     * gives 5.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            UserInfoTextViewCompoundDrawables.changeQuickRedirect,
            false,
            32276
        )
        if (result.isSupported) {
            return result.result as Int
        }
        val left: Drawable? = this.left
        var result3: Int = (left?.hashCode() ?: 0) * 31
        val top: Drawable? = this.top
        result3 = (result3 + (top?.hashCode() ?: 0)) * 31
        val right: Drawable? = this.right
        result3 = (result3 + (right?.hashCode() ?: 0)) * 31
        val bottom: Drawable? = this.bottom
        result3 += bottom?.hashCode() ?: 0
        return result3
    }

    /**
     * The same reference returns true at once, and null or another type returns false; otherwise
     * each side is compared with Drawable.equals, over the same fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            UserInfoTextViewCompoundDrawables.changeQuickRedirect,
            false,
            32278
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Two instances are equal when all four sides are equal.
        if (this !== other) {
            if (other is UserInfoTextViewCompoundDrawables) {
                var userInfoTextViewCompoundDrawables: UserInfoTextViewCompoundDrawables =
                    other as UserInfoTextViewCompoundDrawables
                if (
                    left != userInfoTextViewCompoundDrawables.left ||
                    top != userInfoTextViewCompoundDrawables.top ||
                    right != userInfoTextViewCompoundDrawables.right ||
                    bottom != userInfoTextViewCompoundDrawables.bottom
                ) {
                    return false
                }
            } else {
                return false
            }
        }
        return true
    }

    @JvmField
    val left: Drawable?

    @JvmField
    val top: Drawable?

    @JvmField
    val right: Drawable?

    @JvmField
    val bottom: Drawable?

    init {
        // the given drawables are kept as the four sides
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }
}
