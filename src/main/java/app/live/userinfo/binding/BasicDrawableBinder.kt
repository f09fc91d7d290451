/*
 * Applies an optional drawable as the background of the basic user info element. After the
 * binder's own patch hook, a static hook on BaseElement may take over; otherwise applyBackground
 * receives the drawable.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import android.graphics.drawable.Drawable
import app.event.value.Option2
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoBasicElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BasicDrawableBinder(
    @JvmField val basicElement: UserInfoBasicElement
) : (Option2<Drawable>) -> Unit {
    override fun invoke(optionDrawable: Option2<Drawable>) {
        if (PatchProxy.proxy(arrayOf<Any>(optionDrawable), this, changeQuickRedirect, false, 31894).isSupported) {
            return
        }
        // An empty option yields null and leaves the current background in place, so this path
        // cannot clear a background.
        val drawable = optionDrawable.getOrNull()
        if (drawable != null) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(basicElement, drawable), null,
                    BaseElement.changeQuickRedirect, true, 31899
                ).isSupported
            ) {
                basicElement.applyBackground(drawable)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
