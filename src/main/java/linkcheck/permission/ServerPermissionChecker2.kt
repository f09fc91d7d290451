/*
 * Treats the link-type update call as a server permission check, as one stage in a chain of
 * LinkRequester objects. request records the caller's callback, then runs the optional upstream
 * stage with this object as its callback, or starts the check at once when there is none; upstream
 * success leads into the same check and upstream failure passes straight through. The call runs on
 * an IO thread and reports on the main thread. A failed ApiException is routed by error code to a
 * dialog, verification flow, re-check or toast, and apart from code 30010 with
 * LIVE_INTERACT_USER_VERIFY_CALLBACK on, a failure is reported to the caller as a
 * PermissionException.
 */
package linkcheck.permission

import android.os.Bundle

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.renberex.plantform.api.LinkCameraApi
import com.bytedance.android.live.room.ILiveSDKService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.model.interact.UpdateLinkTypeApplyResponse
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.live.ktv.linkutil.KtvLinkHelper
import app.live.ui2.CommonDialog
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.logging.LogUtils
import app.common.util.ActivityUtils
import app.common.util.ErrorToaster
import app.common.util.rx.AutoDisposeHelper
import app.auth.AuthorizeSource
import live.base.robust.JsonUtils
import live.util.WeakProxies
import androidx.lifecycle.LifecycleOwner
import live.link.request.LinkCallback
import live.link.request.LinkRequester
import app.link.event.LinkPermissionChecker
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import app.network.api.NetworkManager
import app.loading.ApiException
import app.live.model.certification.CertificationInfo
import com.bytedance.android.live.network.response.ApiResponse
import app.livehost.verify.RealNameCallback
import app.core.ServiceManager

/**
 * Acts on both sides of the chain: as a LinkRequester it is asked by the next stage, and as a
 * LinkCallback it receives its upstream stage's result.
 */
