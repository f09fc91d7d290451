/*
 * Holds a shared mutable list of monitors. It starts with one camera monitor and one audio
 * monitor, both created when the object is first initialized.
 */
package app.permission.monitor

import app.permission.monitor2.AudioPermissionMonitor
import app.permission.monitor2.BasePermissionMonitor
import app.permission.monitor2.CameraPermissionMonitor
import java.util.ArrayList

/**
 * 拦截器注册表
 * */
object InterceptorRegistry {
    @JvmField
    val interceptors: MutableList<BasePermissionMonitor> =
        ArrayList<BasePermissionMonitor>().apply {
            add(CameraPermissionMonitor())
            add(AudioPermissionMonitor())
        }

}
