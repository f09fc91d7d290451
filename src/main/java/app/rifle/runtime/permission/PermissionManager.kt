package app.rifle.runtime.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions for Rifle pages (WebDownloadManager: storage before a download).
 * Permissions already held answer at once; the rest are requested through a headless fragment of
 * the activity, which answers with the user's choice. An activity that can't host the fragment
 * answers with the permissions it lacks as denied.
 */
object PermissionManager {
    private const val TAG = "rifle_permission_request"

    @JvmStatic
    fun requestPermissions(activity: Activity, callback: PermissionCallback, vararg permissions: String) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onAllGranted()
            return
        }
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null || fragmentActivity.supportFragmentManager.isStateSaved) {
            callback.onDenied(missing.toTypedArray())
            return
        }
        val fragment = RequestFragment()
        fragment.callback = callback
        fragment.permissions = missing.toTypedArray()
        fragmentActivity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
    }

    /** Requests its permissions once added and removes itself with the answer. */
    class RequestFragment : Fragment() {
        var callback: PermissionCallback? = null
        var permissions: Array<String> = emptyArray()

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null || permissions.isEmpty()) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val denied = permissions.filterIndexed { i, _ ->
                grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED
            }
            val answer = callback
            callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (denied.isEmpty()) answer?.onAllGranted() else answer?.onDenied(denied.toTypedArray())
        }
    }
}
