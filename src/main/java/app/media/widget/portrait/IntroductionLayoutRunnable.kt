/*
 * Runnable bound to one introduction widget. Running it asks that widget to update its layout,
 * unless the proxy guard takes over the call, in which case it returns without doing so.
 */
package app.media.widget.portrait

import com.bytedance.android.live.media.impl.portrait.MediaIntroductionWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IntroductionLayoutRunnable(private val introductionWidget: MediaIntroductionWidget) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28203).isSupported) {
            return
        }
        // Installs the content-bottom provider on the widget's scroll view.
        introductionWidget.updateLayout()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
