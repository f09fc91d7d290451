/*
 * Reads a TextView's current text as a Boolean on every call through Boolean.parseBoolean, so only
 * "true" in any letter case gives true, while empty text, "1" or "yes" all give false.
 */
package app.chat.panel

import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class TextValueBooleanGetter(@JvmField val view: TextView) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            TextValueBooleanGetter.changeQuickRedirect,
            false,
            85115
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else java.lang.Boolean.parseBoolean(
            view.getText().toString()
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
