/*
 * A WidgetManager that can move each widget's continueLoad onto a TaskExecutor instead of running
 * it on the calling thread. When no executor is set, loading stays inline through the base class.
 * The executor, if any, decides when and where the load runs. Each override first checks
 * PatchProxy and returns early when it reports isSupported.
 */
package live.preload.interaction

import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreloadInteractionWidget : WidgetManager() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read at every continueLoad, so setting or clearing it affects only loads that start
     * afterwards.
     */
    @JvmField
    var taskExecutor: TaskExecutor? = null

    // With a task executor set, the actual load is handed to it instead of running right away
    override fun continueLoad(widget: Widget?, parent: ViewGroup?, widgetView: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(widget, parent, widgetView),
                this,
                changeQuickRedirect,
                false,
                8979
            ).isSupported
        ) {
            return
        } else {
            // execute returns Unit, which is never null, so the elvis branch runs only when
            // taskExecutor itself is null.
            taskExecutor?.let {
                // The Runnable captures widget, parent and widgetView, and the load runs whenever
                // the executor runs it.
                it.execute(object : Runnable {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun run() {
                        if (PatchProxy.proxy(
                                arrayOf(),
                                this,
                                changeQuickRedirect,
                                false,
                                8976
                            ).isSupported
                        ) {
                            return
                        } else {
                            // The qualified super reaches WidgetManager's continueLoad directly;
                            // an unqualified call would re-enter this override and hand the load
                            // to the executor again.
                            super@PreloadInteractionWidget.continueLoad(
                                widget,
                                parent,
                                widgetView
                            )
                        }
                    }
                })
            } ?: let {
                super.continueLoad(widget, parent, widgetView)
            }
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8981).isSupported) {
            return
        } else {
            super.onDestroyView()
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8977).isSupported) {
            }
        }
    }
}
