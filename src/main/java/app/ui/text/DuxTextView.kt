/*
 * Text view that applies one of twenty predefined text styles, chosen by a TextSpec constant, an
 * integer or the textSpec XML attribute. The mapping relies on parallel order: a spec's ordinal
 * indexes specStyleIds, and specs lists the constants in that same order so that integers map back
 * to constants. The constructor copies only text size and line height from the chosen style.
 * setTextSpec passes the whole style to AndroidXkt.setTextAppearance. Each patchable method first
 * asks PatchProxy and returns its result when the call is reported as supported.
 */
package app.ui.text

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import app.compat.AndroidXkt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

open class DuxTextView @JvmOverloads
constructor(context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Declaration order is load-bearing: styles are looked up by ordinal, so a new constant must
    // be added at the same position in specStyleIds and specs.
    enum class TextSpec {

        H0, H1, H2, H3, H4, P1, P2, P3, T1, T2,
        H0S, H1S, H2S, H3S, H4S, P1S, P2S, P3S, T1S, T2S;

        @StyleRes
        fun getTextStyle(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102513)
            if (result.isSupported) {
                return result.result as Int
            }
            // Example: P1 has ordinal 5, which selects R.style.DuxTextView_Spec_P1.
            return styleIdAt(ordinal)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object TextSpecCompanion {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** styleID */
        @StyleRes
        private val specStyleIds = arrayOf(R.style.DuxTextView_Spec_H0, R.style.DuxTextView_Spec_H1,
            R.style.DuxTextView_Spec_H2, R.style.DuxTextView_Spec_H3, R.style.DuxTextView_Spec_H4,
            R.style.DuxTextView_Spec_P1, R.style.DuxTextView_Spec_P2, R.style.DuxTextView_Spec_P3,
            R.style.DuxTextView_Spec_T1, R.style.DuxTextView_Spec_T2,

            R.style.DuxTextView_Spec_H0S, R.style.DuxTextView_Spec_H1S, R.style.DuxTextView_Spec_H2S,
            R.style.DuxTextView_Spec_H3S, R.style.DuxTextView_Spec_H4S, R.style.DuxTextView_Spec_P1S,
            R.style.DuxTextView_Spec_P2S, R.style.DuxTextView_Spec_P3S, R.style.DuxTextView_Spec_T1S,
            R.style.DuxTextView_Spec_T2S)

        /**
         * Built once, on first access, in the same order as specStyleIds, so index i names the
         * same spec in both arrays.
         */
        private val specsLazy: Lazy<Array<TextSpec>> = lazy {
            arrayOf(TextSpec.H0, TextSpec.H1, TextSpec.H2, TextSpec.H3, TextSpec.H4, TextSpec.P1,
                TextSpec.P2, TextSpec.P3, TextSpec.T1, TextSpec.T2,

                TextSpec.H0S, TextSpec.H1S, TextSpec.H2S, TextSpec.H3S, TextSpec.H4S, TextSpec.P1S,
                TextSpec.P2S, TextSpec.P3S, TextSpec.T1S, TextSpec.T2S)
        }

        private val specs: Array<TextSpec>
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102516)
                if (result.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return result.result as Array<TextSpec>
                }
                return specsLazy.value
            }

        // Out-of-range indices map to style id 0.
        @StyleRes
        private fun styleIdAt(index: Int): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 102517)
            if (result.isSupported) {
                return result.result as Int
            }
            return if (index >= 0 && specStyleIds.size > index) specStyleIds[index] else 0
        }

        private fun specAt(value: Int): TextSpec? {
            val result = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 102519)
            if (result.isSupported) {
                return result.result as TextSpec?
            }
            // Example: 10 yields H0S, while 20 or -1 yields null.
            return if (value >= 0 && specs.size > value) specs[value] else null
        }
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
    }

    fun setTextSpec(spec: TextSpec) {
        if (PatchProxy.proxy(arrayOf<Any?>(spec), this, changeQuickRedirect, false, 102521).isSupported) {
            return
        }
        // The style is passed in full to AndroidXkt.setTextAppearance, unlike the constructor,
        // which reads only size and line height.
        AndroidXkt.setTextAppearance(this, styleIdAt(spec.ordinal))
    }

    fun setTextSpec(spec: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(spec), this, changeQuickRedirect, false, 102524).isSupported) {
            return
        }
        // Integers outside 0..19 give null, so the call then does nothing.
        val textSpec = specAt(spec)
        if (textSpec != null) {
            setTextSpec(textSpec)
        }
    }

    init {
        // Runs only when the view is inflated with attributes.
        if (attrs != null) {
            val a: TypedArray? = context.obtainStyledAttributes(attrs, R.styleable.DuxTextView, defStyleAttr, 0)
            // -1 is the default that marks the attribute as absent, and such views keep their
            // inherited appearance.
            val spec: Int? = if (a != null) a.getInt(R.styleable.DuxTextView_textSpec, -1) else null
            // Recycled right after the single read, before the style's own arrays are obtained.
            a?.recycle()
            if (spec != null && spec != -1) {
                // Only text size and line height are taken from this style. Other appearance
                // attributes are left as inflated.
                val styleId = styleIdAt(spec)
                val a2 = context.obtainStyledAttributes(styleId, R.styleable.TextAppearance)
                try {
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel dimension read
                    // here. A style without a size sets 0 px.
                    setTextSize(0, a2.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0).toFloat())
                } finally {
                    a2.recycle()
                }
                val a3 = context.obtainStyledAttributes(styleId, R.styleable.AppCompatTextView)
                try {
                    // Exceptions are printed and swallowed so that inflation continues, and
                    // finally still recycles the array.
                    setLineHeight(a3.getDimensionPixelSize(R.styleable.AppCompatTextView_lineHeight, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    a3.recycle()
                }
            }
        }
    }
}
