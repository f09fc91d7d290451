/*
 * Gson target for the add reply, carrying only the new entry's "id". The id stays null when the
 * reply lacks it. equals, hashCode and toString all work from that single field after a handling
 * patch gets the first answer.
 */
package app.telnotro.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TelnoTroAddResponse {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("id")
    @JvmField
    var wordId: Int? = null

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 35180)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is TelnoTroAddResponse) {
            return false
        }
        // Two responses with null ids compare equal, since Kotlin's == treats null == null as
        // true.
        return wordId == other.wordId
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 35179)
        if (result.isSupported) {
            return result.result as Int
        }
        // An Int hashes to its own value, so id 7 gives 7; a null id gives 0, the same as id 0.
        return wordId?.hashCode() ?: 0
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 35181)
        if (result.isSupported) {
            return result.result as String
        }
        return "TelnoTroAddResponse(id=$wordId)"
    }
}
