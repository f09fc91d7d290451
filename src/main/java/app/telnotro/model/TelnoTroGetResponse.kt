/*
 * Gson target for the fetch reply, holding the list found under "word". Its equality, hash and
 * text form all delegate to that list, and so to each TelnoTro's own methods, after a handling
 * patch gets the first answer.
 */
package app.telnotro.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TelnoTroGetResponse {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("word")
    @JvmField
    var words: List<TelnoTro>? = null

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 35185)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is TelnoTroGetResponse) {
            return false
        }
        // Lists are equal when their elements match in order, compared with TelnoTro.equals.
        return words == other.words
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 35184)
        if (result.isSupported) {
            return result.result as Int
        }
        // List hashing starts at 1 and, for each element, multiplies the running value by 31 and
        // adds the element's hash. A one-entry list whose entry hashes to 10 gives 31 + 10 = 41;
        // an empty list gives 1 and a null list 0.
        return words?.hashCode() ?: 0
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 35186)
        if (result.isSupported) {
            return result.result as String
        }
        return "TelnoTroGetResponse(words=$words)"
    }
}
