/*
 * Acts as a widget host that supplies a context, a DataCenter, a lifecycle and log and error
 * handling, and ties its loaders to one CompositeDisposable. The lifecycle is RESUMED from
 * construction on. Disposing the scope disposes the composite, which runs a cleanup action that
 * moves the lifecycle to DESTROYED and sets context and dataCenter to null. After that, getContext
 * and getDataCenter return null, so callers must handle null.
 */
package live.ui.overlay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.common.util.rx.Loader
import app.live.banner.LiveWidgetHost
import app.live.sdk.room.chat.radio.WidgetViewDefaults
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class ComponentScope(context: Context?, dataCenter: DataCenter?) : LiveWidgetHost, Disposable {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    @JvmField var context: Context? = context
    @JvmField var dataCenter: DataCenter? = dataCenter
    /**
     * The only changes to this registry's state are made by the init block and by the cleanup
     * action.
     */
    private val lifecycle = LifecycleRegistry(this)

    override fun getContext(): Context? = context

    override fun getDataCenter(): DataCenter? = dataCenter

    override fun getLifecycle(): Lifecycle = lifecycle

    override fun getLogTag(): String = WidgetViewDefaults.getLogTag(this)

    override fun showError(error: Throwable) {
        WidgetViewDefaults.logThrowable(this, error)
    }

    private val disposables = CompositeDisposable()

    init {
        // This action is added to the composite, so disposing the composite runs it once. It sets
        // the lifecycle to DESTROYED and drops the context and DataCenter references.
        disposables.add(Disposables.fromAction {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38516).isSupported) return@fromAction
            lifecycle.currentState = Lifecycle.State.DESTROYED
            this@ComponentScope.context = null
            this@ComponentScope.dataCenter = null
        })
        lifecycle.currentState = Lifecycle.State.RESUMED
    }

    override fun <T> createLoader(): Loader<T> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38517)
        if (result.isSupported) {
            return result.result as Loader<T>
        }
        // Each loader is given this scope's shared composite rather than a composite of its own.
        return Loader(disposables)
    }

    override fun dispose() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38519).isSupported) {
            return
        }
        disposables.dispose()
    }

    override fun isDisposed(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38518)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return disposables.isDisposed()
    }
}
