package app.bridge.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jsbridge.permission.JsBridge
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The device's orientation for a page (MotionSensorModule, the page's "requestOrientationPermission"
 * call): [start] listens to the rotation-vector sensor and keeps the latest angles, [startTimer]
 * sends them to the page at a fixed interval, and [clear] stops both.
 */
object CastStateObserver : SensorEventListener {

    /** The event that carries the angles to the page. */
    const val EVENT_NAME = "H5_deviceOrientationChange"

    private var sensorManager: SensorManager? = null
    private var timer: Disposable? = null
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    /** alpha (around z), beta (around x), gamma (around y) in degrees; null until the sensor reports. */
    @Volatile
    private var latest: DoubleArray? = null

    /** Listens to the rotation-vector sensor, sampled every [intervalMs]; a device without one sends nothing. */
    fun start(context: Context?, intervalMs: Int) {
        sensorManager?.unregisterListener(this)
        val manager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        sensorManager = manager
        // The sampling period is given in microseconds.
        manager.registerListener(this, sensor, intervalMs * 1000)
    }

    /** Sends the latest angles to [bridge] every [intervalMs], on the main thread. */
    fun startTimer(bridge: JsBridge?, intervalMs: Long) {
        timer?.dispose()
        timer = null
        if (bridge == null) return
        val period = intervalMs.coerceAtLeast(1L)
        timer = Observable.interval(period, period, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val angles = latest ?: return@subscribe
                bridge.callJs(EVENT_NAME, JSONObject().apply {
                    put("alpha", angles[0])
                    put("beta", angles[1])
                    put("gamma", angles[2])
                })
            }
    }

    /** Stops the sensor and the timer and forgets the last angles. */
    fun clear() {
        timer?.dispose()
        timer = null
        sensorManager?.unregisterListener(this)
        sensorManager = null
        latest = null
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type != Sensor.TYPE_ROTATION_VECTOR) return
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        // getOrientation gives azimuth, pitch and roll in radians.
        latest = doubleArrayOf(
            Math.toDegrees(orientation[0].toDouble()),
            Math.toDegrees(orientation[1].toDouble()),
            Math.toDegrees(orientation[2].toDouble())
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
