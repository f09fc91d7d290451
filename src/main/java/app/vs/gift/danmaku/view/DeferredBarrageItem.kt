package app.vs.gift.danmaku.view

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.bitmap.pool.BitmapPool
import barrage.render.BarrageItem.Config
import barrage.render.ViewBarrage
import java.util.concurrent.Executor

/**
 * 自定义弹幕 item。item view 由构造参数的 [creation] 在首次测量前构建。
 */
class DeferredBarrageItem(
    context: Context,
    config: Config,
    creation: ViewBarrage.() -> View,
) : ViewBarrage(context, config), DanmakuMarker {

    val viewCreator: (DeferredBarrageItem) -> View = creation

    /**
     * The view is built lazily on the first measure and reused after that; creation must not rely
     * on a view already existing.
     */
    override fun measure() {
        if (view == null) {
            view = viewCreator(this)
        }
        super.measure()
    }

    /**
     * 在 [executor] 上异步取图，并交给 [bitmapListener]。
     */
    override fun loadBitmap(
        view: View,
        bitmapProvider: BitmapPool,
        executor: Executor,
        bitmapListener: (View, Bitmap, Int) -> Unit,
    ) {
        // Loading runs on the caller's executor, so the listener is invoked off the calling
        // thread.
        executor.execute(BitmapLoadTask(view, bitmapProvider, bitmapListener))
    }

    private class BitmapLoadTask(
        private val view: View,
        private val bitmapProvider: BitmapPool,
        private val bitmapListener: (View, Bitmap, Int) -> Unit,
    ) : Runnable {
        override fun run() {
            // When the pool returns no bitmap, the listener is never called.
            val bitmap = bitmapProvider.get(view) ?: return
            bitmapListener(view, bitmap, bitmap.generationId)
        }
    }
}
