/*
 * Parses a TextView's current text as an Int on every call and falls back to defaultValue when
 * parsing fails; "42" gives 42, while "", "4.2" or a number beyond the Int range gives the
 * default.
 */
package app.chat.panel

import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class TextValueIntGetter(@JvmField val view: TextView, @JvmField val defaultValue: Int) :
    Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            TextValueIntGetter.changeQuickRedirect,
            false,
            85118
        )
        return if (result.isSupported) {
            result.result as Int
        } else view.getText().toString().toIntOrNull() ?: defaultValue
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
