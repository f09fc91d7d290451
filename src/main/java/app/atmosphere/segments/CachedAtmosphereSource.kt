/*
 * Emits this song's resources from the manager's atmosphereCache when present, then completes; a
 * miss completes empty, letting switchIfEmpty in AtmosphereManager fall back to the network.
 */
package app.atmosphere.segments

import app.live.message.SongInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CachedAtmosphereSource(
    private val manager: AtmosphereManager,
    private val roomId: Long,
    private val info: SongInfo
) : ObservableOnSubscribe<KtvAtmosphereResources> {

    override fun subscribe(emitter: ObservableEmitter<KtvAtmosphereResources>) {
        manager.atmosphereCache[roomId]?.get(info.id)?.let {
            emitter.onNext(it)
        }
        emitter.onComplete()
    }
}
