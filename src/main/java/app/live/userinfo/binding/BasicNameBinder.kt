/*
 * Sets the user's name on the basic element's name view through setAccessibilityText whenever an
 * optional name arrives. An empty option leaves the previous text in place.
 */
package app.live.userinfo.binding

import app.accessibility.widget.setAccessibilityText
import app.event.value.Option2
import app.event.value.getOrNull
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoBasicElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BasicNameBinder(
    @JvmField val basicElement: UserInfoBasicElement
) : (Option2<String>) -> Unit {
    override fun invoke(optionUserName: Option2<String>) {
        if (PatchProxy.proxy(arrayOf<Any>(optionUserName), this, changeQuickRedirect, false, 31893).isSupported) {
            return
        }
        // Only the binder's own patch hook runs here. Unlike the avatar binders, there is no
        // BaseElement hook before the view is updated.
        val userName = optionUserName.getOrNull()
        if (userName != null) {
            setAccessibilityText(basicElement.nameView, userName)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
