/*
 * On click, reloads the owner's active hybrid view, unless a patch redirect handles the click
 * first.
 */
package app.gift.banner

import android.view.View
import app.hybrid.HybridView

class BannerClickListener(@JvmField val owner: GiftBannerView) : View.OnClickListener {

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 62258).isSupported) {
            return
        }
        // Mode 1 reloads the native component, and any other mode reloads the web component's
        // value. If the chosen view is null, the click does nothing.
        val resolved1: HybridView? = if (owner.mode == 1) {
            owner.component
        } else {
            owner.webComponent.value
        }
        val resolved = resolved1
        resolved?.reload()
    }
}
