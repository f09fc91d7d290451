/*
 * Gson-mapped settings value holding bottom_desc_rule and title_collapsed_max_lines. Equality
 * covers both fields, and the hash combines them. hashCode and toString consult Robust's
 * PatchProxy first, while equals does not.
 */
package app.feed.lifecycle

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoScreenCleanStrategy(
    @JvmField @SerializedName("bottom_desc_rule") val bottomDescRule: Int,
    @JvmField @SerializedName("title_collapsed_max_lines") val titleCollapsedMaxLines: Int
) {
    /**
     * Sets both fields to 1. Gson builds objects through a no-arg constructor when one exists, so
     * a JSON object that lacks either key keeps 1 for that field.
     */
    public constructor() : this(1, 1)

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is VideoScreenCleanStrategy) {
                // Both fields must match; for example, (1, 2) and (1, 3) are not equal.
                if (bottomDescRule == other.bottomDescRule) {
                    if (titleCollapsedMaxLines == other.titleCollapsedMaxLines) {
                        return true
                    }
                }
            }
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        val patchRedirect = VideoScreenCleanStrategy.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 132981)
        if (p.isSupported) {
            return (p.result as Integer).toInt()
        } else {
            // Example: rule 2 with 3 lines gives 2*31+3 = 65, and the default (1, 1) gives 32.
            // Both fields enter the sum, so equal strategies always share a hash.
            return bottomDescRule * 31 + titleCollapsedMaxLines
        }
    }

    override fun toString(): String {
        val patchRedirect = VideoScreenCleanStrategy.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 132982)
        return if (p.isSupported) {
            p.result as String
        } else {
            "VideoScreenCleanStrategy(bottomDescRule=" + bottomDescRule + ", titleCollapsedMaxLines=" + titleCollapsedMaxLines + ")"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
