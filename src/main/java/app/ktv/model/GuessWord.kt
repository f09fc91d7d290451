/*
 * Holds a content string, a nullable list of begin/end Pos pairs and a color string, each compared
 * by value, with Pos equality nesting inside the list comparison.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

class GuessWord {
    @SerializedName("content")
    var content: String? = null

    @SerializedName("pos")
    var pos: List<Pos>? = null

    @SerializedName("color")
    var color: String? = null

    /**
     * All three properties are mutable and feed equals and hashCode, so changing one after storing
     * the object in a hash set or as a map key loses it there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuessWord) return false

        if (content != other.content) return false
        if (pos != other.pos) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + (pos?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GuessWord(" +
            "content=$content, " +
            "poses=$pos, " +
            "color=$color)"
    }

    class Pos {
        @SerializedName("begin")
        var begin: Int = 0

        @SerializedName("end")
        var end: Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pos) return false

            if (begin != other.begin) return false
            if (end != other.end) return false

            return true
        }

        /**
         * Example: begin 2, end 5 gives 31*2+5 = 67, the same as begin 0, end 67; equals still
         * tells them apart.
         */
        override fun hashCode(): Int {
            var result = begin
            result = 31 * result + end
            return result
        }

        override fun toString(): String {
            return "Pos(" +
                "begin=$begin, " +
                "end=$end)"
        }
    }
}
