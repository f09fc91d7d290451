package live.sdk.room.base.audio.mixed

import app.live.Marker
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient

/**
 * Checks, once a player view leaves the window, whether its client still plays sound alongside
 * another one (mixed audio). Looked up through the ServiceLocator.
 */
interface MixedAudioService : Marker {
    fun checkMixedAudioEvent(client: ILivePlayerClient?)
}
