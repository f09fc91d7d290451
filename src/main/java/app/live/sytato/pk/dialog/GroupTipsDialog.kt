/*
 * Shows a bottom dialog inviting the user into a group chat tied to the current live room. The
 * anchor sees a create-group button, and everyone else sees a join-group button with two avatars.
 * onCreate fills the title and body, picks the branch by isAnchor and wires the single button to
 * IHostSocial's create or join call, logging show and click events through trackInviteToast. A
 * ten-second RxJava timer closes the dialog if it is still showing, and its subscription lives in
 * disposables, which onDetachedFromWindow disposes.
 */
package app.live.sytato.pk.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.visibleOrGone
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import app.pk.model.dto.SytatoRoomChecker
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostSocial
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import live.util2.LiveUtils
import app.live.player.state2.LinkPlayerState
import java.util.concurrent.TimeUnit

class GroupTipsDialog : BaseBottomDialog {
    private val headerText: String
    private val bodyText: String
    /**
     * Only the non-anchor branch reads this list: index 0 feeds the anchor avatar and index 1 the
     * guest avatar.
     */
    private val imageModels: List<ImageModel>?
    private val isAnchor: Boolean
    private val context: Context
    /**
     * Holds the auto-dismiss timer subscription so that detaching the dialog can cancel it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Both conversation ids are passed unchanged to joinCommonGroup, so only the audience branch
     * uses them.
     */
    private val conversationId:String
    private val conversationShortId:String

    constructor(
        mCtx: Context,
        isAnchor: Boolean,
        mHeaderText: String,
        mBodyText: String,
        imageModels: List<ImageModel>?,
        mConversationID: String,
        mConversationShortID: String
    ) : super(mCtx) {
        context = mCtx
        this.isAnchor = isAnchor
        this.headerText = mHeaderText
        this.bodyText = mBodyText
        this.imageModels = imageModels
        this.conversationId = mConversationID
        this.conversationShortId = mConversationShortID
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_group_tips
    }

