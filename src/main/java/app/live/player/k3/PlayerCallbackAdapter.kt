/*
 * Each override reads the weak reference afresh and forwards its arguments unchanged. Once the
 * client is collected, every callback does nothing instead of failing. Nothing is queued or
 * replayed, so events that arrive after that are dropped. No thread switch happens here, so the
 * client runs on whichever thread the engine calls from.
 */
package app.live.player.k3

import android.view.Surface
import app.error.DnsError
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import org.json.JSONObject
import player.sdk.DrawerEventListener

/**
 * The listener that the player client hands the engine: it passes each engine callback on to the
 * client while the client is alive, and holds it only weakly so the engine does not keep it.
 */
class PlayerCallbackAdapter(private val client: WeakReference<DrawerEventListener>) : DrawerEventListener {
    /**
     * The reference is read once per callback and never cached, so a client collected between two
     * events misses only the later one.
     */
    override fun onPrepared() { client.get()?.onPrepared() }
    override fun onMonitorLog(monitorLog: JSONObject?, logType: String) { client.get()?.onMonitorLog(monitorLog, logType) }
    override fun sendLiveLogAsync(event: JSONObject?) { client.get()?.sendLiveLogAsync(event) }
    override fun onAudioRenderStall(stallValue: Int) { client.get()?.onAudioRenderStall(stallValue) }
    override fun onVideoRenderStall(value: Int) { client.get()?.onVideoRenderStall(value) }
    override fun onFirstFrame(isFirstFrame: Boolean) { client.get()?.onFirstFrame(isFirstFrame) }
    override fun onSeiUpdate(sei: String) { client.get()?.onSeiUpdate(sei) }
    /**
     * The same ByteBuffer object is passed on, with no copy made here.
     */
    override fun onBinarySeiUpdate(data: ByteBuffer) { client.get()?.onBinarySeiUpdate(data) }
    override fun onCompletion() { client.get()?.onCompletion() }
    /**
     * A null error is forwarded as null, so the client must handle it.
     */
    override fun onError(error: DnsError?) { client.get()?.onError(error) }
    override fun onCacheFileCompletion() { client.get()?.onCacheFileCompletion() }
    override fun onAbrSwitch(resolution: String) { client.get()?.onAbrSwitch(resolution) }
    override fun onResolutionDegrade(resolution: String) { client.get()?.onResolutionDegrade(resolution) }
    override fun onStallStart() { client.get()?.onStallStart() }
    override fun onStallEnd() { client.get()?.onStallEnd() }
    override fun onVideoSizeChanged(width: Int, height: Int) { client.get()?.onVideoSizeChanged(width, height) }
    override fun onReportALog(level: Int, message: String) { client.get()?.onReportALog(level, message) }
    override fun onTextureRenderDrawFrame(surface: Surface) { client.get()?.onTextureRenderDrawFrame(surface) }
}
