/*
 * Applies a received Drawable as the background of the R.id.icon child inside the view this
 * consumer was built with.
 */
package app.livesdk.toolbar.icon

import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class IconBackgroundConsumer<T>(private val view: View) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        val background = t as Drawable?

        if (PatchProxy.proxy(arrayOf(background), this, changeQuickRedirect, false, 46653).isSupported) return
        // Nothing happens if that child is absent, and a null drawable removes the background.
        view.findViewById<View?>(R.id.icon)?.setBackgroundDrawable(background)
    }
}
