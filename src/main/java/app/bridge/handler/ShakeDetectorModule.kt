/*
 * Reports a shake from the accelerometer to the bridge caller. handle takes a positive time in
 * milliseconds, registers this object as an accelerometer listener and starts a main-thread timer
 * handled by SensorTimeoutConsumer. onSensorChanged finishes with {"code": 1} the first time any
 * axis exceeds 25, then unregisters. The triggered flag is reset on each call and keeps later
 * readings from finishing that call again.
 */
package app.bridge.handler

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class ShakeDetectorModule : BaseHybridHandler<Any, Any>(), SensorEventListener {
    var sensorManager: SensorManager? = null
    var triggered = false
    private var timeoutDisposable: Disposable? = null

    public override fun handle(data: Any?, context: BridgeContext) {
        val json = data as JSONObject
        val timeout = json.optLong("time", 0L)

        // A missing, zero or negative time fails the call before any sensor is touched.
        if (timeout <= 0L) {
            finishWithFailure()
            return
        }

        // 初始化传感器
        if (sensorManager == null) {
            sensorManager = context.context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        }
        triggered = false

        // 注册监听 (确保传感器不为空)
        sensorManager?.unregisterListener(this)
        // Unregistering first keeps repeated calls from stacking listeners, and a device without
        // an accelerometer gets no listener at all.
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { accelerometer ->
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        }

        // 设置超时
        timeoutDisposable?.dispose()
        // The previous timer is disposed just above, so only the latest call's timeout stays
        // pending.
        timeoutDisposable = Observable.timer(timeout, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SensorTimeoutConsumer(this))
    }

    override fun onDestroy() {
        sensorManager?.unregisterListener(this)
        if (timeoutDisposable?.isDisposed == false) {
            timeoutDisposable?.dispose()
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // 防空处理
        if (event?.sensor?.type != Sensor.TYPE_ACCELEROMETER) return
        val values = event.values ?: return

        // For example, values (3, 30, 9) finish the call at the second axis, and triggered then
        // skips the third axis and any later events.
        for (i in values.indices) {
            // a shake is reported once when any axis exceeds the threshold
            if (abs(values[i]) > 25 && !triggered) {
                triggered = true
                val response = JSONObject()
                response.put("code", 1)
                finishWithResult(response)
                sensorManager?.unregisterListener(this)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // do nothing
    }
}
