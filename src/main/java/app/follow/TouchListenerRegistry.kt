/*
 * Sends each touch event to a list of View.OnTouchListener objects and keeps one registry for each
 * DataCenter hash. Callers get a registry through GestureManagerProvider.getInstance, add
 * listeners with addTouchListener, then pass events through dispatchTouch. The instances map in
 * the companion holds each registry until releaseRegister removes it. Every method first asks
 * Robust's PatchProxy whether a patch handles the call, and if one does, the method returns early
 * with the patch's result.
 */
package app.follow

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.HashMap
import java.util.LinkedList

class TouchListenerRegistry : GestureDetector.SimpleOnGestureListener() {
    /**
     * Listeners run in the order they were added. Duplicates are kept, so a listener added twice
     * is called twice per event.
     */
    private val touchListeners =
        LinkedList<View.OnTouchListener>()

    fun addTouchListener(listener: View.OnTouchListener) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(listener), this, TouchListenerRegistry.changeQuickRedirect, false, 51531).isSupported) {
            return
        }
        touchListeners.add(listener)
    }

    fun dispatchTouch(view: View, event: MotionEvent): Boolean {
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf(
            view,
            event
        ), this, TouchListenerRegistry.changeQuickRedirect, false, 51530)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        var handled = false
        // Every listener gets the event, because onTouch is evaluated before handled. With three
        // listeners returning false, true and false, all three run and the result is true.
        for (touchListener in touchListeners) {
            if (touchListener.onTouch(
                    view,
                    event
                ) || handled
            ) {
                handled = true
            }
        }
        return handled
    }

    class GestureManagerProvider {
        fun getInstance(dataCenter: DataCenter): TouchListenerRegistry {
            val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf(dataCenter), this, changeQuickRedirect, false, 51526)
            if (proxyResult.isSupported) {
                return proxyResult.result as TouchListenerRegistry
            }
            // Registries are keyed by dataCenter.hashCode(), so DataCenters with equal hashes
            // share one. An entry stays until releaseRegister drops it.
            var inst = instances[dataCenter.hashCode()]
            if (inst == null) {
                inst = TouchListenerRegistry()
                instances[dataCenter.hashCode()] = inst
            }
            return inst
        }

        /** Drops the registry held for this dataCenter, with its listeners. */
        fun releaseRegister(dataCenter: DataCenter) {
            instances.remove(dataCenter.hashCode())
        }
    }

    companion object {
        private val instances = HashMap<Int, TouchListenerRegistry>()
        val companion = GestureManagerProvider()
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
