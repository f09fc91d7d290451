/*
 * Shows a bottom dialog that invites the viewer to follow back the user named in an
 * InviteUserContent, and closes it on its own after a countdown. onCreate fills the avatar,
 * nickname and role label, then starts a one-second timer kept in the disposables field. A tap on
 * the follow button either asks for the current user when nobody is logged in, or sends a follow
 * request, logs a livesdk_follow event and closes the dialog. Both dismiss and
 * onDetachedFromWindow dispose the timer, and dismiss also clears followGuideShown on the
 * presenter passed in as dismissCallback.
 */
package app.live.interact.linkdistribute

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.common.image.ImageLoader
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.link.event.LinkLogger
import app.sytato.platform.model.LinkRole
import app.linker.model.InviteUserContent
import app.live.callback.SignalMarker
import app.live.interact.pk.presenter.LinkControlPresenter
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import app.settings.util.SettingItem2
import app.ui.util.IntervalTimer
import app.user.model.ExtendedRequest.ExtendedRequestBuilder
import app.user.model.GiftViewModelManager
import live.util2.LiveUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * dismissCallback must be a LinkControlPresenter at runtime, because dismiss casts it to clear
 * followGuideShown; lifecycleOwner bounds the follow request's subscription.
 */
class LinkUserFollowGuideDialog(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    val linkerFollowStringGuideContent: InviteUserContent,
    val linkUserFollowGuideCallback: SignalMarker,
    val dismissCallback: DismissCallback
) : BaseBottomDialog(context) {
    /**
     * Left empty when fromUserType is neither anchor nor audience.
     */
    var identityText: String = ""
    /**
     * Used both as the number of timer ticks taken and as the start of the remaining-seconds
     * count, so changing it changes both together.
     */
    val countdownSeconds = 10
    /**
     * Once this is disposed by dismiss or detach, RxJava disposes anything added to it straight
     * away, so a timer started later in the same dialog would never tick.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_link_user_follow_guide
    }

    /**
     * The UI dismiss runs first, then the presenter flag is reset, and the timer is stopped last.
     */
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27006).isSupported) {
            return
        }
        super.dismiss()
        (dismissCallback as LinkControlPresenter).followGuideShown = false
        disposables.dispose()
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 27000).isSupported) {
            return
        }
        super.onCreate(bundle)
        setCanceledOnTouchOutside(true)
        findViewById<Button>(R.id.btn_follow)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 26999).isSupported) {
                    return
                }
                this@LinkUserFollowGuideDialog.onFollowBackClick()
            }
        })
        // A fromUserType that is neither the anchor value nor the audience value keeps
        // identityText empty, which leaves the identity TextView blank.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27001).isSupported) {
            if (linkerFollowStringGuideContent.fromUserType == LinkRole.ANCHOR.value) {
                this.identityText = this.context.getString(R.string.garvinia_interact_anchor)
            } else if (linkerFollowStringGuideContent.fromUserType == LinkRole.AUDIENCE.value) {
                this.identityText = this.context.getString(R.string.garvinia_interact_audience)
            }
            ImageLoader.showModelHS(findViewById<HSImageView>(R.id.iv_avatar), linkerFollowStringGuideContent.fromUser.avatarThumb)
            findViewById<TextView>(R.id.tv_userName)!!.text = linkerFollowStringGuideContent.fromUser.nickName
            findViewById<TextView>(R.id.tv_identity)!!.text = identityText
        }
        // Ticks 0 to 9 map to 9 down to 0, so the dialog closes on the tenth tick, about ten
        // seconds after creation; an earlier dismiss disposes the timer before that.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27003).isSupported) {
            // Counts down and closes the dialog when the countdown runs out
            disposables.add(IntervalTimer.interval(1L, TimeUnit.SECONDS).take(countdownSeconds.toLong())
                .map { tick -> this@LinkUserFollowGuideDialog.countdownSeconds - 1 - tick.toInt() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { remaining ->
                    if (remaining <= 0) {
                        this@LinkUserFollowGuideDialog.dismiss()
                    }
                })
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27007).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // The isDisposed check skips a second dispose when dismiss has already stopped the timer.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private fun onFollowBackClick() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27004).isSupported) {
            return
        }
        // When nobody is logged in, the dialog stays open and no follow event is logged; only
        // loadCurrentUser is started, with a request built from the follow text and image
        // settings.
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin()) {
            val userCenter = ServiceLocator.getService(IUserService::class.java).user()
            val builder = GiftViewModelManager.newBuilder()
            builder.key = SettingItem2.getFollowText()
            builder.value = SettingItem2.getFollowImageUrl()
            builder.label = "live_detail"
            builder.note = "follow"
            builder.tag = "live"
            builder.level = 1
            LiveUtils.subscribeEmpty(userCenter.loadCurrentUser(context, builder.build()))
        } else {
            // With no current room, no follow request is sent, but the event is still logged and
            // the dialog still closes.
            val room: Room? = ServiceLocator.getService(IRoomService::class.java).getCurrentRoom()
            if (room != null) {
                val roomId = room.roomId
                val userCenter = ServiceLocator.getService(IUserService::class.java).user()
                // The target is identified by the inviting user's id and secUid, and the room id
                // is passed through withTimeout. The subscription is tied to lifecycleOwner rather
                // than to this dialog, so a reply that arrives after dismiss still reaches the
                // consumers, which are given this dialog.
                userCenter.follow(ExtendedRequestBuilder().withId(linkerFollowStringGuideContent.fromUser.id)
                    .withName(linkerFollowStringGuideContent.fromUser.secUid).withTimeout(roomId).build())
                    .compose(RxTransformers.applySchedulers())
                    .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                    .subscribe(FollowBackPromptConsumer(this), FollowErrorConsumer(this))
            }
            if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27008).isSupported) {
                val map = HashMap<String, String>()
                LinkLogger.putFunctionType(map, ServiceLocator.getService(IInteractService::class.java).getCurrentScene())
                LinkLogger.putCommonParams(map)
                LinkLogger.putUserType(map, linkerFollowStringGuideContent.fromUserType)
                map["request_page"] = "link_user_popup"
                val roomViewModel = LiveRoomViewModel.getOrCreate()
                val cleanMode = roomViewModel?.isCleanMode2
                // if_clear_mode is "1" only when the room view model exists and its isCleanMode2
                // value is true; a missing model or value logs "0".
                map["if_clear_mode"] = if (cleanMode != null && cleanMode.value) "1" else "0"
                EventTracker.getInstance().sendLog("livesdk_follow", map, Room::class.java)
            }
            dismiss()
        }
    }

    /**
     * An empty marker type. Its only shown use is the cast in dismiss.
     */
    interface DismissCallback

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
