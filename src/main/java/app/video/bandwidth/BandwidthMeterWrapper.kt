/*
 * Exposes the holder's shared meter as a singleton BandwidthMeter, forwarding listener
 * registration, the transfer listener and the bitrate estimate straight to it, so every caller
 * reads the same estimate.
 */
package app.video.bandwidth

import android.os.Handler
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * Exo网速计算
 */
object BandwidthMeterWrapper : BandwidthMeter {

    private val delegate : DefaultBandwidthMeter

    init {
        // Fetched once when the object is first touched, which also builds the holder's meter if
        // it does not exist yet.
        delegate = BandwidthMeterHolder.get()
    }

    override fun getTransferListener(): TransferListener? {
        return delegate.transferListener
    }

    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) {
        delegate.addEventListener(eventHandler, eventListener)
    }

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {
        delegate.removeEventListener(eventListener)
    }

    override fun getBitrateEstimate(): Long {
        return delegate.bitrateEstimate
    }
}
