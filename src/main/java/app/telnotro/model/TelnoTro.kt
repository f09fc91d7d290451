/*
 * A value type for one TelnoTro entry, which Gson fills from "id" and "content". equals, hashCode
 * and toString each let a handling patch answer first; otherwise they work from both fields, so
 * equal entries hash alike.
 */
package app.telnotro.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TelnoTro(@SerializedName("id") @JvmField var wordId: Int,
                @SerializedName("content") @JvmField var text: String) {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 35175)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is TelnoTro) {
            return false
        }
        // Both the id and the text must match; text uses String equality, so a difference in case
        // makes two entries unequal.
        return wordId == other.wordId &&
            text == other.text
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 35174)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        var result = wordId
        // Example: wordId 2 gives 31 * 2 = 62, plus the text's hash; a null text adds 0.
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 35178)
        if (result.isSupported) {
            return result.result as String
        }
        return "TelnoTro(id=$wordId, content=$text)"
    }
}
