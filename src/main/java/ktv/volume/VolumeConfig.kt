/*
 * Describes the volume applied at start: a fixed level, one ramp between two levels, or a rise to
 * peek followed by a second ramp.
 */
package ktv.volume

internal sealed class VolumeConfig {

    data class VolumeGradientConfig(
        val from: Float,
        val to: Float,
        val durationMs: Long
    ) : VolumeConfig()

    data class VolumeFadeInOutConfig(
        val from: Float,
        val duration1Ms: Long,
        val peek: Float,
        val duration2Ms: Long,
        val to: Float,
    ) : VolumeConfig()

    data class VolumeNormalConfig(
        val volume: Float = 0.0F,
    ) : VolumeConfig()
}
