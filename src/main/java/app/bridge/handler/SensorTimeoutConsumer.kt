/*
 * Timer callback for ShakeDetectorModule. It stops accelerometer listening and, if no shake was
 * detected, finishes with code 0.
 */
package app.bridge.handler

import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class SensorTimeoutConsumer<T : Any>(private val owner: ShakeDetectorModule) : Consumer<T> {

    override fun accept(timeout: T?) {
        owner.sensorManager?.unregisterListener(owner)
        if (!owner.triggered) {
            val timeoutwProbablyShake = LiveUtils.jsonOf("code", 0)
            owner.finishWithResult(timeoutwProbablyShake)
        }
    }
}