class ServerPermissionChecker2(upstream: LinkRequester<Any>?) : LinkRequester<Any>,
    LinkCallback<Any> {
    /**
     * Each method first hands its arguments to PatchProxy with this field; when the result reports
     * isSupported, the method returns at once and skips its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * True from the start of a server call until its success or error handler runs; while set,
     * checkServerPermission returns without doing anything.
     */
    private var requesting = false
    private val upstream: LinkRequester<Any>?
    private lateinit var consumer: LinkCallback<Any>
    /**
     * Holds the real-name callback created for the latest 30010 error, so this checker keeps a
     * reference to it after showRealNameVerify returns.
     */
    private var realNameCallback: RealNameCallback? = null
    /**
     * An upstream failure skips the server check and is passed to the caller unchanged; consumer
     * must already be set by request.
     */
    override fun onError(exception: PermissionException) {
        if (PatchProxy.proxy(
                arrayOf<Any>(exception),
                this,
                changeQuickRedirect,
                false,
                20142
            )
                .isSupported
        ) {
            return
        }
        consumer.onError(exception)
    }

    override fun onSuccess(params: SytaToRequest, data: Any?) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(params, data),
            this,
            changeQuickRedirect,
            false,
            20154
        ) as PatchProxyResult
        if (proxy.isSupported) {
            return
        }
        ServiceManager.getService(IBroadcastService::class.java).init()
        checkServerPermission(params, data)
    }

    init {
        this.upstream = upstream
    }

    override fun request(params: SytaToRequest, consumer: LinkCallback<Any>) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(params, consumer),
            this,
            changeQuickRedirect,
            false,
            20147
        ) as PatchProxyResult
        if (proxy.isSupported) {
            return
        }
        // Must be stored before anything else runs, since both callback paths report through it; a
        // later request replaces it, so results go to the most recent caller.
        this.consumer = consumer
        // With an upstream stage, the check waits for its onSuccess; without one, the same init
        // and check run now with an empty string as data.
        if (upstream != null) {
            upstream.request(params, this)
        } else {
            ServiceManager.getService(IBroadcastService::class.java).init()
            checkServerPermission(params, "")
        }
    }

    fun checkServerPermission(params: SytaToRequest, data: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(params, data),
                this,
                changeQuickRedirect,
                false,
                20150
            )
                .isSupported
        ) {
            return
        }
        // A call made while a check is in flight returns with no callback; the running check
        // reports to whatever consumer is set when it finishes.
        if (requesting) {
            return
        }
        requesting = true
            // Room id, delay and link mode go to the update API on the IO scheduler with results
            // on the main thread; bind gets the context as a LifecycleOwner, or null when it is
            // not one.
            NetworkManager.getInstance().getService(LinkCameraApi::class.java)
                .updateLinkTypeApply(
                    params.room.id,
                    params.delayMillis,
                    params.mode,
                    false
                ).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                )
            .`as`(AutoDisposeHelper.bind<ApiResponse<UpdateLinkTypeApplyResponse>>(params.context as? LifecycleOwner))
            .subscribe(
                Consumer<ApiResponse<UpdateLinkTypeApplyResponse>?> { response ->
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(response), this, changeQuickRedirect, false, 20135
                        ).isSupported
                    ) {
                        return@Consumer
                    }
                    // Cleared before anything else in the handler, so the next check can start.
                    requesting = false
                    LogUtils.info("garvinia_link", "checkServerPermission success")
                    when (KtvLinkHelper.getCurrentScene()) {
                        13 -> {
                            // Only scene 13 with this setting on copies data from the response;
                            // other scenes leave extra and remark untouched.
                            if (LiveSettingKeys.VIDEO_KTV_UPDATE_RTC_PARAM_WHEN_SWITCH_CAMERA.value) {
                                // A null response or data sets extra and remark to null rather
                                // than leaving old values.
                                params.extra = response?.data?.rtcExtInfo
                                params.remark = response?.data?.liveCoreExtInfo
                            }
                        }
                    }
                    // Success reaches the caller with an empty string as data; the response itself
                    // is not passed on.
                    consumer.onSuccess(params, "")
                }
            ) { e: Throwable ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(e), this, changeQuickRedirect, false, 20136
                    ).isSupported
                ) {
                    return@subscribe
                }
                // Cleared before the prompts run, so a re-check they trigger, such as after VCD
                // authorization for 31009, is not blocked.
                requesting = false
                LogUtils.info("garvinia_link", "checkServerPermission failure")
                if (e is ApiException) {
                    handleApiException(e, params)
                }
                // With LIVE_INTERACT_USER_VERIFY_CALLBACK on, code 30010 is left to the real-name
                // flow started above and no error is reported; code 31011, for example, still gets
                // the ban dialog and then a ServerPermission PermissionException.
                if (!LiveSettingKeys.LIVE_INTERACT_USER_VERIFY_CALLBACK.value || e !is ApiException || e.errorCode != 30010) {
                    consumer.onError(
                        PermissionException(
                            params.mode,
                            params.operateType,
                            PermissionException.ExceptionType.ServerPermission,
                            "check server permission failed.",
                            e
                        )
                    )
                }
            }
    }

    // Some server error codes need a dedicated prompt instead of a plain error toast.
    private fun handleApiException(
        exception: ApiException,
        params: SytaToRequest
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(exception, params),
            this,
            changeQuickRedirect,
            false,
            20152
        ) as PatchProxyResult
        if (proxy.isSupported) {
            return
        }
        // Code 31002 gets the same toast as any unlisted code; the other listed codes each open
        // their own prompt or flow.
        when (exception.errorCode) {
            20048 -> showUnderageDialog(params)
            20089 -> showBindPhoneDialog(params)
            30010 -> showRealNameVerify(params, exception)
            31002 -> showError(params, exception)
            31009 -> ensureVcdAuthorized(params)
            31011 -> showBanRecord(params)
            else -> showError(params, exception)
        }
    }

    private fun showUnderageDialog(params: SytaToRequest) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(params),
            this,
            changeQuickRedirect,
            false,
            20151
        ) as PatchProxyResult
        if (proxy.isSupported) {
            return
        }
        // Logged before the dialog is built, with verify_type underage; the bind-phone path logs
        // no such event.
        val map = hashMapOf("verify_type" to "underage")
        EventTracker.getInstance()
            .sendLog("livesdk_guest_connection_verify_popup_show", map, Room::class.java, EventParams::class.java)
        val context = params.context
        val builder = CommonDialog.Builder(context, 0)
        builder.params.cancelable = true
        builder.setTitle(R.string.garvinia_interact_underage_dialog_title)
            .setButton(0, R.string.garvinia_know) { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    private fun showBindPhoneDialog(params: SytaToRequest) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(params),
            this,
            changeQuickRedirect,
            false,
            20143
        ) as PatchProxyResult
        if (proxy.isSupported) {
            return
        }
        // The phone-binding check runs against the activity found from the request context, with
        // guest_connection as its source.
        LinkPermissionChecker.checkPermission(
            ActivityUtils.getActivity(params.context),
            "guest_connection",
            VerifyCallback(this, params)
        )
    }

    private fun showRealNameVerify(
        params: SytaToRequest,
        exception: ApiException
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(params, exception),
            this,
            changeQuickRedirect,
            false,
            20148
        ) as PatchProxyResult
        if (proxy.isSupported) {
            return
        }
        val map = hashMapOf("verify_type" to "realname")
        EventTracker.getInstance()
            .sendLog("livesdk_guest_connection_verify_popup_show", map, Room::class.java, EventParams::class.java)
        // extra is parsed only when it is a String; a parse exception is logged with the raw text
        // and the conflict info becomes null.
        val conflictInfo: CertificationInfo? = try {
            JsonUtils.getGson().fromJson(exception.extra as? String, CertificationInfo::class.java)
        } catch (e: Exception) {
            LogUtils.errorThrowable("ServerCameraChecker", e)
            LogUtils.debug("ServerCameraChecker", exception.extra as? String)
            null
        }
        val activity = ActivityUtils.getActivity(params.context)
        val bundle = Bundle()
        // Checked in order, so scene 13 wins over sequence 16: scene 13 with sequence 16 gives
        // video_ktv, another scene with 16 gives video_chatroom, anything else gives
        // guest_connection.
        val enterFrom = when {
            KtvLinkHelper.getCurrentScene() == 13 -> "video_ktv"
            params.sequence == 16 -> "video_chatroom"
            else -> "guest_connection"
        }
        bundle.putString("enter_from", enterFrom)
        // Each 30010 error replaces the previous callback; the service receives it wrapped by
        // WeakProxies.weakProxy while the field keeps it referenced.
        realNameCallback = RealNameCallback2(this, params, exception)
        ServiceManager.getService(ILiveSDKService::class.java)
            .handleRealNameConflict(activity, 111, conflictInfo, bundle, WeakProxies.weakProxy(realNameCallback))
    }

    private fun ensureVcdAuthorized(params: SytaToRequest) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(params),
            this,
            changeQuickRedirect,
            false,
            20149
        ) as PatchProxyResult
        if (proxy.isSupported) {
            return
        }
        // Without a FragmentActivity for the context nothing happens; otherwise false
        // authorization results are dropped and each true one runs the server check again with an
        // empty string.
        ActivityUtils.getFragmentActivity(params.context)?.let {
            ServiceManager.getService(IUserService::class.java)
                .ensureVcdAuthorized(it, AuthorizeSource.LINK_IN_ROOM)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { authorized -> authorized }
                .`as`(AutoDisposeHelper.bind(ActivityUtils.getFragmentActivity(params.context)))
                .subscribe { checkServerPermission(params, "") }
        }
    }

    private fun showBanRecord(params: SytaToRequest) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(params),
            this,
            changeQuickRedirect,
            false,
            20144
        ) as PatchProxyResult
        if (proxy.isSupported) {
            return
        }
            // The latest ban record is fetched on the IO thread with argument 13; a result shows
            // the ban dialog through BanTipConsumer, and any error is ignored by EmptyConsumer.
            NetworkManager.getInstance().getService(LinkApi::class.java)
                .getLatestBanRecord(13).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(params.context as? LifecycleOwner))
            .subscribe(BanTipConsumer(params), EmptyConsumer)
    }

    private fun showError(
        params: SytaToRequest,
        e: Throwable
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(params, e),
            this,
            changeQuickRedirect,
            false,
            20145
        ) as PatchProxyResult
        if (proxy.isSupported) {
            return
        }
        ErrorToaster.showError(params.context, e)
    }
}
