package app.permission.base

import app.permission.data.CheckData
import app.permission.data.PermissionViewModel
import app.permission.monitor.InterceptorRegistry
import app.permission.monitor2.CameraPermissionMonitor
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A round that intercepts on the periodic check's worker thread ends, so the next round can run.
 */
@RunWith(RobolectricTestRunner::class)
class BasePermissionMonitorTest {
    @Test
    fun interceptingRoundReturnsOnWorkerThread() {
        InterceptorRegistry.interceptors.filterIsInstance<CameraPermissionMonitor>().forEach { it.permissionOnUse = true }
        val interceptor = VoiceKtvRoomInterceptor().apply {
            viewModel = PermissionViewModel().apply { broadcastEndCell.value = CheckData(true) }
        }

        val round = Thread { interceptor.intercept(null) }.apply { start(); join(5000) }

        assertFalse(round.isAlive)
    }
}
