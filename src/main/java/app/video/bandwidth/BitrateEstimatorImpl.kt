package app.video.bandwidth

import app.player.speed.SpeedEstimator

class BitrateEstimatorImpl : SpeedEstimator {
    /**
     * Reads the shared Exo meter; the Long estimate is narrowed to Int.
     */
    override fun getBitrateEstimate(): Int = BandwidthMeterWrapper.bitrateEstimate.toInt()

    /**
     * init only has to force the meter into existence.
     */
    override fun init() {
        // referencing the object creates the shared bandwidth meter
        BandwidthMeterWrapper
    }
}
