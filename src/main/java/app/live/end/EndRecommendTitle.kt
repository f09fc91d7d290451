/*
 * Models the recommendation section title, which defaults to "猜你喜欢", and exposes its fixed row
 * height. The height is 27dp converted to pixels once, when the companion loads. Dimens.getHeight
 * returns that value unless the PatchProxy redirect supplies its own result.
 */
package app.live.end

import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EndRecommendTitle(
    @JvmField val title: String = "猜你喜欢",
) {
    class Dimens {
        fun getHeight(): Int {
            val proxyResult = PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                37552
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return EndRecommendTitle.height
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    companion object {
        @JvmField
        val height = ScreenUtils2.dpToPxInt(27.0F)

        @JvmField
        val dimens = Dimens()
    }
}
