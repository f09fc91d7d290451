/*
 * Keeps permissionOnUse in step with availability events from the system camera service. register
 * builds a callback that tracks which camera ids are currently unavailable, then registers it so
 * that events arrive on the main thread. Each method first consults PatchProxy and returns early
 * when the call is marked supported.
 */
package app.permission.monitor2

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 监听摄像头使用权限的变化
 */
class CameraPermissionMonitor : BasePermissionMonitor(){

    private var cameraManager: CameraManager? = null
    private var availabilityCallback: CameraManager.AvailabilityCallback? = null

    override fun register(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 28715).isSupported) {
            return
        }
        try {
            // Available and unavailable events are tracked per camera, so with several cameras
            // the flag stays set while any camera is unavailable.
            availabilityCallback = object : CameraManager.AvailabilityCallback() {
                // Touched only from the callbacks, which run on the main looper. For example, with
                // ids 0 and 1 unavailable, making 0 available leaves {1} and the flag true.
                private val unavailableCameraIds = HashSet<String>()

                override fun onCameraAvailable(cameraId: String) {
                    if (PatchProxy.proxy(arrayOf<Any>(cameraId), this, changeQuickRedirect, false, 28714).isSupported) {
                        return
                    }
                    unavailableCameraIds.remove(cameraId)
                    permissionOnUse = unavailableCameraIds.isNotEmpty()
                    Log.e(tag, "camera registerSystemCallBack onCameraAvailable cameraId = $cameraId, isPermissionOnUse = $permissionOnUse")
                    super.onCameraAvailable(cameraId)
                }

                override fun onCameraUnavailable(cameraId: String) {
                    if (PatchProxy.proxy(arrayOf<Any>(cameraId), this, changeQuickRedirect, false, 28713)
                            .isSupported
                    ) {
                        return
                    }
                    unavailableCameraIds.add(cameraId)
                    // Set directly rather than read from the set, since the id just added makes it
                    // non-empty.
                    permissionOnUse = true
                    Log.e(tag, "camera registerSystemCallBack onCameraUnavailable cameraId = $cameraId, isPermissionOnUse = $permissionOnUse")
                    super.onCameraUnavailable(cameraId)
                }
            }
            // A null service makes register return with no callback registered and the flag
            // unchanged; a service of another type throws and is caught below.
            cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
            if (cameraManager == null) {
                return
            }
            // The main-looper Handler delivers every event on the main thread, whichever thread
            // called register.
            cameraManager!!.registerAvailabilityCallback(availabilityCallback!!, Handler(Looper.getMainLooper()))
        } catch (e: Exception) {
            // Any setup failure leaves the flag false and is only logged.
            permissionOnUse = false
            val str = "camera registerSystemCallBack onCameraUnavailable cameraId Exception = $e"
            Log.e(tag, str)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null

    }


}
