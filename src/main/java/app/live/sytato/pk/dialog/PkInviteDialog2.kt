/*
 * Dialog shown while a PK invite is pending, showing the invited anchor read from
 * LinkCrossRoomDataHolder and a button that cancels the invite. The lifecycle runs in order:
 * onCreate sets the style and registers pkListener on pkManager, onCreateView inflates the layout,
 * onActivityCreated sizes the window to full width at the bottom, and onViewCreated calls initView
 * to fill the views. Views are found through findCachedView, whose cache is emptied in
 * onDestroyView, and the listener is removed in onDestroy.
 */
package app.live.sytato.pk.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.interact.model.BattleRivalState
import app.pk.model.dto.RivalExtraInfo
import g.a.a.b.a.r.callback.PkControlService
import live.base.robust.link.LinkCrossRoomDataHolder
import app.link.event.ImageLoader as AnimatedImageLoader
import app.sytato.queue.LinkInviteAdapter
import app.sytato.queue.SytaToRequestManager
import app.live.interact.pkmatch.PkInviteFragment
import app.ui.toast.ToastUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkTagsContainerView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

/**
 * PK邀请中弹窗，展示被邀请主播信息，可取消邀请
 */
class PkInviteDialog2 : CommonDialogFragment() {
    /**
     * Read once when the dialog is built. CancelInviteClickListener returns early when it is null.
     */
    var currentRoom = ServiceLocator.getService(IRoomService::class.java).currentRoom

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Null when the control service has no instance. Each use goes through a safe call, so
     * listener registration, removal and cancel requests are then skipped.
     */
    val pkManager: SytaToRequestManager? = PkControlService.provider.getInstance()?.pkContext
    /**
     * Added in onCreate and removed in onDestroy, so it only gets invite callbacks while the
     * fragment exists.
     */
    val pkListener = object : LinkInviteAdapter() {
        override fun onInviteTimeout(
            flag: Int,
            exception: Throwable?,
            gUid: Long
        ) {

        }

        // Closes the dialog whatever the flag or status. The safe call skips the dismiss when no
        // dialog exists.
        override fun onSecUserInvite(flag: Int, status: Long, gUid: Long, secToUserId: String, rivalRoomId: Int, secUserId: Long) {
            if (PatchProxy.proxy(arrayOf<Any?>(flag, status, gUid, secToUserId, rivalRoomId, secUserId), this, changeQuickRedirect, false, 13897).isSupported) {
                return
            }
            dialog?.dismiss()
        }
    }

