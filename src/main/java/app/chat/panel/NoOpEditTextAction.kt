/*
 * The default init block for createInputField: an EditText receiver function whose body only
 * consults its PatchProxy hook, so the field keeps the defaults that were set before init runs.
 */
package app.chat.panel

import android.widget.EditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

object NoOpEditTextAction : Lambda<Unit>(1), Function1<EditText, Unit> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(editText: EditText) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(editText), this, changeQuickRedirect, false, 85117
            ).isSupported
        ) {
            return
        }
    }
}
