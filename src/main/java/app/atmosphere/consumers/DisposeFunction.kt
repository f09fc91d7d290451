/*
 * Disposes a CompositeDisposable when invoked as a no-argument Kotlin function.
 * KtvPreviewController wraps it in FunctionAction so that its disposables are all disposed when
 * completion fires, unless a PatchProxy patch handles the call first.
 */
package app.atmosphere.consumers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable

/**
 * 释放 CompositeDisposable 中所有订阅的辅助函数。
 *
 * 由 [KtvPreviewController] 在宿主完成时调用。
 */
class DisposeFunction(private val disposables: CompositeDisposable) : () -> Unit {
    companion object {
        /** 动态字节码插桩 / 热更换的类重定向配置。 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77735
            ).isSupported
        ) return
        // Disposing the container also disposes every subscription added to it, including the one
        // whose action runs stopPreview.
        disposables.dispose()
    }
}
