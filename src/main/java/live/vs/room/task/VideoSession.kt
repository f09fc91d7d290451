/*
 * Declares a video session that registers episode lifecycle observers, optionally with a priority,
 * and collects tasks. It exposes an event hub, and enterVideo, endVideo with an EndReason, and
 * destroy drive its lifecycle.
 */
package live.vs.room.task

import app.live.Marker
import app.episode.listener.EpisodeListener
import com.bytedance.android.livesdkapi.depend.live.vs.IVideoEventHub
import com.bytedance.android.livesdkapi.roomplayer.EndReason

/**
 * 视频会话
 */
interface VideoSession : Marker {
    // === Events ===//
    fun addLifecycleObserver(o: EpisodeListener)
    fun addLifecycleObserver(o: EpisodeListener, priority: Int)

    // === Tasks ===//
    fun addTask(task: TaskBase)
    fun enterVideo()
    fun endVideo(reason: EndReason)
    fun destroy()

    // === EventHub ===//
    val eventHub: IVideoEventHub
}
