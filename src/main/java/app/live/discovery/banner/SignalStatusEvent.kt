package app.live.discovery.banner

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent

/**
 * The anchor's push-stream signal level, sent through the layer event dispatcher to
 * NetSpeedMonitorWidget: one of NetSpeedMonitorWidget.NetSpeedLevel's NORMAL (0, no change),
 * GOOD (1), BAD (2) or STUCK (3).
 */
class SignalStatusEvent(@JvmField val status: Int) : LayerEvent()
