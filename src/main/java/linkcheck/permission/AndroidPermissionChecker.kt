/*
 * Acts as one link of a request chain. request stores the downstream consumer and runs
 * inputChecker with this checker as its callback. An error from inputChecker goes to the consumer
 * unchanged. A success starts a system permission request for audio, for camera in video mode, and
 * for storage when a setting allows it. AndroidPermissionCallback and
 * AndroidPermissionSettingsCallback report the outcome to the same consumer through consumerOf.
 */
package linkcheck.permission

import android.Manifest
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.permission.util.PermissionRequester
import app.common.util.ActivityUtils
import live.link.request.LinkCallback
import live.link.request.LinkRequester
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import live.sytato.request.RequestParams
import live.util2.LiveUtils

class AndroidPermissionChecker(private val inputChecker: LinkRequester<RequestParams>) :
    LinkRequester<RequestParams>, LinkCallback<RequestParams> {
    /**
     * lateinit and set only in request, so any callback that runs before request throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var consumer: LinkCallback<RequestParams>

    override fun onError(exception: PermissionException) {
        consumer.onError(exception)
    }

    /**
     * The RequestParams from inputChecker is dropped here; only the SytaToRequest reaches the
     * system check.
     */
    override fun onSuccess(params: SytaToRequest, param: RequestParams?) {
        checkPermissionsImpl(params)
    }

    private fun checkPermissionsImpl(params: SytaToRequest) {
        // With no Activity for the context, the method returns without calling the consumer, so
        // the chain gets no result.
        val activity = ActivityUtils.getActivity(params.context) ?: return
        val builder = PermissionRequester.with(activity)
        // The requester runs DeviceRecreateRunnable as its postAction.
        builder.postAction = DeviceRecreateRunnable(this, activity, params)
        val callback = AndroidPermissionCallback(this, activity, params)
        val settingsCallback = AndroidPermissionSettingsCallback(
            this, activity,
            params
        )
        // Mode 1 counts as video and adds the camera permission.
        val isVideo = params.mode == 1
        builder.request(
            callback,
            settingsCallback, *getPermissions(isVideo)
        )
    }

    /**
     * Example: mode 1 with the storage setting on gives [RECORD_AUDIO, CAMERA,
     * WRITE_EXTERNAL_STORAGE]. Any other mode with the setting off gives [RECORD_AUDIO].
     */
    private fun getPermissions(isVideo: Boolean): Array<String> {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        if (isVideo) {
            permissions.add(Manifest.permission.CAMERA)
        }
        val enable = LiveUtils.getSettingValue(
            LiveConfigSettingKeys.INTERACT_STORAGE_CONTROL_ENABLE,
            "LiveConfigSettingKeys.IN…CT_STORAGE_CONTROL_ENABLE",
            "LiveConfigSettingKeys.IN…RAGE_CONTROL_ENABLE.value"
        )
        if (enable) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions.toTypedArray<String>()
    }

    /**
     * The consumer is stored before inputChecker runs, so it is already set if inputChecker calls
     * back at once.
     */
    override fun request(params: SytaToRequest, consumer: LinkCallback<RequestParams>) {
        this.consumer = consumer
        inputChecker.request(params, this)
    }

    companion object {
        /**
         * Gives the callback classes the private consumer; it throws if request has not yet run.
         */
        @JvmStatic
        fun consumerOf(checker: AndroidPermissionChecker): LinkCallback<RequestParams> = checker.consumer
    }
}
