/*
 * Acts as a chain link that checks link permission with the server after inputChecker succeeds. On
 * that success it initialises IBroadcastService, then calls LinkApi.checkPermissionV1 on an io
 * thread and observes the result on the main thread. A success sends the pay options and hint
 * downstream as RequestParams. An ApiException failure first starts a UI flow chosen by errorCode,
 * then reaches consumer.onError; the exception is 30010 while the verify-callback setting is on.
 * The checking flag allows one server call at a time.
 */
package linkcheck.permission

import android.os.Bundle
import android.util.Log
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.room.ILiveSDKService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import live.base.robust.JsonUtils
import app.loading.ApiException as ApiException2
import app.live.model.certification.CertificationInfo
import app.auth.AuthorizeSource
import app.logging.LogUtils
import app.common.util.ActivityUtils
import app.common.util.ErrorToaster
import app.common.util.rx.AutoDisposeHelper
import live.link.request.LinkCallback
import live.link.request.LinkRequester
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import live.sytato.request.RequestParams
import app.link.event.LinkPermissionChecker
import app.network.api.NetworkManager
import app.core.ServiceLocator
import app.interact.model.SytatoPayInfo
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ui2.CommonDialog
import androidx.lifecycle.LifecycleOwner
import live.util.WeakProxies
import live.util2.LiveUtils

/**
 * 后端权限检测
 */
