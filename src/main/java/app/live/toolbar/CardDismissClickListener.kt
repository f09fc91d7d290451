/*
 * Hides the host entrance's mini-app card whenever the view it is attached to is clicked.
 */
package app.live.toolbar

import android.os.Bundle
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 卡片 dismiss 按钮点击事件。
 */
class CardDismissClickListener(
    val host: MiniAppEntrance,
    val extras: Bundle,
    val params: HashMap<Any?, Any?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A patch registered in changeQuickRedirect may handle the click instead, skipping the
        // hide.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 47324).isSupported) return
        host.hideCard()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
