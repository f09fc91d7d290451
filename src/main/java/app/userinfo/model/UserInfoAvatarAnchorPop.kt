/*
 * Immutable value holder pairing a popup factory with vertical and horizontal gravity values and
 * an x, y position. equals, hashCode and toString follow the data-class pattern over all five
 * fields. Two instances with equal factories and equal numbers therefore compare equal and hash
 * alike. Each of the three methods first asks the Robust patch hook, and a patched result is
 * returned in place of the computed one.
 */
package app.userinfo.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.popup.CountDownFactory

class UserInfoAvatarAnchorPop(
    livePopup: CountDownFactory?,
    vertGravity: Int,
    horizGravity: Int,
    x: Int,
    y: Int
) {
    @JvmField
    val LivePopup: CountDownFactory?

    @JvmField
    val vertGravity: Int

    @JvmField
    val horizGravity: Int

    @JvmField
    val x: Int

    @JvmField
    val y: Int

    init {
        this.LivePopup = livePopup
        this.vertGravity = vertGravity
        this.horizGravity = horizGravity
        this.x = x
        this.y = y
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            32260
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Identity returns true straight away; null or any other type returns false.
        if (this !== other) {
            if (other is UserInfoAvatarAnchorPop) {
                // The factory is compared with ==, which calls its equals and treats two nulls as
                // equal.
                if (this.LivePopup == other.LivePopup &&
                    vertGravity == other.vertGravity &&
                    horizGravity == other.horizGravity &&
                    x == other.x &&
                    y == other.y
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            32259
        )
        if (result.isSupported) {
            return result.result as Int
        }
        val livePopup: CountDownFactory? = this.LivePopup
        // Standard 31-multiplier fold in which a null factory counts as 0. For example, a null
        // factory with 1, 2, 3, 4 gives ((((0*31+1)*31+2)*31+3)*31+4) = 31810. Larger values
        // overflow and wrap as normal Int arithmetic.
        return ((((livePopup?.hashCode() ?: 0) * 31 + vertGravity) * 31 + horizGravity) * 31 + x) * 31 + y
    }

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            32261
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "UserInfoAvatarAnchorPop(" +
                "LivePopup=${this.LivePopup}, " +
                "vertGravity=$vertGravity, " +
                "horizGravity=$horizGravity, " +
                "x=$x, " +
                "y=$y" +
                ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
