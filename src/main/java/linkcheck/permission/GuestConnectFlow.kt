/*
 * Runs a guest link request in two stages. request stores the downstream callback and passes the
 * params to inputChecker, with this object as its callback. A successful check then sends either
 * the apply or the reply network call, chosen by isReplyMode. The pending flag, which
 * ApplySuccessConsumer and ApplyErrorConsumer also clear, lets each instance run one network call
 * at a time. Network work runs on the io scheduler and results arrive on the main thread. Apply
 * failures that carry an ApiException are also shown to the user, through dialogs, toasts or
 * follow-up checks chosen by error code.
 */
package linkcheck.permission

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.common.util.ActivityUtils
import app.common.util.ErrorToaster
import app.common.util.rx.AutoDisposeHelper
import app.auth.AuthorizeSource
import app.core.ServiceLocator
import app.link.event.SytaToReporter
import app.link.event.LinkPermissionChecker
import app.loading.ApiException as ApiException2
import app.live.model.certification.CertificationInfo
import app.logging.LogUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.renberex.plantform.api.LinkCameraApi
import com.bytedance.android.live.room.ILiveSDKService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.model.interact.UpdateLinkTypeApplyResponse
import com.bytedance.android.livesdk.chatroom.model.interact.UpdateLinkTypeReplyResponse
import com.bytedance.android.livesdk.chatroom.model.interact.UpdateLinkTypeResponse
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import live.base.robust.JsonUtils
import live.link.request.LinkCallback
import live.link.request.LinkRequester
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.live.ui2.CommonDialog

