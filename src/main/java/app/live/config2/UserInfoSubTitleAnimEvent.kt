/*
 * Value event for a subtitle animation, holding text, a color int and a duration in milliseconds.
 * equals, toString and hashCode each consult PatchProxy first and otherwise fall back to
 * field-by-field logic.
 */
package app.live.config2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class UserInfoSubTitleAnimEvent(
    val content: String,
    val color: Int,
    val durationInMs: Long
) {
    override fun equals(other: Any?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 81658)
        return if (patch.isSupported) {
            patch.result as Boolean
        } else {
            // A same-reference check short-circuits; otherwise the other object must be this type
            // with all three fields equal.
            this === other || (other is UserInfoSubTitleAnimEvent && content == other.content &&
                    color == other.color && durationInMs == other.durationInMs)
        }
    }

    override fun toString(): String {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81661)
        return if (patch.isSupported) {
            patch.result as String
        } else {
            "UserInfoSubTitleAnimEvent(content=$content, color=$color, durationInMs=$durationInMs)"
        }
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81657)
        return if (patch.isSupported) {
            patch.result as Int
        } else {
            // A 31-multiplier hash over the same fields that equals compares, so equal events hash
            // alike: content "a" (97), color 5 and duration 0 give (97*31+5)*31 = 93372.
            var result = content.hashCode()
            result = 31 * result + color
            result = 31 * result + durationInMs.hashCode()
            result
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