    /**
     * Logs one invite-toast event, with inviteType "create" or "join" and actionType "show" or
     * "click". When there is no current room, nothing is logged at all.
     */
    private fun trackInviteToast(inviteType: String, actionType: String) {
        // When PatchProxy reports the call as supported, the method returns at once and skips its
        // body; onCreate and onDetachedFromWindow follow the same pattern.
        if (PatchProxy.proxy(arrayOf<Any?>(inviteType, actionType), this, changeQuickRedirect, false, 13871).isSupported) {
            return
        }
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        if (room != null) {
            val liveType = if (room.isLiveTypeAudio()) "voice_live" else "video_live"
            // scene 9 is KTV; scene 12 always counts as a party
            val functionType: String = when (ServiceLocator.getService(IInteractService::class.java)
                .currentScene) {
                9 -> {
                    "ktv"
                }
                12 -> {
                    "party"
                }
                else -> {
                    // Any scene other than 9 or 12 falls back to the room itself, so scene 3 in a
                    // linkable room still logs "party".
                    if (SytatoRoomChecker.isRoomLinkable(room)) {
                        "party"
                    } else "radio"
                }
            }
            val anchorId = room.ownerUserId.toString()
            val roomId = room.id.toString()
            // isAnchor takes precedence, so an anchor who is also linked is logged as "anchor".
            // Otherwise a linked user is "guest" and anyone else is "user".
            val userType = if (isAnchor) "anchor"
            else if (LinkPlayerState.inst().isLinked) "guest"
            else "user"

            EventTracker.getInstance().track(
                "livesdk_group_chat_invite_toast", mapOf(
                    "live_type" to liveType,
                    "function_type" to functionType,
                    //主播的ownerUserId
                    "anchor_id" to anchorId,
                    "room_id" to roomId,
                    //当前用户匹配
                    "user_type" to userType,
                    "invite_type" to inviteType,
                    "action_type" to actionType,
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13872).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)

        // Both flags let a back press or an outside tap close the dialog before the timer does.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        val headerTextView: TextView = findViewById(R.id.tipsTitle)!!
        headerTextView.text = headerText
        val tipsDetail: TextView = findViewById(R.id.tipsDetail)!!
        tipsDetail.text = bodyText

        // The room and scene are read once here. The click handlers capture these values, so they
        // use the room as it was when the dialog opened.
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        val interactService = ServiceLocator.getService(IInteractService::class.java)
        val scene: Int = interactService.currentScene
        // Anchor branch: shows the background image, hides both avatars and turns the button into
        // a create-group action.
        if (isAnchor) {
            val anchorBg: HSImageView = findViewById(R.id.anchorBg)!!
            anchorBg.visibleOrGone(true)
            ImageLoader.buildFromUrl(
                "https://cdn.example/static/bg_anchor_group.png"
            ).display(findViewById<HSImageView>(R.id.anchorBg))
            trackInviteToast("create", "show")
            val anchorAvatar: HSImageView = findViewById(R.id.anchorAvatar)!!
            anchorAvatar.visibleOrGone(false)
            val guestAvatar: HSImageView = findViewById(R.id.guestAvatar)!!
            guestAvatar.visibleOrGone(false)

            val actionBtn: Button = findViewById(R.id.btn)!!
            actionBtn.text =
                ScreenUtils2.getString(R.string.garvinia_live_ktv_anchor_group_tips_btn)

            // The callback ignores its String argument and only shows the success toast.
            val onCreateGroup = { _: String? ->
                ToastUtils.showResToast(R.string.garvinia_live_ktv_anchor_group_create_success)
            }
            findViewById<Button>(R.id.btn)!!.setOnClickListener {
                // With a null room, no group is created, but the click is still logged and the
                // dialog still closes.
                if (room != null) {
                    val ownerUserId = room.ownerUserId
                    //创建群聊
                    ServiceLocator.getService(IHostSocial::class.java)
                        ?.createCommonGroup(context, ownerUserId, scene, emptyMap(), onCreateGroup)
                }
                trackInviteToast("create", "click")
                dismiss()
            }
        } else {
            // Audience branch: shows both avatars, hides the anchor background and turns the
            // button into a join-group action.
            trackInviteToast("join", "show")
            val anchorAvatar: HSImageView? = findViewById(R.id.anchorAvatar)
            anchorAvatar?.visibleOrGone(true)
            // A null list, a list that is too short, or null entries are skipped.
            imageModels?.getOrNull(0)?.let {
                ImageLoader.displayModel(anchorAvatar, it)
            }

            val guestAvatar: HSImageView? = findViewById(R.id.guestAvatar)
            guestAvatar?.visibleOrGone(true)
            // A missing second entry leaves the guest avatar visible but with no image loaded.
            val audienceModel = imageModels?.getOrNull(1)
            if (audienceModel != null) {
                ImageLoader.displayModel(guestAvatar, audienceModel)
            }
            val anchorBg: HSImageView = findViewById(R.id.anchorBg)!!
            anchorBg.visibleOrGone(false)
            //加人观众侧进群
            val actionBtn: Button = findViewById(R.id.btn)!!
            actionBtn.text =
                ScreenUtils2.getString(R.string.garvinia_live_ktv_audience_group_tips_btn)

            // All four callback arguments are ignored, so the success toast is shown whatever
            // values arrive.
            val onJoinGroup = { _: Int?, _: Int?, _: String?, _: Long? ->
                ToastUtils.showResToast(R.string.garvinia_live_ktv_audience_group_join_success)
            }
            findViewById<Button>(R.id.btn)!!.setOnClickListener {
                // The current user id is read at click time, not when the dialog is created.
                val userId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
                if (room != null) {
                    val ownerUserId = room.ownerUserId
                    //加入群聊
                    ServiceLocator.getService(IHostSocial::class.java)
                        ?.joinCommonGroup(context, conversationId, conversationShortId, userId, ownerUserId, scene, emptyMap(), onJoinGroup)
                }
                trackInviteToast("join", "click")
                dismiss()
            }
        }

        // The timer emits once after 10 seconds and is observed on the main thread, because
        // dismiss touches the view hierarchy.
        val controlDispose: Disposable =
            Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // The guard skips dismiss when the user has already closed the dialog before
                    // the timer fires.
                    if (isShowing) {
                        dismiss()
                    }
                })
        disposables.add(controlDispose)
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13874).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Disposing here cancels a pending timer, so it cannot call dismiss after the window is
        // gone. The dispose comes after super.onDetachedFromWindow().
        disposables.dispose()
    }
}
