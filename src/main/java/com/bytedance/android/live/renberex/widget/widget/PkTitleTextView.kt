/*
 * Shows a PK title with two span styles: one over each run of non-digit characters and one over
 * each run of digits. setStyles must be called before setPkTitle. Without both styles, or when the
 * title lacks either kind of run, the title is shown as plain text. Each guarded method returns
 * early when PatchProxy reports the call as supported.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet

import app.live.interact.linkdistribute.SpanProvider
import com.bytedance.android.livesdk.widget.GradientTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.regex.Pattern

class PkTitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : GradientTextView(context, attrs) {
    /**
     * Both null until setStyles is called.
     */
    private var textStyle: SpanProvider? = null
    private var numStyle: SpanProvider? = null
    private val textPattern = Pattern.compile("[^\\d]+")
    private val numberPattern = Pattern.compile("[\\d]+")
    fun setStyles(textStyle: SpanProvider, numStyle: SpanProvider) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(textStyle, numStyle),
                this,
                changeQuickRedirect,
                false,
                27187
            ).isSupported
        ) {
            return
        }
        this.textStyle = textStyle
        this.numStyle = numStyle
    }

    fun setPkTitle(pkTitle: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(pkTitle), this, changeQuickRedirect, false, 27189)
                .isSupported
        ) {
            return
        }
        // isEmpty covers null first, so pkTitle!! only sees a non-empty string.
        if (TextUtils.isEmpty(pkTitle) || textStyle == null || numStyle == null || !isValidPkTitle(
                pkTitle!!
            )
        ) {
            text = pkTitle
            return
        }
        // For "PK 3 wins", "PK " (0–3) and " wins" (4–9) get text spans and "3" (3–4) gets a
        // number span.
        val ssb = SpannableStringBuilder(pkTitle)
        val textMatcher = textPattern.matcher(pkTitle)
        val numMatcher = numberPattern.matcher(pkTitle)
        if (textMatcher != null && numMatcher != null) {
            // createSpan is called per run because setting the same span object again moves it
            // instead of adding a second one.
            while (textMatcher.find()) {
                ssb.setSpan(
                    currentProvider.createSpan(),
                    textMatcher.start(0),
                    textMatcher.end(0),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            val style = trendingStyle
            while (numMatcher.find()) {
                ssb.setSpan(
                    style.createSpan(),
                    numMatcher.start(0),
                    numMatcher.end(0),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            text = ssb
        }
    }

    /**
     * Read only inside setPkTitle after the null checks.
     */
    private val currentProvider: SpanProvider
        get() = textStyle!!
    private val trendingStyle: SpanProvider
        get() = numStyle!!

    /**
     * True only when the title is non-empty and has at least one digit run and one non-digit run;
     * "123" and "PK" both fail and stay unstyled.
     */
    private fun isValidPkTitle(pkTitle: String): Boolean {
        val result =
            PatchProxy.proxy(arrayOf<Any>(pkTitle), this, changeQuickRedirect, false, 27191)
        return if (result.isSupported) {
            result.result as Boolean
        } else !(TextUtils.isEmpty(pkTitle) || !textPattern.matcher(pkTitle)
            .find() || !numberPattern.matcher(pkTitle).find())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
