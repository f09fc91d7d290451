/*
 * Renders a View, given directly or inflated from a layout id, into a bitmap on the configured
 * executor; the base class then draws that bitmap. Entering PREPARING calls measure, which starts
 * rendering. The listener stores the result and sizes bounds, or it returns the bitmap to the pool
 * if the item has already reached HIDDEN. onRecycle also returns the held bitmap to the pool.
 */
package barrage.render

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import app.bitmap.pool.BitmapPool
import unnamed.RenderRunnable
import java.util.concurrent.Executor

open class ViewBarrage : BarrageItem {

    private var bitmap: Bitmap? = null

    override fun getBitmap(): Bitmap? = bitmap

    override fun onRecycle() {
        super.onRecycle()
        bitmap?.let { config.bitmapProvider.put(it) }
    }

    override fun measure() {
        if (view != null) {
            attachView(view!!)
        } else if (layoutId > 0) {
            inflateLayout(layoutId)
        }
    }

    val context: Context

    var view: View? = null

    var layoutId = -1

    var locked = false

    constructor(view: View, config: Config = Config()) : super(config) {
        this.view = view
        context = view.context
    }

    constructor(context: Context, config: Config) : super(config) {
        this.context = context
    }

    open fun loadBitmap(
        view: View, bitmapProvider: BitmapPool, executor: Executor,
        bitmapListener: (bitmap: Bitmap, width: Int, height: Int) -> Unit
    ) {
        // Rendering always goes through the configured executor and bitmap provider.
        config.workingExecutor.execute(
            RenderRunnable(
                view, config.bitmapProvider,
                bitmapListener
            )
        )
    }

    /**
     * Once the item is locked and has a bitmap, the view and layout id are dropped, and
     * attachView, inflateLayout and reload stop re-rendering. Without a bitmap yet, the view is
     * kept, and the listener drops it when the render arrives.
     */
    fun lockBitmap() {
        locked = true
        if (bitmap != null) {
            view = null
        }
        layoutId = -1
    }

    open fun reload() {
        // Re-renders only while PREPARING or VISIBLE, from the current view first, or else from
        // the layout id.
        if (!locked || bitmap == null) {
            if (state == State.PREPARING || state == State.VISIBLE) {
                if (view != null) {
                    attachView(view!!)
                } else if (layoutId > 0) {
                    inflateLayout(layoutId)
                }
            }
        }
    }

    fun inflateLayout(layoutId: Int) {
        if (locked && bitmap != null) return
        this.layoutId = layoutId
        this.view = null
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        attachView(view)
    }

    fun attachView(view: View) {
        if (locked && bitmap != null) return
        this.view = view
        this.layoutId = -1
        // Outside PREPARING and VISIBLE the view is only stored; measure renders it on entering
        // PREPARING.
        if (state == State.PREPARING || state == State.VISIBLE) {
            loadBitmap(
                view, config.bitmapProvider, config.workingExecutor,
                bitmapListener
            )
        }
    }

    private val bitmapListener = { bitmap: Bitmap, width: Int, height: Int ->
        if (state >= State.HIDDEN) {
            config.bitmapProvider.put(bitmap)
        } else {
            this.bitmap = bitmap
            setBoundsSize(width.toFloat(), height.toFloat())
            measured = true
        }
        if (locked) {
            this.view = null
        }
        Unit
    }

}
