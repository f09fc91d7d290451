/*
 * Fetches a single device location through a lazily created BDLocationClient and caches it for the
 * life of the process. The cached value is exposed as coordinate strings, as a NearbyLocation, and
 * through locationLiveData. ensureLocationPermission is the entry point. Without permission it
 * asks for it, and PermissionCallback calls requestSingleLocation once the permission is granted.
 * requestSingleLocation runs the client call on a background task, then notifies NearbyFeedApi and
 * posts the result to the LiveData on the UI thread.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.bytedance.bdlocation.BDLocation
import com.bytedance.bdlocation.client.BDLocationClient
import com.bytedance.common.utility.Logger
import app.webview.NearbyLocation
import app.thread2.doAsync
import app.thread2.runOnUiThreadIfAlive
import app.nearby.feed.NearbyFeedApi
import appnav.permission.PermissionRequester

object LocationHelper {
    /**
     * The client is only built on the first read of client, which happens inside a location
     * request.
     */
    private val clientLazy = lazy { BDLocationClient("aweme_iot") }

    val locationLiveData = MutableLiveData<NearbyLocation>()

    const val TAG = "BDLocationHelper"

    private var location: BDLocation? = null

    /**
     * Both strings are empty until a location has been cached.
     */
    val latLng: Pair<String, String>
        get() {
            location?.let { l ->
                return Pair(l.latitude.toString(), l.longitude.toString())
            }
            return Pair("", "")
        }

    val locationInfo: NearbyLocation?
        get() {
            location?.let { l ->
                return NearbyLocation().apply {
                    localId = l.localID
                    city = l.city
                }
            }
            return null
        }

    private val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    fun hasLocationPermission(context: Context): Boolean {
        // Below API 23, permissions are granted at install time, so this returns true. Only fine
        // location is checked here, although both permissions are requested.
        if (Build.VERSION.SDK_INT >= 23) {
            val permissionCheck = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            return permissionCheck == PackageManager.PERMISSION_GRANTED
        } else {
            return true
        }
    }

    fun requestSingleLocation() {
        Logger.d(TAG, "requestSingleLocation")
        // Once a location is cached, later calls do nothing, so the value is never refreshed and
        // the LiveData is not posted again.
        if (location == null) {
            Logger.d(TAG, "requestSingleLocation with sdk")
            // The first lambda handles any exception thrown by the task and only logs its message.
            doAsync({ _, e ->
                Logger.d(TAG, "requestSingleLocation exception ${e.message}")
            }) {
                val startTs = System.currentTimeMillis()
                location =
                    client.setLocationMode(2)
                        .setLocateAccuracy(0)
                        .setLocationTimeOut(30000)
                        .setMaxCacheTime(600000)
                        .location
                Logger.d(
                    TAG,
                    "requestSingleLocation finish " +
                            "cost ${System.currentTimeMillis() - startTs}, " +
                            "la = ${location?.latitude}, lo = ${location?.longitude}"
                )
                NearbyFeedApi.notifyLocationReq();
                // The LiveData value is set on the UI thread, as MutableLiveData.setValue
                // requires. It receives null if the client returned no location.
                runOnUiThreadIfAlive {
                    locationLiveData.value = locationInfo
                }
            }
        }
    }

    fun ensureLocationPermission(activity: Activity?): Boolean {
        // A null activity returns false without requesting permission or location.
        if (activity == null) return false
        if (!hasLocationPermission(activity)) {
            Logger.i(TAG, "no location permission")
            PermissionRequester.requestSinglePermission(
                activity, 1,
                LOCATION_PERMISSIONS, PermissionCallback(activity)
            )
            // Returning false means no location was requested yet. Any request happens later
            // through PermissionCallback.onPermissionGranted.
            return false
        } else {
            // have location permission, request location
            requestSingleLocation()
            return true
        }
    }

    private val client: BDLocationClient
        get() = clientLazy.value

}
