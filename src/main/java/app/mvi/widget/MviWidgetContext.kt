/*
 * Adapts an MVIDataWidget into an MviContext. It reads the widget's DataCenter and data on every
 * access instead of caching them, so presenters and views see the widget's current values.
 */
package app.mvi.widget

import app.event3.CompletableViewModel
import app.mvi.MviContext
import com.bytedance.android.live.core.arch.mvi.widgetcompat.MVIDataWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MviWidgetContext(val widget: MVIDataWidget<*, *, *, *>) : MviContext<CompletableViewModel> {

    /**
     * Because this is a getter, it returns the widget's dataCenter at call time, which may be
     * null.
     */
    override val dataCenter: DataCenter?
        get() = widget.dataCenter

    override fun getData(): CompletableViewModel? {
        if (PatchProxy.isSupport(
                arrayOf<Any>(), this, changeQuickRedirect, false, 7304
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                7304
            ) as CompletableViewModel?
        }
        return widget.getData()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
