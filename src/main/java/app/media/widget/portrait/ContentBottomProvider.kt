/*
 * Zero-argument function that returns a pixel offset derived from the introduction widget's views,
 * with invoke deferring to computeContentBottom.
 */
package app.media.widget.portrait

import app.core.AppHolder
import com.bytedance.android.live.media.impl.portrait.MediaIntroductionWidget
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ContentBottomProvider(private val introductionWidget: MediaIntroductionWidget)
    : Lambda<Int>(0), Function0<Int> {

    override fun invoke(): Int {
        return computeContentBottom()
    }

    private fun computeContentBottom(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28205)
        if (proxy.isSupported) {
            return proxy.result as Int
        }

        // Adds the heights of the introduction text and the content layout, each 0 when missing,
        // then subtracts 54dp in pixels. For example, 300 + 200 at density 2 gives 500 - 108 =
        // 392. The result can go negative.
        return (introductionWidget.introductionTextView?.height ?: 0) + (introductionWidget.contentLayout?.height ?: 0) - UIUtils.dip2Px(AppHolder.application, 54F).toInt()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
