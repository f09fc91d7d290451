package app.async.layout

import android.os.Handler
import android.os.Looper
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
     * Returns a view of [layoutId] inflated ahead for [parent]'s kind of list, or null when none is
     * waiting. Nothing in this build inflates layouts ahead, so no view is ever waiting and callers
     * always inflate.
     */
    @JvmStatic
    fun pollView(@LayoutRes layoutId: Int, parent: ViewGroup): View? = null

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
