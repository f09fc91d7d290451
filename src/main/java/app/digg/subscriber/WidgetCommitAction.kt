/*
 * When run, detaches the DiggUpdateListener it holds from the widget's digg presenter.
 */
package app.digg.subscriber

import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class WidgetCommitAction(
    @JvmField val widget: DiggWidget,
    @JvmField val handler: DiggUpdateListener
) : Action {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69542).isSupported) {
            return
        }
        // If no presenter is found, there is nothing to detach and the call does nothing.
        widget.findDiggPresenter()?.removeListener(handler)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
