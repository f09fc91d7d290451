package com.bytedance.android.livesdk.performance

import com.bytedance.android.livesdkapi.service.IPerformanceManager
import live.marker2.LiveMarker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live SDK's performance manager (IPerformanceManager): it keeps which modules run, the room's
 * stream type and anchor flag, and adds up the stalls it is told of. No device probes ship with the
 * app, so the frame-rate, temperature, GPU and CPU readings are 0.
 */
open class LivePerformanceManager : IPerformanceManager {
    private val fpsListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<LiveMarker>>()

    /** The modules running now (gift_mp4, barrage, stream...), each with the info it started with. */
    val runningModules = ConcurrentHashMap<String, Map<String, *>>()

    var lastScene: String? = null
    var roomStreamType = 0
    var anchorRoom = false
    var enterPlayTime = 0L
    var videoRenderStall = 0L
    var audioStall = 0L
    var streamNetStall = 0L

    fun stopMonitorFps(key: String, listener: LiveMarker?) {
        fpsListeners[key]?.remove(listener)
    }

    fun releaseFpsMonitor(key: String) {
        fpsListeners.remove(key)
    }

    override fun onModuleStart(module: String, info: Map<String, *>?) {
        runningModules[module] = info ?: emptyMap<String, Any>()
    }

    override fun onModuleStop(module: String) {
        runningModules.remove(module)
    }

    override fun monitorPerformance(scene: String?) {
        lastScene = scene
    }

    override fun onVideoRenderStall(stall: Long) {
        videoRenderStall += stall
    }

    override fun onAudioStall(stall: Long) {
        audioStall += stall
    }

    override fun onStreamNetStall(duration: Long) {
        streamNetStall += duration
    }

    override fun onEnterPlay() {
        enterPlayTime = System.currentTimeMillis()
    }

    /** The load-stall run of a room ends: its frame-rate listeners (key "load_stall") are dropped. */
    override fun forceStopLoadStallMonitor(roomId: Long) {
        releaseFpsMonitor("load_stall")
    }

    /** A room's stall run ends: the stalls added up for it start again from 0. */
    override fun stopMkStallMonitor(roomId: Long, enterDuration: String?, enterType: String?, isAnchor: Boolean, extra: Map<String, String>?) {
        videoRenderStall = 0L
        audioStall = 0L
        streamNetStall = 0L
    }

    override fun setStreamType(streamType: Int) {
        roomStreamType = streamType
    }

    override fun setIsAnchor(isAnchor: Boolean) {
        anchorRoom = isAnchor
    }

    override fun getVideoCaptureFps(): Float = 0f

    override fun getStreamRenderFps(): Float = 0f

    override fun getStreamRealFps(): Double = 0.0

    override fun getTemperature(): Float = 0f

    override fun getFps(): Float = 0f

    override fun getGpuUsed(): Float = 0f

    override fun getCpuRate(): Float = 0f
}
