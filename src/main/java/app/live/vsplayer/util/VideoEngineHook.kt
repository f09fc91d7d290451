/*
 * Accepts a TTVideoEngine as a function argument, leaves it untouched and returns Unit.
 */
package app.live.vsplayer.util

import com.ss.ttvideoengine.TTVideoEngine

class VideoEngineHook : Function1<TTVideoEngine, Unit> {

    override fun invoke(engine: TTVideoEngine) {
        // 不做处理
    }
}
