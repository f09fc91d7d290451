/*
 * Builds a label whose whole text is covered by one image span, so the resolution-select drawable
 * is drawn in place of the characters while the text stays in the string.
 */
package app.live.badge

import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 创建带"音画增强"标签的 SpannableString
 */
object ResolutionBadgeFactory {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * bounds sets the drawable's drawn size. A Robust patch registered in changeQuickRedirect can
     * return its own spannable instead.
     */
    fun createResolutionBadge(bounds: Rect): SpannableString {
        val proxy = PatchProxy.proxy(arrayOf(bounds), this, changeQuickRedirect, false, 38091)
        if (proxy.isSupported) return proxy.result as SpannableString
        val text = "\u97f3\u753b\u589e\u5f3a"
        val spannable = SpannableString(text)
        val drawable = ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_vs_hdr_resolution_select)
        drawable.setBounds(bounds)
        val drawableSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        // The four escaped characters give spanEnd 4, so the span runs from 0 to 4 and covers
        // every character.
        val spanEnd = text.length
        spannable.setSpan(drawableSpan, 0, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
