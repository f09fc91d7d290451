/*
 * Value holder for a profile animation's duration and start delay, both Long, plus a rich-text
 * title and an optional subtitle. equals, hashCode and toString follow the data-class pattern over
 * all four fields. Each of these methods first offers its call to the Robust patch hook. The
 * constructor takes a non-null title, while the field is declared nullable.
 */
package app.userinfo.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.room.chat.RichText

class UserInfoProfileAnimModel(
    duration: Long,
    startDelay: Long,
    title: RichText,
    subTitle: RichText?
) {
    @JvmField
    val duration: Long

    @JvmField
    val startDelay: Long

    @JvmField
    val title: RichText?

    @JvmField
    val subTitle: RichText?

    init {
        this.duration = duration
        this.startDelay = startDelay
        this.title = title
        this.subTitle = subTitle
    }

    override fun toString(): String {
        var patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            UserInfoProfileAnimModel.changeQuickRedirect,
            false,
            32275
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "UserInfoProfileAnimModel(" +
                "duration=" + duration + ", " +
                "startDelay=" + startDelay + ", " +
                "title=" + title + ", " +
                "subTitle=" + subTitle +
                ")"
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            UserInfoProfileAnimModel.changeQuickRedirect,
            false,
            32271
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Long.hashCode folds the high and low 32 bits, so for small non-negative values it equals
        // the value. Duration 300 with start delay 0 gives (300*31+0)*31 = 288300 before the title
        // and subtitle are added.
        val result2: Int = (duration.hashCode() * 31 + startDelay.hashCode()) * 31
        val title: RichText? = this.title
        val result3: Int = (result2 + (title?.hashCode() ?: 0)) * 31
        val subTitle: RichText? = this.subTitle
        // A null subtitle contributes 0.
        return result3 + (subTitle?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        var model: UserInfoProfileAnimModel
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            UserInfoProfileAnimModel.changeQuickRedirect,
            false,
            32273
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other is UserInfoProfileAnimModel) {
            model = other
            // Titles and subtitles are compared with !=, which calls RichText.equals; two null
            // subtitles count as equal.
            if (duration != model.duration ||
                startDelay != model.startDelay ||
                title != model.title ||
                subTitle != model.subTitle
            ) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
