/*
 * Measures frame rate for one named scene over a timed window. recordDuration starts the
 * FpsMonitor when no window is running and FpsSceneFilter enables the type, then posts stop() to
 * the main handler after the given delay. While the window runs, each sample from the monitor goes
 * to the DropFrameRecorder, and drop reports go through FpsDropForwarder. stop() writes the
 * window's duration and the time since launch into the recorder, then stops the monitor.
 */
package app.fps.drop

import android.os.SystemClock
import app.common.util.MainThreadUtils
import app.monitor.util.LaunchTimer
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject
import perf.apm.core.render.fps.FpsMonitor

/**
 * type names the scene for the monitor, the recorder and the filter; debug only turns on logging.
 */
class RealFpsMonitor constructor(

  var type: String,

  var debug: Boolean): FrameTracer {

  /**
   * Uptime in milliseconds when the window opened, reset to 0 by stop().
   */
  var startTime = 0L

  var stopTime = 0L

  var frameMonitor: FpsMonitor? = null

  var reporter: DropFrameRecorder? = null

  /**
   * Lets only one window run at a time; stop() does nothing while this is false.
   */
  var started = false

  init {
    this.frameMonitor = FpsMonitor(type, false)
    this.reporter = DropFrameRecorder(type)
    // The callbacks are attached only when PatchProxy does not take over the call.
    if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136797).isSupported) {
      this.frameMonitor?.sampleCallback = object : FpsMonitor.SampleCallback {
        /**
         * 帧率采样结果回调
         * @param fps the sampled frame rate
         */
        override fun onSample(fps: Double) {
          if (PatchProxy.proxy(arrayOf(fps), this, changeQuickRedirect, false, 136792).isSupported) {
            return
          }
          if (debug) {
            Logger.i("FpsMonitor", "$type fps sample $fps")
          }
          // The reporter reports a window only once it holds a sample.
          reporter?.onSample(fps)
        }
      }

      this.frameMonitor?.reportCallback = FpsDropForwarder(this)
    }

    if (debug) {
      Logger.i("FpsMonitor",
        StringBuilder("RealFpsMonitor init type:")
          .append(type)
          .append(" isSimulateOpen:")
          .append(false)
          .append(" isSlardarSampleHit:")
          .append(FpsSceneFilter.isTypeEnabled(type))
          .toString())
    }
  }

  /**
   * For example, a start at uptime 10000 and a stop at 12500 record a duration of 2500.
   */
  override fun stop() {
    if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136804).isSupported) {
      if (!started) {
        return
      }
      started = false
      stopTime = SystemClock.uptimeMillis()
      reporter?.duration = stopTime - startTime
      // Reports the time elapsed since app launch at stop; the launch time is wall-clock time, so
      // it is taken from the wall clock, not from the uptime of stopTime.
      reporter?.appTime = System.currentTimeMillis() - LaunchTimer.getStartTime()
      frameMonitor?.stop()
      if (debug) {
        Logger.i("FpsMonitor", "$type onStop")
      }
      if (startTime in 1..stopTime) {
        // a valid measured range needs no further action here
      }
      startTime = 0L
      stopTime = 0L
    }
  }


  /**
   * Every call posts a stop, even if no window starts, so the first stop to run ends the window
   * and later ones return early.
   */
  override fun recordDuration(delayMs: Long) {
    if (PatchProxy.proxy(arrayOf(delayMs), this, changeQuickRedirect, false, 136800).isSupported) {
      return
    }
    if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136803).isSupported
      && !started && FpsSceneFilter.isTypeEnabled(type)) {
      started = true
      startTime = SystemClock.uptimeMillis()
      frameMonitor?.start()
      if (debug) {
        Logger.i("FpsMonitor", "$type onStart")
      }
    }

    // The stop is posted to the main thread's handler and runs after delayMs milliseconds.
    MainThreadUtils.getMainHandler().postDelayed(object : Runnable {
      override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136795).isSupported) {
          return
        }
        stop()
      }
    }, delayMs)
  }

  override fun addParam(key: String, value: Any?): FrameTracer {
    val proxy = PatchProxy.proxy(arrayOf(key, value), this, changeQuickRedirect, false, 136798)
    if (proxy.isSupported) {
      return proxy.result as FrameTracer
    }
    // The key and value are stored on the recorder, and returning this lets calls be chained.
    reporter?.addVirtualProperty(key,value)
     return this
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
