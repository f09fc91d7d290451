package player.sdk

import android.view.Surface
import app.error.DnsError
import java.nio.ByteBuffer
import org.json.JSONObject

/**
 * Replaces the streaming engine's callback listener (the engine is outside code that can't be had;
 * its stand-in is app.player3.PlayerCore, which never calls back). The app's player client
 * implements these callbacks; only the ones it implements are here.
 */
interface DrawerEventListener {
    fun onPrepared()
    fun onMonitorLog(monitorLog: JSONObject?, logType: String)
    fun sendLiveLogAsync(event: JSONObject?)
    fun onAudioRenderStall(stallValue: Int)
    fun onVideoRenderStall(value: Int)
    fun onFirstFrame(isFirstFrame: Boolean)
    fun onSeiUpdate(sei: String)
    fun onBinarySeiUpdate(data: ByteBuffer)
    fun onCompletion()
    fun onError(error: DnsError?)
    fun onCacheFileCompletion()
    fun onAbrSwitch(resolution: String)
    fun onResolutionDegrade(resolution: String)
    fun onStallStart()
    fun onStallEnd()
    fun onVideoSizeChanged(width: Int, height: Int)
    fun onReportALog(level: Int, message: String)
    fun onTextureRenderDrawFrame(surface: Surface)
}
