/*
 * Holds a non-null content string and a color string with a fixed default, compared by value.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

class HotWord (
    @SerializedName("content")
    val content: String = "",
    @SerializedName("color")
    val color: String = "#161823",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotWord) return false

        if (content != other.content) return false
        if (color != other.color) return false

        return true
    }

    /**
     * Both properties are non-null, so their hashes are combined directly with multiplier 31 and
     * no null fallback.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "HotWord(" +
            "content=$content, " +
            "color=$color)"
    }
}
