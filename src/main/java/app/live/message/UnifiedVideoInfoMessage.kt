/*
 * Carries a video item's id, author and description with its music name and music author name, all
 * non-null constructor values. equals, hashCode and toString are written out over the same five
 * fields, and each first asks PatchProxy whether a patch supplies the result. canText reports
 * true.
 */
package app.live.message

import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UnifiedVideoInfoMessage(
    @JvmField val itemId: Long,
    @JvmField val author: User,
    @JvmField val description: String,
    @JvmField val musicName: String,
    @JvmField val musicAuthorName: String
) : BaseMessage() {
    /**
     * Two messages are equal when they are the same object, or when the other is a
     * UnifiedVideoInfoMessage with equal values in all five fields; author equality depends on
     * User.equals.
     */
    public override fun equals(other: Any?): Boolean {
        // A loaded hotfix patch may supply the result instead.
        val result =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    other,
                ),
                this,
                changeQuickRedirect,
                false,
                80813,
            )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this === other || other is UnifiedVideoInfoMessage && (
            itemId == other.itemId && (
                author ==
                    other.author
                ) && (description == other.description) && (
                musicName ==
                    other.musicName
                ) && musicAuthorName == other.musicAuthorName
            )
    }

    /**
     * Checks for a patched result as equals does before computing its own.
     */
    override fun hashCode(): Int {
        val result =
            PatchProxy.proxy(
                arrayOf<Any>(
                ),
                this,
                changeQuickRedirect,
                false,
                80812,
            )
        if (result.isSupported) {
            return result.result as Int
        }
        // Folds the five field hashes left to right with multiplier 31, over the same fields
        // equals compares. If each hash were 1: 1*31+1=32, 32*31+1=993, 993*31+1=30784,
        // 30784*31+1=954305. Larger values wrap on Int overflow.
        return (
            (
                (
                    (
                        (itemId.hashCode() * 31) + author.hashCode()
                        ) * 31
                    ) + description.hashCode()
                ) * 31 + musicName.hashCode()
            ) * 31 + musicAuthorName.hashCode()
    }

    override fun toString(): String {
        val result =
            PatchProxy.proxy(
                arrayOf<Any>(
                ),
                this,
                changeQuickRedirect,
                false,
                80816,
            )
        if (result.isSupported) {
            return result.result as String
        }
        // Uses each field's string form, so author appears as whatever User.toString returns.
        return "UnifiedVideoInfoMessage(itemId=" + itemId + ", " +
            "author=" +
            author +
            ", " +
            "description=" +
            description +
            ", " +
            "musicName=" +
            musicName +
            ", " +
            "musicAuthorName=" +
            musicAuthorName +
            ")"
    }

    public override fun canText(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
