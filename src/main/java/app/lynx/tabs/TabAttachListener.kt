/*
 * When the view attaches and the presenter is not yet initialized, replays the tab layout's
 * current selection through TabChangeEventListener, so the starting tab sends a change event like
 * any later selection.
 */
package app.lynx.tabs

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabAttachListener(
    private val presenter: ImmersiveViewModel,
    private val selectListener: TabChangeEventListener
) : View.OnAttachStateChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onViewAttachedToWindow(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 112549).isSupported) {
            return
        }
        // Once presenter.initialized is true, later attaches send nothing.
        if (!presenter.initialized) {
            // Posting moves the replay to a later turn of the view's message queue, so the
            // selected position is read after the attach callback returns rather than during it.
            ImmersiveViewModel.tabLayoutOf(presenter).post(object : Runnable {
                public override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 112548).isSupported) {
                        return
                    }
                    selectListener.onTabSelected(
                        ImmersiveViewModel.tabLayoutOf(presenter).getTabAt(
                            ImmersiveViewModel.tabLayoutOf(
                                presenter
                            ).selectedTabPosition
                        )
                    )
                }
            })
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
