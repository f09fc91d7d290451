package app.live.sdk.core.player.monitor

import com.bytedance.android.livesdk.player.LivePlayerClient
import java.lang.ref.WeakReference

/**
 * The player's custom monitor reporter, made by PlayerMonitorLogger when the monitor setting asks
 * for custom reports; it holds the client weakly (nothing reads it yet).
 */
class PlayerCustomReporter(val clientRef: WeakReference<LivePlayerClient>)
