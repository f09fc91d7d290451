/*
 * Tracks one recording and publishing session for the PublishRecorder interface and is registered
 * as a singleton provider. Record status changes through addRecordListener, which fans them out to
 * status listeners. Publish statuses reach publish listeners only between a PUBLISH_START and the
 * next PUBLISH_FAILED or PUBLISH_FINISH. setTitle queues paths and setCoverPath unqueues them.
 * start hands the oldest queued path to FileDeleteTask, and release hands over the rest, then
 * notifies and clears both listener lists and resets all flags. Every hooked method first lets
 * PatchProxy return early.
 */
package app.live.recordpreview

import android.content.Intent
import app.live.listeners.ServiceRegistry.ProviderConfig
import app.live.room.callback.PublishRecorder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.CopyOnWriteArrayList

class RecordSessionManager : PublishRecorder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Changed only by addRecordListener and release; isRecording and isPaused compare against it.
     */
    private var state = PublishRecorder.RecordStatus.UNKONW
    private var publishing = false
    /**
     * Written only by setMuted and read back by isActive; release resets it to false.
     */
    private var paused = false
    private var intent: Intent? = null
    /**
     * Copy-on-write, so toTypedArray in release copies a consistent snapshot of the queue.
     */
    private val pendingPaths = CopyOnWriteArrayList<String>()
    private val statusListeners = mutableListOf<PublishRecorder.RecordStatusListener>()
    private val publishListeners = mutableListOf<PublishRecorder.PublishListener>()

    override fun start() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40286).isSupported) return
        // Take one pending path off the list and hand it to the background task.
        val path = pendingPaths.firstOrNull() ?: return
        // remove(Object) drops the first equal entry, which is the one just read, so a path queued
        // twice still leaves one copy behind.
        pendingPaths.remove(path)
        FileDeleteTask().execute(arrayOf(path))
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40293).isSupported) return
        // All remaining pending paths go to the task as a single batch.
        FileDeleteTask().execute(pendingPaths.toTypedArray())
        pendingPaths.clear()
        // Sent before publishListeners is cleared, so listeners of an active publish hear
        // PUBLISH_FAILED with delay 0; with no publish underway changePublishStatus ignores it.
        changePublishStatus(PublishRecorder.PublishStatus.PUBLISH_FAILED, 0)
        publishListeners.clear()
        // Status listeners likewise hear UNKONW before they are cleared.
        addRecordListener(PublishRecorder.RecordStatus.UNKONW)
        statusListeners.clear()
        state = PublishRecorder.RecordStatus.UNKONW
        publishing = false
        paused = false
    }

    override fun isRecording(): Boolean = state == PublishRecorder.RecordStatus.RECORDING

    override fun isPaused(): Boolean = state == PublishRecorder.RecordStatus.PREVIEW

    /**
     * Stores the given status and notifies every registered status listener in registration order;
     * it registers no listener.
     */
    override fun addRecordListener(recording: PublishRecorder.RecordStatus) {
        if (PatchProxy.proxy(arrayOf(recording), this, changeQuickRedirect, false, 40284).isSupported) return
        state = recording
        statusListeners.forEach { it.onRecordStatusChanged(recording) }
    }

    override fun removeStatusListener(listener: PublishRecorder.RecordStatusListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 40285).isSupported) return
        // The contains check makes removing an unregistered listener a no-op.
        if (statusListeners.contains(listener)) statusListeners.remove(listener)
    }

    override fun addStatusListener(listener: PublishRecorder.RecordStatusListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 40292).isSupported) return
        // Each listener is registered at most once, so duplicate adds do not cause double
        // notifications.
        if (statusListeners.contains(listener).not()) statusListeners.add(listener)
    }

    override fun setMuted(muted: Boolean) {
        paused = muted
    }

    override fun setTitle(path: String) {
        if (PatchProxy.proxy(arrayOf(path), this, changeQuickRedirect, false, 40287).isSupported) return
        // Duplicates are kept; each copy needs its own start call or is flushed by release.
        pendingPaths.add(path)
    }

    override fun removePublishListener(listener: PublishRecorder.PublishListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 40291).isSupported) return
        if (publishListeners.contains(listener)) publishListeners.remove(listener)
    }

    override fun addPublishListener(listener: PublishRecorder.PublishListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 40289).isSupported) return
        if (publishListeners.contains(listener).not()) publishListeners.add(listener)
    }

    override fun setCoverPath(path: String) {
        if (PatchProxy.proxy(arrayOf(path), this, changeQuickRedirect, false, 40288).isSupported) return
        // Removes only the first occurrence of an equal path; an absent path changes nothing.
        if (pendingPaths.contains(path)) pendingPaths.remove(path)
    }

    override fun isActive(): Boolean = paused

    override fun setIntent(intent: Intent?) {
        this.intent = intent
    }

    override fun getIntent(): Intent? = intent

    /**
     * Example: PUBLISH_FINISH with no earlier PUBLISH_START is dropped, while PUBLISH_START then
     * PUBLISH_FINISH delivers both and clears publishing again.
     */
    override fun changePublishStatus(status: PublishRecorder.PublishStatus, delay: Int) {
        if (PatchProxy.proxy(arrayOf(status, delay), this, changeQuickRedirect, false, 40290).isSupported) return
        if (status == PublishRecorder.PublishStatus.PUBLISH_START) publishing = true
        if (publishing.not()) return
        publishListeners.forEach { it.onPublishStatusChanged(status, delay) }
        // Listeners are notified before publishing ends, so they still receive the terminal
        // status.
        if (status == PublishRecorder.PublishStatus.PUBLISH_FAILED || status == PublishRecorder.PublishStatus.PUBLISH_FINISH) {
            publishing = false
        }
    }

    /**
     * Registers this manager with the service registry so that one shared RecordSessionManager
     * serves every PublishRecorder lookup.
     */
    class RecordServiceRegistrar : ProviderConfig<PublishRecorder> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun configure(config: ProviderConfig.ServiceConfig<PublishRecorder>): ProviderConfig.ServiceConfig<PublishRecorder> {
            val patchProxyResult = PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 40283)
            if (patchProxyResult.isSupported) return patchProxyResult.result as ProviderConfig.ServiceConfig<PublishRecorder>
            // Registers one shared instance.
            return config.provideWith(RecordSessionManager()).asSingleton()
        }
    }
}