    /**
     * Both are set by initView from the shared holder. When the holder has no battleRivalState,
     * inviteInfo stays null and the layout's default views are left untouched.
     */
    var roomState: LinkCrossRoomDataHolder? = null
    var inviteInfo: BattleRivalState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Most methods here first ask PatchProxy; when it reports the call as supported, its
        // result is used and the body is skipped.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13901).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.garvinia_live_interact_dialog)
        pkManager?.addListener(pkListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13911).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // The window exists only after the dialog is created. The edited attributes are assigned
        // back so the full width and wrap-content height apply, and the transparent background
        // lets the layout's own background show.
        val window = dialog!!.window
        window?.apply {
            val wmlp = attributes
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = wmlp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 13904)
        if (result.isSupported) {
            return result.result as View?
        }
        // Inflated without attaching; the dialog fragment puts it into the dialog as content.
        return inflater.inflate(R.layout.garvinia_dialog_pk_cancel_match_v2, container, false)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13909).isSupported) {
            return
        }
        super.onDestroy()
        // Pairs with the addListener call in onCreate so the manager keeps no reference to a
        // destroyed dialog.
        pkManager?.removeListener(pkListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 13903).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13910)
        if (result.isSupported) {
            return result.result as Dialog
        }
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * Maps a view id to its found view. It is created lazily on first lookup and cleared when the
     * view is destroyed.
     */
    var viewCache: HashMap<Int, View>? = null
    /**
     * Returns the cached view for an id, or finds it in the fragment's root view and stores it.
     * Before the root view exists it returns null without caching. A lookup that finds nothing
     * stores null, which counts as a miss and is searched again next time.
     */
    fun findCachedView(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 13908)
        if (result.isSupported) {
            return result.result as View?
        }
        var cache = viewCache
        if (cache == null) {
            viewCache = HashMap()
            cache = viewCache
        }
        var v = cache!![id]
        if (v == null) {
            v = view ?: return null
            v = v.findViewById(id)
            cache[id] = v
        }
        return v
    }

    /**
     * With an owner on the holder's room, the owner's avatar, name and gender are shown; otherwise
     * the rival state's cover and subtitle are used and the gender view is hidden.
     * isRecommendTypeOneOrThree then chooses between the rival tags and the audience count with
     * extra info. The cancel button is wired whether or not invite info exists.
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13899).isSupported) {
            return
        }
        roomState = LinkCrossRoomDataHolder.getInstance()
        inviteInfo = roomState?.battleRivalState

        // Everything in this block needs battleRivalState. Without it, the title block is skipped
        // too and only the cancel button is set up.
        inviteInfo?.let {
            val targetHead: User? = roomState?.room?.owner // 被邀请的主播信息
            if (targetHead != null) {
                ImageLoader.showModelSizedWithPlaceholder(findCachedView(R.id.head_view) as HSImageView, targetHead.avatarThumb, (findCachedView(R.id.head_view) as HSImageView).width, (findCachedView(R.id.head_view) as HSImageView).height, R.drawable.garvinia_ic_default_head_small)
                AnimatedImageLoader.loadImage((findCachedView(R.id.head_view_anim) as HSImageView), "https://static.example/obj/live-android/pk_inviting_circle_anim.webp")
                (findCachedView(R.id.tv_nick_name) as TextView).text = targetHead.nickName
                initVHeadView(targetHead)
            } else {
                ImageLoader.showModelSizedWithPlaceholder(findCachedView(R.id.head_view) as HSImageView, it.cover, (findCachedView(R.id.head_view) as HSImageView).width, (findCachedView(R.id.head_view) as HSImageView).height, R.drawable.garvinia_ic_default_head_small)
                AnimatedImageLoader.loadImage((findCachedView(R.id.head_view_anim) as HSImageView), "https://static.example/obj/live-android/pk_inviting_circle_anim.webp")
                (findCachedView(R.id.tv_nick_name) as TextView).text = it.subtitle
                (findCachedView(R.id.gender_view) as VHeadView).visibility = View.GONE
            }
            (findCachedView(R.id.usertags_container) as PkTagsContainerView).bindTags(it.recommendedRivals, true, roomState?.room, 9, "invite_window")

            // The two branches set roomtags_container and layout_fire_number to opposite
            // visibility, so exactly one of them shows.
            if (PkInviteFragment.isRecommendTypeOneOrThree()) {
                (findCachedView(R.id.roomtags_container) as PkTagsContainerView).visibility = View.VISIBLE
                (findCachedView(R.id.layout_fire_number) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.roomtags_container) as PkTagsContainerView).bindTags(it.rivals, true, roomState?.room, 11, "invite_window")
            } else {
                (findCachedView(R.id.layout_fire_number) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(R.id.roomtags_container) as PkTagsContainerView).visibility = View.GONE

                initAudienceNum(roomState?.room)
                initRivalExtraInfo(roomState?.rivalExtra)
            }
        }

        // Runs only for a non-null title. The same recommend-type check decides whether the reason
        // text shows and whether the show event is logged.
        inviteInfo?.title?.let {
            if (PkInviteFragment.isRecommendTypeOneOrThree()) {
                (findCachedView(R.id.tv_recommend_reason) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.tv_recommend_reason) as TextView).text = it
                //上报有推荐语的Pk弹框(邀请主播弹框)展示埋点
                val params = HashMap<String, String>()
                // show_user_id is added only when the room is known.
                roomState?.room?.let {
                    params["show_user_id"] = it.ownerUserId.toString()
                }
                // Here `it` is the title again, because the room's let block has closed.
                LiveUtils.putTwoAndGetTracker(params, "content", it, "show_from", "invite_window")
                    .sendLog("livesdk_pk_recommend_show", params, Room::class.java)
            } else {
                (findCachedView(R.id.tv_recommend_reason) as TextView).visibility = View.GONE
            }
        }


        (findCachedView(R.id.bt_cancel_invite) as Button).setOnClickListener(CancelInviteClickListener(this))
    }

    /**
     * Shows a gender icon for gender 1 or 2 and hides the view for any other value.
     */
    private fun initVHeadView(user: User) {
        if (PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect,false, 13907).isSupported) {
            return
        }
        val vHeadView = findCachedView(R.id.gender_view) as VHeadView
        vHeadView.visibility = View.VISIBLE
        if (user.gender == 1) { // 男
            vHeadView.setImageResource(R.drawable.garvinia_gender_male_icon)
        } else if (user.gender == 2) { // 女
            vHeadView.setImageResource(R.drawable.garvinia_gender_female_icon)
        } else {
            vHeadView.visibility = View.GONE
        }
    }

    /**
     * A null room leaves the audience icon and count at their layout visibility. Otherwise the
     * user count is formatted by ToastUtils.formatWan into the string resource.
     */
    private fun initAudienceNum(room: Room?) {
        if(PatchProxy.proxy(arrayOf(room), this, changeQuickRedirect,false, 13902).isSupported){
            return
        }
        if (room == null) {
            return
        }
        (findCachedView(R.id.garvinia_audience_icon) as ImageView).visibility = View.VISIBLE
        (findCachedView(R.id.garvinia_inviter_audience_number) as TextView).visibility = View.VISIBLE

        (findCachedView(R.id.garvinia_inviter_audience_number) as TextView).text = ScreenUtils2.getFormattedString(R.string.garvinia_interact_pk_user_list_audience_num, ToastUtils.formatWan(room.userCount.toLong()))
    }

    /**
     * Location and fire icons are exclusive. Then empty text hides the fire icon and its text.
     * Example: textType 3 with text shows the location icon and the text. textType 1 with text
     * shows the fire icon and the text. Empty text shows neither icon nor text, since
     * checkLocationAvailable also needs text.
     */
    private fun initRivalExtraInfo(rivalExtraInfo: RivalExtraInfo?) {
        if(PatchProxy.proxy(arrayOf(rivalExtraInfo), this, changeQuickRedirect,false, 13905).isSupported){
            return
        }
        val isLocationAvailable = checkLocationAvailable(rivalExtraInfo)

        //位置信息有效的条件下展示位置标签
        if (isLocationAvailable) {
            (findCachedView(R.id.garvinia_location_icon) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.ic_fire_number) as ImageView).visibility = View.GONE
        } else {
            (findCachedView(R.id.garvinia_location_icon) as ImageView).visibility = View.GONE
            (findCachedView(R.id.ic_fire_number) as ImageView).visibility = View.VISIBLE
        }

        if (rivalExtraInfo?.text == null || rivalExtraInfo!!.text!!.isEmpty()) {
            (findCachedView(R.id.ic_fire_number) as ImageView).visibility = View.GONE
            (findCachedView(R.id.tv_inviter_fire_number) as TextView).visibility = View.GONE
        } else {
            (findCachedView(R.id.tv_inviter_fire_number) as TextView).visibility = View.VISIBLE

            (findCachedView(R.id.tv_inviter_fire_number) as TextView).text = rivalExtraInfo.text
        }
    }

    private fun checkLocationAvailable(extraInfo: RivalExtraInfo?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(extraInfo), this, changeQuickRedirect,false, 13906)
        if(result.isSupported){
            return result.result as Boolean
        }
        return extraInfo != null
                && (extraInfo.textType == 3 || extraInfo.textType == 4)
                && !extraInfo.text.isNullOrEmpty()
    }

    /**
     * Empties viewCache so that lookups after the view is recreated search the new root instead of
     * returning views of the old one.
     */
    override fun checkPatch() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect,false, 13900).isSupported){
            return
        }
        viewCache?.clear()
    }

    override fun onDestroyView() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect,false, 13912).isSupported){
            return
        }
        super.onDestroyView()
        // Called after the base teardown so the cache keeps no destroyed views.
        checkPatch()
    }
}
