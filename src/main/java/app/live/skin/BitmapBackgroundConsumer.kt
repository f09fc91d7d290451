/*
 * An RxJava consumer that wraps each bitmap in a BitmapDrawable and makes it the background of the
 * view given at construction; the type parameter T is not used.
 */
package app.live.skin

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * A function to consume result bitmap and set it as the view background.
 */
class BitmapBackgroundConsumer<T>(view: View?) : Consumer<Bitmap> {
    @JvmField
    val view: View?

    init {
        this.view = view
    }

    override fun accept(bitmap: Bitmap?) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 84991)
        if (redirect.isSupported) return
        // The view must be non-null here, as the !! asserts; a patch that claims the call skips
        // setting the background.
        view!!.setBackground(BitmapDrawable(null, bitmap))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
