/*
 * Lazily builds a single shared DefaultBandwidthMeter from the application context.
 */
package app.video.bandwidth

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.ss.android.ugc.aweme.app.AwemeApplication

object BandwidthMeterHolder {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one meter.
     */
    private val bandwidthMeter = lazy {
        DefaultBandwidthMeter.Builder(AwemeApplication.getApplication())
            .setSlidingWindowMaxWeight(2000)
            .setInitialBitrateEstimate(-1)
            .build()
    }

    fun get() = bandwidthMeter.value
}