class ServerPermissionChecker(private val inputChecker: LinkRequester<RequestParams>) :
    LinkRequester<RequestParams>, LinkCallback<RequestParams> {

    /**
     * Set by request() and used by every callback; calling onError or onSuccess before request()
     * throws because it is lateinit.
     */
    private lateinit var consumer: LinkCallback<RequestParams>

    /**
     * Set before the server call and cleared in both Rx handlers. A call made while it is true
     * returns at once, so no second result is produced.
     */
    private var checking = false

    private val TAG = "ServerPermissionChecker"

    /**
     * Keeps a reference to the latest RealNameCallback, because the SDK service receives that
     * callback only through WeakProxies.weakProxy.
     */
    private var realNameCallback: app.livehost.verify.RealNameCallback? = null

    override fun onError(exception: PermissionException) {
        consumer.onError(exception)
    }

    override fun onSuccess(params: SytaToRequest, param: RequestParams?) {
        // IBroadcastService is initialised on every success from inputChecker, even when a check
        // is already running and the call below returns at once.
        ServiceLocator.getService(IBroadcastService::class.java).init()
        checkServerPermission(params, param)
    }

    override fun request(params: SytaToRequest, consumer: LinkCallback<RequestParams>) {
        // Stored before inputChecker runs, so a synchronous callback finds it set.
        this.consumer = consumer
        inputChecker.request(params, this)
    }

    fun checkServerPermission(params: SytaToRequest, param: RequestParams?) {
        if (checking) {
            return
        }
        checking = true
        val disposable = NetworkManager.getInstance()
            .getService(LinkApi::class.java)
            .checkPermissionV1(params.room.id, params.room.ownerUserId, params.sequence, params.mode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The subscription is bound to the context's lifecycle when the context is a
        // LifecycleOwner.
        disposable.`as`(AutoDisposeHelper.bind(params.context as? LifecycleOwner))
            .subscribe(Consumer {
                // Cleared first, so the flag is reset even if the cast below throws.
                checking = false
                Log.i("linkCheck", "checkServerPermission success")
                // A non-SytatoPayInfo payload makes this cast throw.
                val payInfo = it.data as SytatoPayInfo
                // The payload's payOptions and sytaToPayHint become the RequestParams handed
                // downstream.
                consumer.onSuccess(params, RequestParams(payInfo.payOptions, payInfo.sytaToPayHint))
            }, Consumer {
                checking = false
                Log.i("linkCheck", "checkServerPermission failure")
                // Only ApiException failures start a UI flow; other throwables go straight to
                // consumer.onError.
                if (it is ApiException2) {
                    handleServerError(it, params)
                }
                // Example: errorCode 30010 with the setting true starts real-name verification,
                // and the consumer hears nothing from this handler. With the setting false, the
                // consumer also gets the error. Every other code reaches onError.
                if (LiveSettingKeys.LIVE_INTERACT_USER_VERIFY_CALLBACK.getValue() && it is ApiException2 && it.errorCode == 30010) {
                    return@Consumer
                }
                consumer
                    .onError(
                        PermissionException(
                            params.mode, params.operateType,
                            PermissionException.ExceptionType.ServerPermission,
                            "check server permission failed.", it
                        )
                    )
            })
    }

    private fun handleServerError(it: ApiException2, params: SytaToRequest) {
        // Codes 31002 and any unlisted code both end in an error toast through ErrorToaster.
        when (it.errorCode) {
            30010 -> // 实名认证
                handleUserVerify(it, params)
            31011 -> // 封禁记录
                checkBanRecord(params)
            20048 -> // 未成年
                checkUnderageError(params)
            31009 ->
                checkNewUserVerify(params)
            20089 ->
                checkBindPhone(params)
            31002 -> showError(params, it)
            else -> showError(params, it)
        }
    }

    private fun showError(params: SytaToRequest, e: Throwable) {
        ErrorToaster.showError(params.context, e)
    }

    /**
     * 实名认证
     */
    private fun handleUserVerify(e: ApiException2, params: SytaToRequest) {
        val map = hashMapOf("verify_type" to "realname")
        // Logs that the verify popup was shown, with verify_type "realname".
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_verify_popup_show",
            map, Room::class.java, EventParams::class.java
        )
        // A parse failure is logged and gives a null CertificationInfo; the SDK service is still
        // called, with that null.
        val certificationInfo = try {
            JsonUtils.getGson().fromJson(e.extra as? String, CertificationInfo::class.java)
        } catch (ex: Exception) {
            LogUtils.errorThrowable(TAG, ex)
            LogUtils.debug(TAG, e.extra as? String)
            null
        }
        val activity = ActivityUtils.getActivity(params.context)
        val bundle = Bundle().apply {
            putString(
                "enter_from",
                if (params.sequence == 16) {
                    when (ServiceLocator.getService(IInteractService::class.java).currentScene) {
                        12 -> "video_friend_room"
                        13 -> "video_ktv"
                        else -> "video_chatroom"
                    }
                } else "guest_connection"
            )
        }
        // Each call creates a new callback and replaces the previous one in the field.
        realNameCallback = RealNameCallback(this, params, e)
        ServiceLocator.getService(ILiveSDKService::class.java).handleRealNameConflict(
            activity, 111, certificationInfo, bundle,
            WeakProxies.weakProxy(realNameCallback)
        )
    }

    /**
     * 未成年
     */
    private fun checkUnderageError(params: SytaToRequest) {
        val map = hashMapOf("verify_type" to "underage")
        // Logs the same popup event as real-name verification, with verify_type "underage".
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_verify_popup_show",
            map, Room::class.java, EventParams::class.java
        )
        var activity = params.context
        // Builds a cancelable dialog from the raw context, with a title and one "know" button
        // handled by UnderageVerifyClickListener.
        CommonDialog.Builder(activity, 0).apply {
            this.params.cancelable = true
            setTitle(R.string.garvinia_interact_underage_dialog_title)
            setButton(
                0,
                R.string.garvinia_know, UnderageVerifyClickListener
            )
        }.create().show()
    }

    /**
     * 封禁记录
     */
    private fun checkBanRecord(params: SytaToRequest) {
        // A ban record that is fetched is shown by BanRecordConsumer. A failed fetch is dropped by
        // ErrorIgnoreConsumer, so the user sees no dialog; the consumer has already been given the
        // original error.
        val disposable = NetworkManager.getInstance()
            .getService(LinkApi::class.java)
            .getLatestBanRecord(13)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposable.`as`(AutoDisposeHelper.bind(params.context as? LifecycleOwner))
            .subscribe(BanRecordConsumer(params), ErrorIgnoreConsumer)
    }

    fun checkBindPhone(params: SytaToRequest) {
        // Passes the resolved Activity, the "guest_connection" source and a ConnectionCallback
        // built from this checker and params.
        LinkPermissionChecker.checkPermission(ActivityUtils.getActivity(params.context), "guest_connection", ConnectionCallback(this, params))
    }

    /**
     * VCD 授权
     */
    fun checkNewUserVerify(params: SytaToRequest) {
        val userService = ServiceLocator.getService(IUserService::class.java)
        // The !! throws NullPointerException when the context does not resolve to a
        // FragmentActivity.
        val activity = ActivityUtils.getFragmentActivity(params.context)!!
        // The result is observed on the main thread, filtered by BooleanValuePredicate and handed
        // to PreCheckConsumer, with the subscription bound to the FragmentActivity's lifecycle.
        userService.ensureVcdAuthorized(activity, AuthorizeSource.LINK_IN_ROOM)
            .observeOn(AndroidSchedulers.mainThread())
            .filter(BooleanValuePredicate)
            .`as`(AutoDisposeHelper.bind(ActivityUtils.getFragmentActivity(params.context)))
            .subscribe(PreCheckConsumer(this, params))
    }
}
