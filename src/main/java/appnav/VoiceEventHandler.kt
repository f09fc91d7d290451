package appnav

import app.event4.VoiceEvent
import org.greenrobot.eventbus.EventBus

/**
 * Hands app events to the pages that subscribe to them on the greenrobot EventBus: post(event) for
 * any event (a forced exit's AwemeCloseEvent), handle(voiceEvent) for a voice command that an open
 * page carries out (the search page takes the "search" command's keyword).
 */
object VoiceEventHandler {
    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun handle(event: VoiceEvent) {
        EventBus.getDefault().post(event)
    }
}
