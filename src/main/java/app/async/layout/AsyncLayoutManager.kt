package app.async.layout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.text.layout.TextLayoutHolder
import app.text.listener.TextLayoutListener

/**
 * Hands out item views that were inflated ahead of time, so list adapters can skip inflating on
 * the main thread. Adapters call [pollView] first and inflate themselves when it gives nothing.
 */
object AsyncLayoutManager {
    /**
     * Returns a view of [layoutId] inflated ahead by [preload], or null when none is waiting (the
     * caller then inflates).
     */
    @JvmStatic
    fun pollView(@LayoutRes layoutId: Int, parent: ViewGroup): View? = pool[layoutId]?.removeFirstOrNull()

    private var preloadContext: Context? = null
    private var asyncPreLayoutEnabled = false
    private val pool = mutableMapOf<Int, ArrayDeque<View>>()

    /** Binds the preloading to the text widget's activity; [enabled] is its async pre-layout setting. */
    @JvmStatic
    fun init(context: Context, enabled: Boolean) {
        preloadContext = context
        asyncPreLayoutEnabled = enabled
    }

    /** Inflates views of [layoutId] ahead until [count] of them wait for [pollView]. */
    @JvmStatic
    fun preload(@LayoutRes layoutId: Int, count: Int) {
        val context = preloadContext ?: return
        val views = pool.getOrPut(layoutId) { ArrayDeque() }
        while (views.size < count) {
            views.addLast(LayoutInflater.from(context).inflate(layoutId, null, false))
        }
    }

    /** Drops the waiting views and the activity, when the text widget unloads. */
    @JvmStatic
    fun release() {
        pool.clear()
        preloadContext = null
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val callbacks = mutableMapOf<Int, MutableList<TextLayoutListener>>()

    /** Registers a listener for the holders of one kind (their flags), e.g. 1001 for badge renderers. */
    @JvmStatic
    fun addLayoutCallback(flags: Int, listener: TextLayoutListener) {
        val list = callbacks.getOrPut(flags) { mutableListOf() }
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    @JvmStatic
    fun removeLayoutCallback(listener: TextLayoutListener) {
        callbacks.values.forEach { it.remove(listener) }
    }

    /**
     * Takes a holder whose text is to be laid out ahead and hands it, on the main thread, to the
     * listeners of its kind. Nothing is laid out ahead in this build: the holder's layouts stay
     * null, and the list lays the card's text out itself when it binds it.
     */
    @JvmStatic
    fun enqueueMessage(holder: TextLayoutHolder<*>) {
        mainHandler.post {
            callbacks[holder.flags]?.toList()?.forEach { it.onLayoutChanged(holder) }
        }
    }
}
