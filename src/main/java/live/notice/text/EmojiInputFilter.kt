/*
 * Input filter for the notice field that rejects any inserted text matching its emoji pattern and
 * reports each rejection to an optional EmojiListener.
 */
package live.notice.text

import android.text.InputFilter
import android.text.Spanned
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.regex.Pattern

/**
 * 禁止输入表情
 */
class EmojiInputFilter(private var listener: EmojiListener?) : InputFilter {

    /**
     * 正则表达限制不可以输入表情符号
     */
    private val emojiPattern: Pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    /**
     * Returning an empty string drops the whole insertion, and null keeps it unchanged. The
     * pattern is searched across all of charSequence, so pasted text with a single match is
     * discarded entirely.
     */
    override fun filter(charSequence: CharSequence, i: Int, i1: Int, spanned: Spanned, i2: Int, i3: Int): CharSequence? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(charSequence, Integer.valueOf(i), Integer.valueOf(i1), spanned, Integer.valueOf(i2), Integer.valueOf(i3)), this, changeQuickRedirect, false, 71481)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as CharSequence?
        }
        val emojiMatcher = emojiPattern.matcher(charSequence)
        if (emojiMatcher.find()) {
            listener?.onEmojiFound()
            return ""
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
