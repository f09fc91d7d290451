/*
 * Carries a Spannable text, an optional schema string and an optional string map as one immutable
 * value, with equality, hashing and text form written out by hand. Each of those three methods
 * first asks PatchProxy with the shared changeQuickRedirect. When that call reports isSupported,
 * its result is returned and the built-in comparison, hash or text is skipped.
 */
package com.bytedance.android.livesdk.chatroom.event

import android.text.Spannable

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
data class AnchorFansGroupPopEvent(val content: Spannable, val schema: String?, val extra: Map<String, String>?) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun equals(other: Any?): Boolean {
        val res = PatchProxy.proxy(arrayOf(other), this@AnchorFansGroupPopEvent, changeQuickRedirect, false, 37937)
        if (res.isSupported) {
            return res.result as Boolean
        }
        if (this === other) return true
        if (other !is AnchorFansGroupPopEvent) return false

        if (content != other.content) return false
        if (schema != other.schema) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode(): Int {
        val res = PatchProxy.proxy(arrayOf(), this@AnchorFansGroupPopEvent, changeQuickRedirect, false, 37936)
        if (res.isSupported) {
            return res.result as Int
        }
        var result = content.hashCode()
        // A null schema or extra adds 0, so with both null the hash works out to 961 (31 * 31)
        // times content.hashCode().
        result = 31 * result + (schema?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val res = PatchProxy.proxy(arrayOf(), this@AnchorFansGroupPopEvent, changeQuickRedirect, false, 37939)
        if (res.isSupported) {
            return res.result as String
        }
        return "AnchorFansGroupPopEvent(content=$content, schema=$schema, extra=$extra)"
    }
}
