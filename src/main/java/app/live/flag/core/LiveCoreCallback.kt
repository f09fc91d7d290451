package app.live.flag.core

import com.ss.avframework.livestreamv2.core.LiveCore

/**
 * Interface for components that bind to a specific {@link LiveCore} instance.
 * <p>
 * Input: LiveCore instance to attach.
 */
interface LiveCoreCallback {
    /**
     * Binds to one LiveCore instance; release should be called to undo it.
     */
    fun attach(liveCore: LiveCore)

    fun release()
}