// ☎ 连麦申请
class GuestConnectFlow(
    private val isReplyMode: Boolean,
    private val inputChecker: LinkRequester<Any>
) : LinkRequester<UpdateLinkTypeResponse>, LinkCallback<Any> {

    // 下游回调
    internal lateinit var consumer: LinkCallback<UpdateLinkTypeResponse>

    //执行中
    internal var pending: Boolean = false

    // 输入参数检测完成
    override fun onSuccess(params: SytaToRequest, data: Any?) {
        // Each method starts with a PatchProxy check like this one. When it reports the call as
        // supported, the method returns at once and none of the logic below runs.
        if (PatchProxy.proxy(arrayOf(params, data), this, changeQuickRedirect, false, 20130).isSupported) {
            return
        }
        // Reaching here means inputChecker accepted params. isReplyMode is fixed at construction
        // and picks the reply call when true and the apply call when false. The data from the
        // check is not used.
        if (isReplyMode) {
            updateLinkTypeReply(params)
        } else {
            applyLinkType(params)
        }
    }

    // 输入参数检测错误
    override fun onError(exception: PermissionException) {
        if (PatchProxy.proxy(arrayOf(exception), this, changeQuickRedirect, false, 20120).isSupported) {
            return
        }
        // Check failures are forwarded unchanged. request must already have set consumer, because
        // reading an unset lateinit property throws.
        consumer.onError(exception)
    }

    // 先做输入参数检测，结果回到本对象
    override fun request(params: SytaToRequest, consumer: LinkCallback<UpdateLinkTypeResponse>) {
        if (PatchProxy.proxy(arrayOf(params, consumer), this, changeQuickRedirect, false, 20124).isSupported) {
            return
        }
        // Stored before the check starts because onSuccess, onError and every network callback
        // read it. A second request replaces it for any call still in flight.
        this.consumer = consumer
        inputChecker.request(params, this)
    }

    // ☎ [API] 申请连麦
    fun applyLinkType(params: SytaToRequest) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 20126).isSupported) {
            return
        }
        // A call made while another is pending is dropped without any callback to consumer.
        // pending is cleared only in the success and error handlers.
        if (pending) return
        pending = true
        // Sends the room id, delayMillis and mode with a fixed false flag.
        NetworkManager.getInstance().getService(LinkCameraApi::class.java).updateLinkTypeApply(
            params.room.id,
            params.delayMillis,
            params.mode,
            false
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind<ApiResponse3<UpdateLinkTypeApplyResponse>>(params.context as? LifecycleOwner))
            .subscribe(Consumer<ApiResponse3<UpdateLinkTypeApplyResponse>> { response ->
                if (!PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 20116).isSupported) {
                    // pending is cleared before consumer is told, so a request started from that
                    // callback is not dropped.
                    pending = false
                    SytaToReporter.reportUpdateLinkTypeApplySuccess(params.delayMillis, params.mode)
                    consumer.onSuccess(params, response.data)
                }
            }, Consumer<Throwable> { t ->
                if (!PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 20117).isSupported) {
                    pending = false
                    SytaToReporter.reportUpdateLinkTypeApply(params.delayMillis, params.mode, t)
                    // Only ApiException errors get the user-facing handling below. Every error,
                    // ApiException or not, still reaches consumer as a PermissionException of type
                    // ServerPermission.
                    if (t is ApiException2) {
                        handleApplyError(t, params)
                    }
                    consumer.onError(
                        PermissionException(
                            params.mode,
                            params.operateType,
                            PermissionException.ExceptionType.ServerPermission,
                            "updateLinkTypeApply failed.",
                            t
                        )
                    )
                }
            })
    }

    private fun updateLinkTypeReply(params: SytaToRequest) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 20131).isSupported) {
            return
        }
        if (pending) return
        pending = true
        // Sends the room id, the room owner's user id and the constant 1. The two handler classes
        // clear pending on this object and then notify consumer.
        NetworkManager.getInstance().getService(LinkCameraApi::class.java).updateLinkTypeReply(
            params.room.id, params.room.ownerUserId,
            1
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind<ApiResponse3<UpdateLinkTypeReplyResponse>>(params.context as? LifecycleOwner))
            .subscribe(ApplySuccessConsumer<Any>(this, params), ApplyErrorConsumer<Any>(this, params))
    }

    private fun handleApplyError(err: ApiException2, params: SytaToRequest) {
        // Here the guard wraps the body instead of returning early, with the same effect: a
        // supported PatchProxy call skips all error handling.
        if (!PatchProxy.proxy(arrayOf(err, params), this, changeQuickRedirect, false, 20129).isSupported) {
            // Picks the reaction from errorCode. For example, code 20089 runs
            // checkConflictAndToBeGuest, while 31002 and any code not listed fall through to a
            // plain error toast.
            when (err.errorCode) {
                20048 -> showWantAgeDialog(params)
                30010 -> showYachtVerifyDialog(params, err)

                20089 -> checkConflictAndToBeGuest(params)
                31002 -> showError(params, err)
                31009 -> showPasswordVerifyDialog(params)
                // This branch has its own PatchProxy check, so it can be skipped apart from the
                // rest of handleApplyError. Otherwise it fetches the latest ban record with
                // argument 13 and hands the result to BanRecordConsumer2.
                31011 -> if (!PatchProxy.proxy(arrayOf<SytaToRequest>(params), this, changeQuickRedirect, false, 20122).isSupported) {
                    NetworkManager.getInstance().getService(LinkApi::class.java).getLatestBanRecord(13).subscribeOn(
                        Schedulers.io()
                    ).observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDisposeHelper.bind(params.context as? LifecycleOwner)).subscribe(
                            BanRecordConsumer2<Any>(params), ErrorIgnoringConsumer
                        )
                }
                else -> showError(params, err)
            }
        }
    }

    // 未成年
    private fun showWantAgeDialog(params: SytaToRequest) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 20128).isSupported) {
            return
        }
        // The same popup-show event is logged for the underage and real-name dialogs, told apart
        // only by verify_type.
        val paramsMap = HashMap<String, String>().apply {
            put("verify_type", "underage")
        }
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_verify_popup_show",
            paramsMap,
            Room::class.java,
            EventParams::class.java
        )
        val builder = CommonDialog.Builder(params.context, 0)
        builder.params.noticeStyle = true
        builder.setTitle(R.string.garvinia_interact_underage_dialog_title)
            .setButton(
                0,
                R.string.garvinia_know,
                UnderageVerifyClickListener
            ).create().show()
    }

    // 实名认证
    private fun showYachtVerifyDialog(params: SytaToRequest, err: ApiException2) {
        if (PatchProxy.proxy(
                arrayOf(
                    params,
                    err
                ), this, changeQuickRedirect, false, 20125
            ).isSupported
        ) {
            return
        }
        val paramsMap = HashMap<String, String>().apply {
            put("verify_type", "realname")
        }
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_verify_popup_show",
            paramsMap,
            Room::class.java,
            EventParams::class.java
        )
        // infoData stays null when extra is not a String or the JSON cannot be parsed. A parse
        // failure is only logged.
        var infoData: CertificationInfo? = null
        try {
            infoData =
                JsonUtils.getGson().fromJson(err.extra as? String, CertificationInfo::class.java)
        } catch (e: Exception) {
            LogUtils.errorThrowable("KtvServerCameraChecker", e)
        }
        // Called even when infoData is null, with 111 and a Bundle whose enter_from is
        // voice_singroom.
        ServiceLocator.getService(ILiveSDKService::class.java).handleRealNameConflict(
            ActivityUtils.getActivity(
                params.context
            ), 111, infoData, Bundle().apply {
                putString("enter_from", "voice_singroom")
            }, null
        )
    }

    private fun checkConflictAndToBeGuest(params: SytaToRequest) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 20121).isSupported) {
            return
        }
        // Runs the guest_connection permission check on the context's activity, with NoOpLinkCheck
        // built from this object and params as its callback.
        LinkPermissionChecker.checkPermission(
            ActivityUtils.getActivity(params.context),
            "guest_connection",
            NoOpLinkCheck(this, params)
        )
    }

    private fun showError(params: SytaToRequest, err: Throwable) {
        if (PatchProxy.proxy(arrayOf(params, err), this, changeQuickRedirect, false, 20123).isSupported) {
            return
        }
        // Shows err through ErrorToaster with the request's context. Used for code 31002 and for
        // any code not matched above.
        ErrorToaster.showError(params.context, err)
    }

    private fun showPasswordVerifyDialog(params: SytaToRequest) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 20127).isSupported) {
            return
        }
        // Nothing happens when the context has no FragmentActivity. Otherwise the authorization
        // result is observed on the main thread, filtered by BooleanValuePredicate and, if it
        // passes, sent to PostLinkCheckConsumer with this object and params.
        ActivityUtils.getFragmentActivity(params.context)?.let {
            ServiceLocator.getService(IUserService::class.java).ensureVcdAuthorized(it, AuthorizeSource.LINK_IN_ROOM).observeOn(AndroidSchedulers.mainThread()).filter(BooleanValuePredicate).`as`(AutoDisposeHelper.bind(ActivityUtils.getFragmentActivity(params.context)))
                .subscribe(PostLinkCheckConsumer<Any>(this, params))
        }
    }

    /**
     * A static field shared by all instances and read by every PatchProxy check in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
