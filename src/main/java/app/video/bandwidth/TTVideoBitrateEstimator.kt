/*
 * SpeedEstimator backed by TTVideoEngine, whose predicted network speed is narrowed to Int for
 * callers.
 */
package app.video.bandwidth

import app.player.speed.SpeedEstimator
import com.ss.ttvideoengine.TTVideoEngine

class TTVideoBitrateEstimator : SpeedEstimator {
    override fun init() {
        TTVideoEngine.startIESLorleNor(4)
    }

    override fun getBitrateEstimate(): Int {
        return TTVideoEngine.getNetworkSpeedFromPredictor().toInt()
    }
}
