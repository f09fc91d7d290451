/*
 * Value holder for an avatar's on-screen point plus its width and height. equals and hashCode
 * compare and hash the point array by content through java.util.Arrays. Two instances built from
 * different arrays holding the same numbers are therefore equal, and toString prints the array
 * elements rather than its identity. Each override first lets the Robust patch hook return a
 * result.
 */
package app.userinfo.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.Arrays

class UserInfoAvatarPos {
    @JvmField
    val avatarPoint: IntArray

    @JvmField
    val avatarWidth: Int

    @JvmField
    val avatarHeight: Int

    constructor(avatarPoint: IntArray, avatarWidth: Int, avatarHeight: Int) {
        // The array is stored as given, not copied, so changing its elements later changes this
        // object's equality and hash.
        this.avatarPoint = avatarPoint
        this.avatarWidth = avatarWidth
        this.avatarHeight = avatarHeight
    }

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            32265
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "UserInfoAvatarPos(" +
                "avatarPoint=${Arrays.toString(avatarPoint)}, " +
                "avatarWidth=$avatarWidth, " +
                "avatarHeight=$avatarHeight" +
                ")"
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            32262
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // For example, point [10, 20] with width 5 and height 6: Arrays.hashCode gives
        // 31*(31*1+10)+20 = 1291, then (1291*31+5)*31+6 = 1240812.
        val result2: Int = (Arrays.hashCode(avatarPoint) * 31 + avatarWidth) * 31 + avatarHeight
        return result2
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            32263
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        // Exact class comparison; for null, other?.javaClass is null and the method returns false.
        if (UserInfoAvatarPos::class.java != other?.javaClass) {
            return false
        }
        val pos: UserInfoAvatarPos = other as UserInfoAvatarPos
        if (!Arrays.equals(avatarPoint, pos.avatarPoint)) {
            return false
        }
        if (avatarWidth != pos.avatarWidth) {
            return false
        }
        return avatarHeight == pos.avatarHeight
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
