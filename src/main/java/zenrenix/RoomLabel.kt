/*
 * Key-value label of a room that Gson maps to and from JSON under "key" and "value", with value
 * equality over both fields.
 */
package zenrenix

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoomLabel(@SerializedName("key")
                val key: String,
                @SerializedName("value")
                val value: String)
{

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Two labels are equal only when key and value both match, whereas TagSelectionListener
     * replaces an existing label by key alone.
     */
    override fun equals(other: Any?): Boolean {
        var isSupported = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 71414)
        if (isSupported.isSupported) {
            return isSupported.result as Boolean
        }
        if (this === other) return true
        if (other !is RoomLabel) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var isSupported = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 71413)
        if (isSupported.isSupported) {
            return isSupported.result as Int
        }
        // Combines with multiplier 31, consistent with equals; for example key "a" and value "b"
        // give 31*97+98 = 3105.
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        var isSupported = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 71416)
        if (isSupported.isSupported) {
            return isSupported.result as String
        }
        // The text begins with "Label", not the class name.
        return "Label(key=$key, value=$value)"
    }
}
