package app.vs.gift.danmaku.view

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.bitmap.pool.BitmapPool
import barrage.render.BarrageItem.Config
import barrage.render.ViewBarrage
import java.util.concurrent.Executor
import unnamed.RenderRunnable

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
        bitmapListener: (Bitmap, Int, Int) -> Unit,
    ) {
        // Loading runs on the caller's executor; the listener gets the bitmap on the main thread.
        executor.execute(BitmapLoadTask(view, bitmapProvider, bitmapListener))
    }

    private class BitmapLoadTask(
        private val view: View,
        private val bitmapProvider: BitmapPool,
        private val bitmapListener: (Bitmap, Int, Int) -> Unit,
    ) : Runnable {
        override fun run() {
            // A view that measures to nothing gives no call to the listener.
            RenderRunnable(view, bitmapProvider, bitmapListener).run()
        }
    }
}
