/*
 * Shows a dialog while a PK game invite is pending, counting down from a given number of seconds
 * and cancelling the invite when the count reaches zero or the user taps cancel. onCreate fills
 * the views, loads both avatars through resolveAvatarUrl, starts a countdown timer whose ticks go
 * to updateCountdown, and logs a window-show event. Both cancel paths run the same sequence: clear
 * LinkCrossRoomDataHolder's isInviting flag, send the cancel request through cancelInvite, then
 * dismiss. The timer subscription is kept in timerDisposable and disposed when the window
 * detaches, so no tick reaches a dismissed dialog.
 */
package app.live.interact.pk.random.wait

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import live.base.robust.link.LinkCrossRoomDataHolder
import app.interact.audience.PkStats
import app.live.ui2.BaseBottomDialog
import live.search.params.CrossRoomParams
import live.search.params.EventParams
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.core.ServiceManager
import app.ui.util.IntervalTimer
import app.user.model2.UserInfo
import live.util2.LiveUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PkInviteDialog(context: Context, private val countdownSeconds: Int, private val initialInviteId: Int) : BaseBottomDialog(context), View.OnClickListener {

    /**
     * Set once in onCreate from countdownSeconds and never changed afterwards; each tick is
     * subtracted from this fixed starting value rather than decrementing it.
     */
    private var remainingSeconds = 0
    private var timerDisposable: Disposable? = null
    /**
     * Copy of initialInviteId made in onCreate; cancelInvite sends this value, so it must be
     * assigned before any cancel path can run.
     */
    private var inviteId = 0

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_pk_operational_play_invite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // As in every method here, when PatchProxy.proxy reports isSupported the method returns
        // before its own body, so super.onCreate and all of the setup below are skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 19433).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Must be assigned before the label text and the timer below, because both read it.
        remainingSeconds = countdownSeconds
        val tvCancel = findViewById<TextView?>(R.id.tv_cancel)!!
        tvCancel.setText(ScreenUtils2.getFormattedString(R.string.garvinia_interact_pk_dialog_operational_play_invite_cancel_invite, remainingSeconds))
        inviteId = initialInviteId
        findViewById<TextView?>(R.id.tv_cancel)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_wait)?.setOnClickListener(this)
        ImageLoader.showUrlWithPlaceholder(findViewById<HSImageView?>(R.id.bg_cover), LiveConfigSettingKeys.LIVE_INTERACT_GAME_CONFIG.getValue().gameDialogCommonBackground, 0)
        loadAvatars()
        // Each tick value is turned into the remaining count. For example, with 10 seconds, tick 3
        // shows 7. When the tick reaches remainingSeconds, the value is 0, and updateCountdown
        // then cancels the invite and dismisses the dialog.
        timerDisposable = IntervalTimer.intervalRange(1, remainingSeconds.toLong(), 1200, 1000, TimeUnit.MILLISECONDS)
            .compose<Long>(RxTransformers.applySchedulers())
            .subscribe(object : Consumer<Long> {
                override fun accept(tick: Long) {
                    if (PatchProxy.proxy(arrayOf<Any>(tick), this, changeQuickRedirect, false, 19430).isSupported) {
                        return
                    }
                    updateCountdown(remainingSeconds - tick)
                }
            })
        val logParams: MutableMap<String, String?> = HashMap<String, String?>()
        val crossParams = CrossRoomParams()
        // Link information is added to the cross-room params only when linkMode is 0; in other
        // modes they are sent without it.
        if (LinkCrossRoomDataHolder.getInstance().linkMode == 0) {
            crossParams.putLinkInfo(LinkCrossRoomDataHolder.getInstance().getLogParams())
        }
        val eventParams = EventParams()
        LiveUtils.putTwoAndGetTracker(logParams, "game_name", "best_three", "is_launch", "1").sendLog("livesdk_pk_game_window_show", logParams, Room::class.java, eventParams, crossParams, LinkCrossRoomDataHolder.getInstance().getLogParams())
    }

    /**
     * 加载头像
     */
    private fun loadAvatars() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 19437).isSupported) {
            return
        }
        // 我方头像
        val ivMyAvatar = findViewById<HSImageView?>(R.id.iv_my_avatar)!!
        val myHier = ivMyAvatar.getHierarchy()
        // The default avatar is used both before the URI loads and when loading fails, so a
        // missing or broken URL still shows an image.
        myHier.setPlaceholderImage(R.drawable.garvinia_ic_withdraw_default_avatar)
        myHier.setFailureImage(R.drawable.garvinia_ic_withdraw_default_avatar)
        val iUserService = ServiceManager.getService(IUserService::class.java)
        val myUser: UserInfo = iUserService.user().currentUser
        ivMyAvatar.setImageURI(resolveAvatarUrl(myUser))

        // 对方头像
        val ivGuestAvatar = findViewById<HSImageView?>(R.id.iv_guest_avatar)!!
        val guestHier = ivGuestAvatar.getHierarchy()
        guestHier.setPlaceholderImage(R.drawable.garvinia_ic_withdraw_default_avatar)
        guestHier.setFailureImage(R.drawable.garvinia_ic_withdraw_default_avatar)
        val iInteractService = ServiceManager.getService(IInteractService::class.java)
        val opponent: UserInfo? = iInteractService.getPkService().getGuestUser()
        // With no guest user, no URI is set and the guest view keeps the placeholder avatar.
        if (opponent != null) {
            ivGuestAvatar.setImageURI(resolveAvatarUrl(opponent))
        }

        val animInviting = findViewById<HSImageView?>(R.id.anim_inviting)!!
        val controllerBuilder = Fresco.newDraweeControllerBuilder()
        // Auto-play makes the animated inviting image start as soon as it is loaded, with no
        // further call.
        controllerBuilder.setAutoPlayAnimations(true)
        animInviting.setController(controllerBuilder.setUri("https://static-cdn.example/obj/live-android/garvinia_anim_game_inviting.webp").build())
    }

    private fun updateCountdown(remaining: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(remaining), this, changeQuickRedirect, false, 19431).isSupported) {
            return
        }
        // The label is rewritten on every tick with the same format string that onCreate used for
        // the starting value.
        findViewById<TextView?>(R.id.tv_cancel)!!
            .setText(ScreenUtils2.getFormattedString(R.string.garvinia_interact_pk_dialog_operational_play_invite_cancel_invite, remaining))
        // Zero or below means time ran out. The dialog then clears isInviting and cancels the
        // invite exactly as the cancel button does, but without logging a click.
        if (remaining <= 0L) {
            LinkCrossRoomDataHolder.getInstance().isInviting = false
            cancelInvite()
            dismiss()
        }
    }

    /**
     * 从多尺寸头像中选取可用URL
     */
    fun resolveAvatarUrl(user: UserInfo): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 19438)
        if (result.isSupported) {
            return result.result as String?
        }
        // Sizes are tried in a fixed order: thumb, medium, the plain avatar URL, then large. The
        // first non-empty one wins, and only the first URL of a list is used. If every source is
        // null or empty, the method returns null.
        if (user.getAvatarThumb()?.urls != null && !user.getAvatarThumb().urls.isEmpty()) {
            return user.getAvatarThumb().urls.first()
        } else if (user.getAvatarMedium()?.urls != null && !user.getAvatarMedium().urls.isEmpty()) {
            return user.getAvatarMedium().urls.first()
        } else if (user.getAvatarUrl() != null && !user.getAvatarUrl().isEmpty()) {
            return user.getAvatarUrl()
        } else if (user.getAvatarLarge()?.urls != null && !user.getAvatarLarge().urls.isEmpty()) {
            return user.getAvatarLarge().urls.first()
        }
        return null
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 19432).isSupported) {
            return
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 19439).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Disposing here stops further ticks after dismiss(). Because of this, closing the dialog
        // through the wait button also stops the automatic cancel at zero.
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 19435).isSupported) {
            return
        }
        val id = v?.getId()
        // Cancel logs a click with click_content "cancel", then clears isInviting, cancels the
        // invite on the server and closes the dialog.
        if (id != null && id == R.id.tv_cancel) {
            val logParams: MutableMap<String, String?> = HashMap<String, String?>()
            val crossParams = CrossRoomParams()
            if (LinkCrossRoomDataHolder.getInstance().linkMode == 0) {
                crossParams.putLinkInfo(LinkCrossRoomDataHolder.getInstance().getLogParams())
            }
            logParams.put("game_name", "best_three")
            val eventParams = EventParams()
            LiveUtils.putTwoAndGetTracker(logParams, "is_launch", "1", "click_content", "cancel")
                .sendLog("livesdk_pk_game_window_click", logParams, Room::class.java, eventParams, crossParams, LinkCrossRoomDataHolder.getInstance().getLogParams())
            LinkCrossRoomDataHolder.getInstance().isInviting = false
            cancelInvite()
            dismiss()
        } else if (id != null && id == R.id.tv_wait) {
            val logParams: MutableMap<String, String?> = HashMap<String, String?>()
            val crossParams = CrossRoomParams()
            if (LinkCrossRoomDataHolder.getInstance().linkMode == 0) {
                crossParams.putLinkInfo(LinkCrossRoomDataHolder.getInstance().getLogParams())
            }
            logParams.put("game_name", "best_three")
            val eventParams = EventParams()
            LiveUtils.putTwoAndGetTracker(logParams, "is_launch", "1", "click_content", "wait")
                .sendLog("livesdk_pk_game_window_click", logParams, Room::class.java, eventParams, crossParams, LinkCrossRoomDataHolder.getInstance().getLogParams())
            dismiss()
        }
    }

    /**
     * 取消邀请
     */
    fun cancelInvite() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 19436).isSupported) {
            return
        }
        // The start time is handed to both consumers so the reported duration covers the whole
        // request, whether it succeeds or fails. The request is not tied to the dialog, since
        // dismiss() follows at once and must not drop it.
        val t0 = System.currentTimeMillis()
        NetworkManager.getInstance()
            .getService(LinkPKApi::class.java)
            .battleCancelInvite(LinkCrossRoomDataHolder.getInstance().channelId, inviteId.toLong())
            .compose(RxTransformers.applySchedulers())
            .subscribe(CancelInviteSuccessConsumer(t0), CancelInviteErrorConsumer(t0))
    }

    /**
     * Being nested rather than inner, these consumers hold no reference to the dialog, only the
     * start time. This lets the cancel request finish after the dialog has been dismissed.
     */
    private class CancelInviteSuccessConsumer(private val t0: Long) : Consumer<ApiResponse3<Any>?> {
        override fun accept(resp: ApiResponse3<Any>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(resp), this, changeQuickRedirect, false, 19428).isSupported) {
                return
            }
            // On success, the cancel is recorded in the shared holder under "cmd_log_link". The
            // API success is then reported with its elapsed milliseconds.
            LinkCrossRoomDataHolder.getInstance().put("cmd_log_link", "CANCEL_INVITE_OPERATIONAL_PLAY")
            PkStats.instance.reportServerApiSuccess("sytato/battle/cancel_invite", System.currentTimeMillis() - t0)
        }
    }

    private class CancelInviteErrorConsumer(private val t0: Long) : Consumer<Throwable?> {
        override fun accept(t: Throwable?) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 19429).isSupported) {
                return
            }
            t!!.printStackTrace()
            // The elapsed time is measured from the same start as on success, so error and success
            // durations are comparable.
            val t1 = System.currentTimeMillis()
            PkStats.instance.reportServerApiError("sytato/battle/cancel_invite", t, t1 - t0)
        }
    }

    companion object {
        /**
         * Every PatchProxy check in the class reads this field, including those in the two nested
         * consumers and the timer callback.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Shows the invite's countdown dialog for [countdownSeconds] s of the invite [inviteId] (LinkPKOperationalPlayWidget). */
        @JvmStatic
        fun showDialog(context: Context, countdownSeconds: Int, inviteId: Int): PkInviteDialog {
            val dialog = PkInviteDialog(context, countdownSeconds, inviteId)
            dialog.show()
            return dialog
        }
    }
}
