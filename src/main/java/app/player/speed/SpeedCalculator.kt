/*
 * Provides one process-wide bandwidth estimate, backed by an estimator chosen from the player
 * type. The estimator is built lazily on first use and initialized only once by init(). Until
 * init() has run, getBitrateEstimate() returns -1 without touching the estimator.
 */
package app.player.speed

import app.player.flow.PlayerController2
import app.video.bandwidth.BitrateEstimatorImpl
import app.video.bandwidth.TTVideoBitrateEstimator
import com.bytedance.common.utility.Logger
import java.util.concurrent.atomic.AtomicBoolean

object SpeedCalculator : SpeedEstimator {

    private const val DEBUG_TAG = "VideoPlayFlow-Speed"

    private val initialized = AtomicBoolean(false)

    /**
     * Built on first access from the player type at that moment: type 0 gives
     * TTVideoBitrateEstimator and type 1 gives BitrateEstimatorImpl. Any other type throws, and
     * the lazy value retries on its next access.
     */
    private val estimatorLazy = lazy {
        with(PlayerTypeCreator) {
            create(PlayerController2.playerType)
        }
    }

    override fun getBitrateEstimate(): Int {
        if (!initialized.get()) {
            Logger.d(DEBUG_TAG, "SpeedCalculator has not init")
            return -1
        }
        val bps = getEstimator().getBitrateEstimate()
        Logger.d(DEBUG_TAG, "current bps is ${bps}")
        return bps
    }

    override fun init() {
        // compareAndSet ensures only the first caller initializes the estimator, even across
        // threads.
        if (initialized.compareAndSet(false, true)) {
            getEstimator().init()
        }
    }


    @Suppress("MemberVisibilityCanBePrivate")
    fun getEstimator(): SpeedEstimator {
        return estimatorLazy.value
    }

    private object PlayerTypeCreator {

        fun create(playerType: Int): SpeedEstimator {
            return when (playerType) {
                0 -> TTVideoBitrateEstimator()
                1 -> BitrateEstimatorImpl()
                else -> throw UnsupportedOperationException("unknown player type ${playerType} !!")
            }
        }

    }

}
