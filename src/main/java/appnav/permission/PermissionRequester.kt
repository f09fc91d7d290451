package appnav.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks the user for runtime permissions and tells a callback whether all of them were granted.
 * Permissions already held answer at once; otherwise a headless fragment of the activity asks and
 * hears the answer (a plain, non-FragmentActivity activity is only asked: its result goes to the
 * activity itself).
 */
object PermissionRequester {

    interface PermissionResultCallback {
        fun onPermissionGranted()

        fun onPermissionDenied()
    }

    private const val FRAGMENT_TAG = "appnav.permission.request"

    @JvmStatic
    fun requestSinglePermission(
        activity: Activity?,
        requestCode: Int,
        permissions: Array<String>,
        callback: PermissionResultCallback?
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback?.onPermissionGranted()
            return
        }
        if (activity is FragmentActivity) {
            val fragment = RequestFragment()
            fragment.arguments = Bundle().apply {
                putStringArray(RequestFragment.ARG_PERMISSIONS, missing.toTypedArray())
                putInt(RequestFragment.ARG_CODE, requestCode)
            }
            fragment.callback = callback
            activity.supportFragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss()
        } else {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        }
    }

    /** Asks once it is added, reports the answer and removes itself. */
    class RequestFragment : Fragment() {
        var callback: PermissionResultCallback? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val permissions = arguments?.getStringArray(ARG_PERMISSIONS)
            if (savedInstanceState == null && permissions != null) {
                @Suppress("DEPRECATION")
                requestPermissions(permissions, arguments?.getInt(ARG_CODE) ?: 0)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (granted) callback?.onPermissionGranted() else callback?.onPermissionDenied()
            callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            const val ARG_PERMISSIONS = "permissions"
            const val ARG_CODE = "request_code"
        }
    }
}
