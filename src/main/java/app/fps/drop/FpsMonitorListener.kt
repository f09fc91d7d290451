/*
 * Forwards each fps sample to the monitor's reporter and logs it under the FpsMonitor tag when
 * debug is set.
 */
package app.fps.drop

import perf.apm.core.render.fps.FpsMonitor
import com.bytedance.common.utility.Logger

internal class FpsMonitorListener(
    private val monitor: RealFpsMonitor
) : FpsMonitor.SampleCallback {

    override fun onSample(fps: Double) {
        if (monitor.debug) {
            Logger.i("FpsMonitor", "${monitor.type} fps $fps")
        }
        monitor.reporter?.fps = fps
    }
}
