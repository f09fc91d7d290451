/*
 * Contract for a bandwidth estimator: it is set up with init, then queried for a bitrate.
 */
package app.player.speed

interface SpeedEstimator {

    fun getBitrateEstimate(): Int

    fun init()

}
