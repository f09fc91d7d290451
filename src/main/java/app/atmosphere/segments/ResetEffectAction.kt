/*
 * Replays the given effect by requesting its frame at time -4000 when the delay completes.
 */
package app.atmosphere.segments

import app.live.message.SongInfo
import io.reactivex.functions.Action

internal class ResetEffectAction(private val ktvView: KtvAtmosphereView, private val effect: SongInfo?) :
  Action {

  override fun run() {
    ktvView.playFrameAt(-4000, effect)
  }
}
