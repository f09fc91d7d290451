/*
 * Fetches a user's profile card data and shows it as a dialog, while blocking overlapping loads
 * and dropping results that arrive too late. launch sets loading, signs the target and anchor ids,
 * queries the profile API and, on the main thread, either renders and shows the dialog or shows
 * the API prompt as a toast. Both callbacks clear loading and report latency through
 * reportLoadTime. dismiss sets dismissed so that a later response is dropped, and isDialogShowing
 * counts a pending load as showing. Each method first calls PatchProxy; when that reports the call
 * as supported, its result is returned and the body is skipped.
 */
package app.live.vsprofile

import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.live.episode.monitor.RxEventReporter
import app.loading.ApiException as ApiException2
import app.live.interaction.ProfileDialog
import app.live.listeners.ActionHandlerHub
import app.live.listeners.HostService
import app.logging.LogUtils
import app.monitor.EventReporter
import app.monitor.MonitorEvent
import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ExtraResponse as ApiResponse2
import com.bytedance.android.live.base.model.user.UserProfileDataResp
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import com.bytedance.android.livesdk.chatroom.vs.profilecard.profile.repository.VsNewProfileApi
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import valvodor.model.ValvoDorInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class NewProfileDialogLauncher {
  /**
   * Set by launch before the request and cleared by both callbacks; while it is true, launch
   * returns null and isDialogShowing returns true.
   */
  var loading: Boolean = false

  /**
   * Only dismiss sets this and nothing here clears it, so every later successful load on this
   * instance returns before a dialog is built.
   */
  var dismissed: Boolean = false

  /**
   * Holds the dialog built from the latest response; dismiss sets it back to null.
   */
  private var dialog: VsNewUserProfileDialog? = null

  fun dismiss() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52883)
        .isSupported
    ) return
    LogUtils.info("VSNewProfileDialogLauncher", "livesdk_new_profile_dismiss")
    dismissed = true
    // isDialogShowing is also true while loading, so this branch can run while dialog is still
    // null, and the safe call covers that case.
    if (isDialogShowing()) {
      dialog?.dismiss()
    }
    this.dialog = null
  }

  fun isDialogShowing(): Boolean {
    val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 52882)
    // By operator precedence this is (dialog exists and is showing) or loading, so a pending
    // request counts as showing before any dialog exists.
    return if (result.isSupported) {
      result.result as Boolean
    } else dialog != null && dialog!!.isShowingDialog() || loading
  }

  fun launch(
    fragment: Fragment,
    room: ValvoDorInfo,
    dataCenter: DataCenter?,
    isLive: Boolean,
    `object`: User?,
    source: Int,
    subtitle: String?,
    event: VSUserProfileEvent
  ): Disposable? {
    val result = PatchProxy.proxy(
      arrayOf(
        fragment,
        room,
        dataCenter,
        isLive,
        `object`,
        source,
        subtitle,
        event
      ), this, changeQuickRedirect, false, 52884
    )
    if (result.isSupported) {
      return result.result as Disposable?
    }
    // A second launch during a pending request is ignored and returns null rather than a
    // Disposable.
    if (loading) {
      return null
    }
    // Without an activity and a fragment manager the dialog could not be shown, so nothing is
    // requested and loading stays false.
    if (fragment.activity == null || fragment.fragmentManager == null) {
      return null
    }
    // Uptime when the request starts, passed to both callbacks and to the renderer so that latency
    // is measured from here.
    val start = SystemClock.uptimeMillis()
    // The id of the event's user object takes precedence over event.userId.
    val targetUser = if (event.user != null) {
      event.user!!.id
    } else {
      event.userId
    }
    loading = true
    LogUtils.info("VSNewProfileDialogLauncher", "livesdk_vs_new_profile_begin_load")
    var single: Single<ApiResponse2<UserProfileDataResp, UserProfileDataResp.UserProfileExtra>>? = null
    val hostService = GarviNiaSDKContext.getHostService()
    // Empty string when the host service, its user() or the signature is null.
    val secTarget = (hostService as HostService?)?.user()?.signature(targetUser)
      ?: ""
    // Uses 0 when the room has no owner; that 0 is still signed and sent.
    val anchorUserId = if (room.owner != null) room.ownerUserId else 0L
    val secAnchorId =
      (GarviNiaSDKContext.getHostService() as HostService).user().signature(anchorUserId) ?: ""
    // Used only for RxEventReporter; queryProfile takes its arguments separately.
    val params = HashMap<String?, String?>()
    params["target_uid"] = targetUser.toString()
    params["sec_target_uid"] = secTarget
    params["packed_level"] = "2"
    params["current_room_id"] = room.id.toString()
    params["request_from"] = "profile_card"
    params["anchor_id"] = anchorUserId.toString()
    params["sec_anchor_id"] = secAnchorId
    val userProfileApi: VsNewProfileApi? = ActionHandlerHub.getInstance().getNetwork()
      .create(VsNewProfileApi::class.java)
    // With no API instance, single is null and launch returns null without subscribing.
    single = if (userProfileApi != null) {
      userProfileApi.queryProfile(targetUser, secTarget, anchorUserId, secAnchorId, room.id)?.compose(
        RxEventReporter("garvinia_vs_new_info_card_show", params)
      )
    } else {
      null
    }

    // Results are observed on the main thread because the success path shows the dialog; the
    // returned Disposable lets the caller cancel.
    return single?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
        Consumer<ApiResponse2<UserProfileDataResp, UserProfileDataResp.UserProfileExtra>> {
        override fun accept(response: ApiResponse2<UserProfileDataResp, UserProfileDataResp.UserProfileExtra>) {
          if (PatchProxy.proxy(
              arrayOf<Any>(response),
              this,
              changeQuickRedirect,
              false,
              52879
            ).isSupported
          ) return
          // Cleared before the dismissed check, so a dismissed launch still frees the launcher for
          // a new request.
          loading = false
          LiveUtils.logInfo(
            LiveUtils.createBuilder("livesdk_vs_new_profile_load_success_"),
            if (response.logId != null) response.logId else "",
            "VSNewProfileDialogLauncher"
          )
          // Status code 0 marks a successful load.
          reportLoadTime(this@NewProfileDialogLauncher, 0, start)
          if (dismissed) {
            LogUtils.info("VSNewProfileDialogLauncher", "livesdk_new_profile_return")
            return
          }
          // renderProfileCard can return null, and in that case nothing is shown.
          dialog = VsNewUserProfileDialog.renderProfileCard(
            dataCenter,
            isLive,
            room,
            `object`,
            source,
            subtitle,
            event,
            response,
            start
          )
          if (dialog != null) {
            dialog!!.showSafely(
              fragment.fragmentManager!!,
              ProfileDialog.TAG
            )
          }
        }
      }, object : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
          if (PatchProxy.proxy(
              arrayOf<Any>(throwable),
              this,
              changeQuickRedirect,
              false,
              52880
            ).isSupported
          ) return
          loading = false
          // Only an ApiException supplies an error code and a prompt; any other throwable reports
          // status -1 and shows no toast.
          val error = if (throwable is ApiException2) throwable else null
          reportLoadTime(
            this@NewProfileDialogLauncher,
            if (error != null) error.errorCode else -1,
            start
          )
          if (error != null && !TextUtils.isEmpty(error.prompt)) {
            ToastUtils.showToast(error.prompt)
          }
          // A throwable that is not an Exception is logged with an empty message.
          LiveUtils.infoConcat(
            "livesdk_vs_new_profile_load_error!-",
            if (throwable is Exception) throwable.message else "",
            "VSNewProfileDialogLauncher"
          )
        }
      })
  }

  companion object {
    /**
     * Passed to every PatchProxy call in this class; JvmField exposes it as a plain static field.
     */
    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @kotlin.jvm.JvmStatic
    fun reportLoadTime(
      launcher: NewProfileDialogLauncher,
      errorCode: Int,
      start: Long
    ) {
      if (PatchProxy.proxy(
          arrayOf<Any>(launcher, errorCode, start),
          null,
          changeQuickRedirect,
          true,
          52881
        ).isSupported
      ) return
      // The event is reported only when a second PatchProxy check, made on the launcher, is not
      // supported.
      if (!PatchProxy.proxy(
          arrayOf<Any>(errorCode, start),
          launcher,
          changeQuickRedirect,
          false,
          52885
        ).isSupported
      ) {
        // Latency is the difference in uptime: a start of 1000 and a current time of 1350 report
        // 350 ms with the given status code.
        val current = SystemClock.uptimeMillis()
        MonitorEvent.MonitorEventBuilder(
          "garvinia_vs_request_new_profile_time",
          EventReporter.EventChannel.common
        )
          .setLatency(current - start)
          .setStatusCode(errorCode)
          .setCategory1("live")
          .build().report()
      }
    }
  }
}
