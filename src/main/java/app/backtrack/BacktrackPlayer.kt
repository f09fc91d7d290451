/*
 * Holds the progress and state of a record task and pushes every change to registered
 * RecordListener instances. updateState and updateProgress store the new value first and then call
 * each listener in the order it was added. As a result, a listener that reads getState or
 * getProgress sees the value it is being told about. It starts IDLE at progress 0.
 */
package app.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.recorder.state.RecordListener
import app.recorder.state.RecordState
import app.recorder.state.RecordTask

class BacktrackPlayer : RecordTask {
    private var progress = 0f
    private var state = RecordState.IDLE
    /**
     * Keeps insertion order and allows duplicates: a listener added twice is called twice per
     * change, and one removeListener call drops only one of its entries.
     */
    private var listeners: ArrayList<RecordListener>? =
        ArrayList()

    override fun getState(): RecordState {
        return state
    }

    override fun getProgress(): Float {
        return progress
    }

    override fun addListener(listener: RecordListener) {

        if (PatchProxy.proxy(
                arrayOf<Any?>(listener),
                this,
                changeQuickRedirect,
                false,
                34908
            ).isSupported
        ) {
            return
        }
        listeners?.add(listener)
    }

    override fun removeListener(listener: RecordListener) {

        if (PatchProxy.proxy(
                arrayOf<Any?>(listener),
                this,
                changeQuickRedirect,
                false,
                34909
            ).isSupported
        ) {
            return
        }
        listeners?.remove(listener)
    }

    /**
     * There is no change check; setting the current state again still notifies every listener.
     */
    fun updateState(state: RecordState) {

        if (PatchProxy.proxy(
                arrayOf<Any?>(state),
                this,
                changeQuickRedirect,
                false,
                34911
            ).isSupported
        ) {
            return
        }
        this.state = state
        if (listeners != null) {
            // Callbacks must not add or remove listeners, since changing the ArrayList during this
            // for-each makes its iterator throw ConcurrentModificationException.
            for (listener in listeners!!) {
                listener.onStateChanged(state)
            }
        }
    }

    fun updateProgress(progress: Float) {

        if (PatchProxy.proxy(
                arrayOf<Any?>(progress),
                this,
                changeQuickRedirect,
                false,
                34910
            ).isSupported
        ) {
            return
        }
        // Any float is stored as given; for example 150f or -1f reaches listeners unchanged.
        this.progress = progress
        if (listeners != null) {
            for (listener in listeners!!) {
                listener.onProgress(progress)
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
