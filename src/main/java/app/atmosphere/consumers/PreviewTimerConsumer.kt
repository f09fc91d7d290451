/*
 * Consumer for the preview timer started in onPreviewCardStateChange. It ignores the tick value
 * and asks the controller to reload preview songs on every tick that no PatchProxy patch handles.
 */
package app.atmosphere.consumers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 预览歌曲定时器触发时的处理逻辑。
 *
 * 每当间隔（[KtvPreviewController.previewDurationSeconds]）到达时，
 * 调用 [KtvPreviewController.loadPreviewSongs] 重新加载预览歌曲。
 */
class PreviewTimerConsumer(private val controller: KtvPreviewController) : Consumer<Any> {
    companion object {
        /** 动态字节码插桩 / 热更换的类重定向配置。 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(tick: Any) {
        if (PatchProxy.proxy(
                arrayOf(tick),
                this,
                changeQuickRedirect,
                false,
                77746
            ).isSupported
        ) return
        // loadPreviewSongs adds a new subscription to the controller's disposables on each call,
        // and these stay in the container until it is disposed.
        controller.loadPreviewSongs()
    }
}
