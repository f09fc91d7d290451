/*
 * Holds the fields describing a clicked comment, with value equality, hashing and a readable
 * string built by hand over all five fields. Each method first asks PatchProxy and returns its
 * result when supported.
 */
package live.torlarex.comment.log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The two String fields may be null; equals and hashCode treat null as equal to null and as hash
 * 0.
 */
data class CommentClickLogData(val commentID: Long, val isCommentPlusOne: Boolean, val hasEmoji: Boolean,
                               val commentColor: String?, val commentType: String?) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 71087)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Fields are compared in declaration order and the first mismatch returns false; strings
        // use structural equality.
        if (this === other) {
            return true
        }
        if (other !is CommentClickLogData) {
            return false
        }
        val commentClickLogData : CommentClickLogData = other
        if (this.commentID != commentClickLogData.commentID) {
            return false
        }
        if (this.isCommentPlusOne != commentClickLogData.isCommentPlusOne) {
            return false
        }
        if (this.hasEmoji != commentClickLogData.hasEmoji) {
            return false
        }
        if (this.commentColor != commentClickLogData.commentColor) {
            return false
        }
        return this.commentType == commentClickLogData.commentType
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71085)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Example with commentID 1, both flags false and null strings: 1, then 31, then (31+0)*31
        // = 961, then ((961+0)*31+0)*31+0 = 923521.
        var result = this.commentID.hashCode()
        var hash = result * 31
        val plusOneBit = if (this.isCommentPlusOne) 1 else 0
        result = (hash + plusOneBit) * 31
        // hash is reused here to hold the hasEmoji bit, 1 or 0.
        hash = if (this.hasEmoji) 1 else 0
        return ((result + hash) * 31 + (this.commentColor?.hashCode() ?: 0)) * 31 +
                (this.commentType?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71089)
        if (result.isSupported) {
            return result.result as String
        }
        // Gives a form such as CommentClickLogData(commentID=1, isCommentPlusOne=false,
        // hasEmoji=false, commentColor=null, commentType=null).
        val builder = StringBuilder()
        builder.append("CommentClickLogData(commentID=")
        builder.append(this.commentID)
        builder.append(", isCommentPlusOne=")
        builder.append(this.isCommentPlusOne)
        builder.append(", hasEmoji=")
        builder.append(this.hasEmoji)
        builder.append(", commentColor=")
        builder.append(this.commentColor)
        builder.append(", commentType=")
        builder.append(this.commentType)
        builder.append(')')
        return builder.toString()
    }
}
