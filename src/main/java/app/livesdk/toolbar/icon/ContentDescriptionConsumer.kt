/*
 * Sets the received value, cast to String, as the content description of the view this consumer
 * was built with.
 */
package app.livesdk.toolbar.icon

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ContentDescriptionConsumer<T>(private val view: View) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        val text = t as String?

        if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 46652).isSupported) return
        // A null value clears the description, and a value that is not a String throws at the cast
        // above.
        view.contentDescription = text
    }
}
