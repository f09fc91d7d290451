/*
 * Holds a music name and singer pair, with value equality, hashing and text form over both fields.
 * Each method returns a PatchProxy result first when one is supplied.
 */
package ktv.feedback.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedbackPredicateContent(
        val predicateMusicName: String,
        val predicateMusicSinger: String
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 73424)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        if (this === other) {
            return true
        }
        if ((other !is FeedbackPredicateContent)) {
            return false
        }
        // Compares both strings by content, so two separate instances with the same name and
        // singer are equal.
        return predicateMusicName == other.predicateMusicName && predicateMusicSinger == other.predicateMusicSinger
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73423)
        if (patchResult.isSupported) {
            return (patchResult.result as Int)
        }
        var result = predicateMusicName.hashCode()
        // Combines the two hashes as 31*h(name)+h(singer), using the same fields as equals, so
        // equal objects hash alike.
        result = 31 * result + predicateMusicSinger.hashCode()
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73426)
        if (result.isSupported) {
            return (result.result as String)
        }
        val toString = StringBuilder()
        // Produces text such as FeedbackPredicateContent(predicateMusicName=A,
        // predicateMusicSinger=B).
        toString.append("FeedbackPredicateContent(predicateMusicName=")
                .append(predicateMusicName)
                .append(", predicateMusicSinger=")
                .append(predicateMusicSinger)
                .append(")")
        return toString.toString()
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
