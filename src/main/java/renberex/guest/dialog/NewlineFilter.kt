/*
 * Removes line feeds from text typed or pasted into an EditText. ReasonInputDialog installs the
 * shared instance after the field's first layout filter.
 */
package renberex.guest.dialog

import android.text.InputFilter
import android.text.Spanned
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class NewlineFilter : InputFilter {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = NewlineFilter()
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(source, start, end, dest, dstart, dend), this, changeQuickRedirect, false, 17656)
        if (result.isSupported) {
            return result.result as CharSequence
        }
        // Pasting "ab\ncd" yields "abcd", and an Enter press inserting "\n" becomes "" and so adds
        // nothing; a null source gives "".
        return source?.toString()?.replace("\n", "") ?: ""
    }
}
