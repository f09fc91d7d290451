/*
 * A PkMessage carrying battle detail, a battle info message and a server time. Its equals,
 * hashCode and toString are written out to compare, hash and print all three fields.
 */
package app.live.pk.link

import app.live.model3.BattleDetail
import app.live.message.BattleInfoMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class PkStartAction(
    var linkInfo: BattleDetail?,
    var sytaToBattleMessage: BattleInfoMessage?,
    val serverTime: Long
) : PkMessage {
    override fun equals(other: Any?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 19397).let {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        if (this === other) {
            return true
        }
        if (other !is PkStartAction) {
            return false
        }
        
        val that = other
        // Two actions are equal when all three fields match. Nullable fields compare with ==, so
        // two nulls count as equal.
        return linkInfo == that.linkInfo && sytaToBattleMessage == that.sytaToBattleMessage && serverTime == that.serverTime
    }

    override fun hashCode(): Int {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19396).let {
            if (it.isSupported) {
                return it.result as Int
            }
        }
        // Null fields hash as 0 and are combined with the factor 31. Because linkInfo and
        // sytaToBattleMessage are var, changing either one changes the hash of an action already
        // stored in a hashed collection.
        var result = (linkInfo?.hashCode() ?: 0)
        result = 31 * result + (sytaToBattleMessage?.hashCode() ?: 0)
        result = 31 * result + serverTime.hashCode()
        return result
    }

    override fun toString(): String {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19399).let {
            if (it.isSupported) {
                return it.result as String
            }
        }
        return ("PkStartAction(linkInfo=" + linkInfo + ", sytaToBattleMessage="
                + sytaToBattleMessage + ", serverTime=" + serverTime + ")")

    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
