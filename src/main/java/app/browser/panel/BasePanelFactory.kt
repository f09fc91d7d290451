/*
 * Turns panel state into a dialog that shows a console fragment inside a FragmentActivity.
 * Subclasses supply the state type, whose getBuilder yields the ConsoleBuilder; buildPanel calls
 * build() on it and wraps the resulting fragment in ActivityPanel. ActivityPanel.show keeps one
 * subscription in a companion field shared by every instance, so each show disposes the one stored
 * by the previous show before storing its own.
 */
package app.browser.panel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.CommonDialogFragment
import live.base.robust.disposable.disposeWith
import app.cyvalia.panel.PanelFactory
import app.cyvalia.panel.PanelState
import app.hybrid.debugconsole.BaseConsoleFragment
import app.hybrid.debugconsole.ConsoleBuilder
import app.profit.provider.EntranceParams
import app.profit.provider.CyvaLiaDialogView
import app.ui.util.UrlParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Each method first calls PatchProxy.proxy; when the result isSupported, that result, or an early
 * return, replaces the body below it.
 */
abstract class BasePanelFactory<P : BasePanelFactory.BasePanelParams>(val context: Context) : PanelFactory<P> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class ActivityPanel(val activity: FragmentActivity, val fragment: BaseConsoleFragment) : CyvaLiaDialogView {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            // Shared across panels so that showing a new one disposes the previous subscription
            @JvmField
            var disposable: Disposable = Disposables.disposed()
        }

        override fun show() {
            val proxy = PatchProxy.proxy(
                emptyArray(), this,
                changeQuickRedirect, false, 29007
            )
            if (proxy.isSupported) {
                return
            }
            disposable.dispose()
            CommonDialogFragment.showDialog(activity, fragment)
            // The Disposable returned by disposeWith replaces the shared field, so the next show()
            // of any ActivityPanel is the one that disposes it.
            disposable = fragment.disposeWith()
        }
    }

    abstract class BasePanelParams : PanelState() {
        abstract fun getUrl(): UrlParams?
        abstract fun getBuilder(): ConsoleBuilder?
    }

    /**
     * Returns null when context is not a FragmentActivity, because showDialog needs one. Otherwise
     * state.getBuilder() must be non-null or the !! throws. type and params are only passed to the
     * proxy.
     */
    fun buildPanel(type: Int, params: EntranceParams, state: P): CyvaLiaDialogView? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(type, params, state), this,
            changeQuickRedirect, false, 29008
        )
        return if (proxy.isSupported) {
            proxy.result as CyvaLiaDialogView?
        } else if (context is FragmentActivity) {
            ActivityPanel(context, state.getBuilder()!!.build())
        } else {
            null
        }
    }
}
