/*
 * Runs the top anchor bar of a vertical-video room: an avatar row, a name, a verify badge, and
 * either a follow area or a fans club area. onBind binds the views, subscribes to keyboard,
 * current-user and room-data changes, and then calls refreshAnchorInfo, which every later update
 * also goes through to redraw from the current room. A union room is one whose scene info flags it
 * and that lists guest anchors. There the bar shows the owner plus the guests, a description and
 * an arrow, and the follow and fans areas stay hidden; union live messages replace the room's
 * union info and trigger a refresh. onReleaseData removes the message listener and clears the
 * disposables.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.logging.LogUtils
import app.common.util.room
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.profit.provider.CyvaLiaViewContract
import live.privilege.chat.service.DialogManager
import app.core.ServiceLocator
import app.live.sdk.core.message.model.RoomUnionLiveMessage
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import app.live.fans.widget.AnchorFollowConsumer
import app.live.fans.widget.FollowErrorLogConsumer
import app.live.fans.widget.UnionAnchorClickListener
import app.live.fans.widget.VsFollowClickListener
import app.live.sdk.core.room.anchor.avatar.AnchorAvatarAdapter
import app.common.image.ImageLoader
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import app.banner.LogParamAppender
import app.user.model.UserService2
import message.type.MessageType
import app.net.url.UrlBuilder
import app.event.value.Option2
import app.event.value.getOrNull

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@WidgetConfig(key = WidgetConfig.WidgetKey.PortraitTopAnchor, needDynamicControl = true, type = WidgetConfig.AttachPosition.TOP)
class VSAnchorInfoWidget : LiveRecyclableWidget(), KeyPredicate {

    companion object {

        /**
         * Patch hook read by PatchProxy. Most methods here first pass their arguments and a fixed
         * number to PatchProxy.proxy. If the result reports isSupported, they return early,
         * handing back the proxy's result when they have a return value; otherwise the body below
         * runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun showFollowButton(vs_widget: VSAnchorInfoWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(vs_widget), null, changeQuickRedirect, true, 56012).isSupported) {
                return
            }
            vs_widget.showFollowButton()
        }

        @JvmStatic
        fun updateFollowContainer(vs_widget: VSAnchorInfoWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(vs_widget), null, changeQuickRedirect, true, 56013).isSupported) {
                return
            }
            vs_widget.showFollowContainer()
        }

        @JvmStatic
        fun updateCyvaLia(vs_widget: VSAnchorInfoWidget, z: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(vs_widget, if (z) (1.toByte()) else (0.toByte())),
                    null,
                    changeQuickRedirect,
                    true,
                    56037
                ).isSupported
            ) {
                return
            }
            vs_widget.showCyvaLia(z)
        }
    }

    private lateinit var vsAnchorAvatarList: RecyclerView
    private lateinit var vsAnchorName: TextView
    /**
     * Public, like vsFollowProgress, so code outside the class can reach it; both are bound in
     * initView and throw if read before onBind has run it.
     */
    lateinit var vsAnchorFollow: TextView
    private lateinit var vsFollowContainer: View
    private lateinit var vsVerifyIcon: HSImageView
    lateinit var vsFollowProgress: ProgressBar
    private lateinit var vsCyvaLiaContainer: View
    private lateinit var unionLiveArrow: View
    /**
     * Set only when the room is a union room at bind time; otherwise it stays null and the removal
     * in onReleaseData does nothing.
     */
    private var messageManager: IMessageManager? = null
    private var messageListener: OnMessageListener? = null
    private var anchorPresenter: CyvaLiaViewContract? = null
    /**
     * The room the bar is drawn from: taken from the data center in onBind, replaced when prepared
     * interaction data arrives, and edited in place by hsFinish.
     */
    var room: Room? = null

    /**
     * onBind replaces this with a fresh adapter before attaching it, so updateAnchorInfo writes to
     * the attached adapter.
     */
    private var avatarAdapter = AnchorAvatarAdapter()

    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 56008)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when a player context exists for this data center and both isVerticalVideo and
        // isVerticalVideoLock hold; the key argument is not consulted.
        return (VsPlayerContext.findByCenter(dataCenter)?.let {
            if (it.isVerticalVideo.value) {
                it.isVerticalVideoLock.value
            } else {
                false
            }
        } ?: false)
    }

    override fun onBind(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 56019).isSupported) {
            return
        }
        // room and presenter are set before anything else because loadCyvaLia and
        // refreshAnchorInfo read them.
        room = dataCenter.room()
        anchorPresenter = DialogManager.getInstance()
        val userCenter: UserService2? =
            this.dataCenter.get("data_user_center")
        val isMe = room?.ownerUserId == userCenter?.currentUserId
        // initView must come before initData and every view access below, or the lateinit views
        // would throw.
        initView()
        initData()
        loadCyvaLia()

        //加载头像栏
        avatarAdapter = AnchorAvatarAdapter()
        vsAnchorAvatarList.apply {
            layoutManager = LinearLayoutManager(this@VSAnchorInfoWidget.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = avatarAdapter
            itemAnimator = null
        }

        //主播和嘉宾的信息更新为正式数据
        LiveRoomViewModel.getOrCreate(dataCenter, 0L)?.let { it ->
            val prepared = it.interactionDataPrepared
            // Subscribes only when the prepared source exists and has not yet produced a value;
            // when it emits a non-empty room, that room replaces this.room and the bar is redrawn.
            if (prepared != null && prepared.value == null) {
                prepared.asObservable()
                    .`as`(autoDispose<Option2<Room>>())
                    ?.subscribe { optional ->
                        optional.getOrNull()?.let { room ->
                            this.room = room
                            refreshAnchorInfo()
                        }
                    }
            }
        }

        // Draws at once from the data center's room, without waiting for the prepared data.
        refreshAnchorInfo()

        // The union check uses the room as it is now; a room that becomes a union room later gets
        // no message listener.
        if (isUnionLiveRoom(room)) {
            messageManager = dataCenter.get("data_message_manager")
            messageListener = object : OnMessageListener {
                override fun onMessage(message: IMessage) {
                    // Here `this` is the listener object, not the widget.
                    if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 56007).isSupported) {
                        return
                    }
                    if (message is RoomUnionLiveMessage) {
                        hsFinish(message)
                    }
                }
            }
            messageManager?.addMessageListener(
                MessageType.ROOM_UNION_LIVE_MESSAGE.getIntType(),
                messageListener
            )
        }
    }

    override fun onInit(vararg args: Any?) {

    }

    public override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56029).isSupported) {
            return
        }
        // Undoes the listener from onBind and the current-user subscription from initData; the
        // prepared-room subscription is bound through autoDispose instead.
        messageManager?.removeMessageListener(messageListener)
        disposables.clear()
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_anchor_info

    val disposables = CompositeDisposable()

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 56018).isSupported) {
            return
        }
        contentView?.run {
            vsAnchorAvatarList = findViewById(R.id.vs_anchor_avatar_list)
            vsAnchorName = findViewById(R.id.vs_anchor_name)
            vsAnchorFollow = findViewById(R.id.vs_anchor_follow)
            vsVerifyIcon = findViewById(R.id.vs_anchor_verify)
            vsFollowProgress = findViewById(R.id.vs_follow_progress)

            // Both the follow and fans containers start hidden; refreshAnchorInfo picks which one
            // to show.
            vsFollowContainer = findViewById<View>(R.id.vs_follow_container).apply {
                visibility = View.GONE
            }
            vsCyvaLiaContainer = findViewById<View>(R.id.vs_fans_container).apply {
                visibility = View.GONE
            }

            unionLiveArrow = findViewById(R.id.union_live_arrow)
        }
    }

    private fun initData() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                56035).isSupported) {
            return
        }
        // Lets keyboardStatusObserver hide the widget while the keyboard is up.
        dataCenter?.observe("data_keyboard_status", keyboardStatusObserver)

        contentView.setOnClickListener(UnionAnchorClickListener(this))

        // Each current-user emission is handled on the main thread by AnchorFollowConsumer with
        // this widget, and errors go to FollowErrorLogConsumer; the subscription is kept in
        // disposables so onReleaseData can cancel it.
        ServiceLocator.getService(IUserService::class.java).user().observeCurrentUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AnchorFollowConsumer(this), FollowErrorLogConsumer.INSTANCE)
            ?.let { disposables.add(it) }

        vsAnchorFollow.setOnClickListener(VsFollowClickListener(this))
    }

    private fun loadCyvaLia() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56021).isSupported) {
            return
        }
        //加载粉丝团
        enableSubWidgetManager()
        // The fans club widget is loaded into its container even if the presenter gives no widget;
        // the container stays hidden until showCyvaLia.
        subWidgetManager.load(
            R.id.vs_fans_container,
            anchorPresenter?.getCyvaLiaWidget(),
            false
        )
    }

    private val keyboardStatusObserver = Observer<KVData> { data ->
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 56005).isSupported) {
            return@Observer
        }
        when (data?.key) {
            "data_keyboard_status" -> {
                (data?.getData<Boolean>() ?: false).let {
                    // A true status hides the whole widget container; false or missing data shows
                    // it again.
                    containerView?.visibility = if (it) View.GONE else View.VISIBLE
                }
            }
            else -> {

            }
        }
    }

    fun appendJointParams(url: String): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url),
                this,
                changeQuickRedirect,
                false,
                56010)
        if (result.isSupported) {
            return result.result as String
        }
        // Both parameters take the value stored under data_joint_anchor_id, or empty if none is
        // stored. For example, with 42 stored, the url gains from_user_id=42 and
        // joint_anchor_id=42, and then LogParamAppender adds log params from the data center.
        return LogParamAppender.append(
            Uri.parse(
                UrlBuilder(url).addString(
                    "from_user_id",
                    dataCenter.get("data_joint_anchor_id", "")
                ).addString(
                    "joint_anchor_id",
                    dataCenter.get("data_joint_anchor_id", "")
                ).build()
            ),
            dataCenter
        ).toString()
    }

    /** Reports a tap on the union room's top anchor heads. */
    fun trackUnionTopHeadClick() {
        // A null room reports 0 for both the room and anchor ids.
        val params = hashMapOf("room_id" to (room?.id ?: 0L).toString(), "anchor_id" to (room?.ownerUserId ?: 0L).toString())
        app.live.stats.EventTracker.getInstance().track("livesdk_union_live_top_head_click", params, live.search.params.EventParams::class.java, Room::class.java)
    }

    /** The schema of the union anchor panel (a bottom lynx popup) for this room, with the joint anchor and log params. */
    fun buildUnionAnchorPanelSchema(): String {
        // Goes through appendJointParams, so the joint anchor and log params are added after
        // room_id; a null room gives room_id=0.
        return appendJointParams("sslocal://webcast_lynxview?type=popup&gravity=bottom&height=450&load_taro=0&url=" +
                "https%3A%2F%2Fsource.cdn.example%2Fobj%2Fbyte-gurd-source%2Fwebcast%2Fmono%2Flynx%2Fwebcast_native_lynx_app%2Fpages%2Funion_anchor_panel%2Ftemplate.js" +
                "&room_id=" + (room?.id ?: 0L))
    }

    private fun updateAnchorInfo(data: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                56011).isSupported) {
            return
        }
        // The owner always comes first. Guests are appended in list order, except the one whose id
        // matches the joint anchor id, which goes right after the owner unless fixSort is set.
        // With guests A, B, C and B as joint anchor, the list grows [O, A], then [O, B, A], then
        // [O, B, A, C].
        val users = mutableListOf<User>(data.owner)

        if (isUnionLiveRoom(data)) {
            val joinedAnchorId = dataCenter.get("data_joint_anchor_id", "")
            // Null guests and guests with no user are skipped.
            data.unionLiveInfo?.guestAnchors?.forEach { guestAnchor ->
                guestAnchor?.user?.run {
                    if (id.toString() == joinedAnchorId && !data.unionLiveInfo.fixSort) {
                        users.add(1, this)
                    }
                    else {
                        users.add(this)
                    }
                }
            }
        }
        avatarAdapter.data = users
    }

    fun isUnionLiveRoom(room: Room?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 56036)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A room whose scene is flagged as union but whose guest list is null or empty counts as
        // not union, so it is drawn like a normal room.
        return room != null && room?.sceneTypeInfo != null && room?.sceneTypeInfo!!.isUnionLiveRoom
                && (room?.unionLiveInfo?.guestAnchors !== null) && (room?.unionLiveInfo?.guestAnchors?.isNotEmpty() == true)
    }

    private fun refreshAnchorInfo() {
        if (PatchProxy.proxy(arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                56028).isSupported) {
            return
        }
        val currentRoom = room
        if (currentRoom == null) {
            // With no room there is nothing to draw, so the views keep their current state.
            LogUtils.error("VSAnchorInfoWidget", "vs_episode_info_widget load info failed cause of empty null data")
            return
        }
        val isUnion = isUnionLiveRoom(currentRoom)
        updateAnchorInfo(currentRoom)
        // A union room shows the union description in place of the owner's remark name or
        // nickname.
        vsAnchorName.text = if (isUnion) {
            currentRoom.unionLiveInfo?.avatarDescription
        } else {
            currentRoom.owner?.getRemarkNameOrNickname()
        }
        // Hides both areas directly, because showCyvaLia and showFollowContainer below return
        // early in a union room and would leave them as they were.
        if (isUnion) {
            vsFollowContainer.visibility = View.GONE
            vsCyvaLiaContainer.visibility = View.GONE
        }

        if (isUnion) {
            vsVerifyIcon.setVisibilityGone()
            unionLiveArrow.setVisibilityVisible()
        } else {
            val mAuthInfo = currentRoom.owner?.mAuthenticationInfo
            val mVerify = mAuthInfo?.authenticationBadge
            // The badge shows only when the owner, its authentication info and the badge image are
            // all present.
            if (currentRoom.owner == null || mAuthInfo == null || mVerify == null) {
                vsVerifyIcon.visibility = View.GONE
            } else {
                ImageLoader.showModelHS(vsVerifyIcon, mVerify)
                vsVerifyIcon.visibility = View.VISIBLE
            }
            unionLiveArrow.setVisibilityGone()
        }

        // A followed owner gets the fans club area, any other gets the follow area; both calls do
        // nothing in a union room.
        val hadFollow = isFollowed(currentRoom.owner)
        if (hadFollow) {
            showCyvaLia(true)
        } else {
            showFollowContainer()
        }
    }

    private fun showFollowButton() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56023).isSupported) {
            return
        }
        vsAnchorFollow.visibility = View.VISIBLE
        vsFollowProgress.visibility = View.GONE
    }

    private fun showCyvaLia(hadFollow: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (hadFollow) (1.toByte()) else (0.toByte())),
                this,
                changeQuickRedirect,
                false,
                56024).isSupported) {
            return
        }
        // Checks the current room field, not the argument, so a union room never shows the fans
        // area.
        if (isUnionLiveRoom(room)) {
            return
        }
        vsFollowContainer.visibility = View.GONE
        vsCyvaLiaContainer.visibility = View.VISIBLE
        // Only a call with false sets the fans count to 1; refreshAnchorInfo always passes true.
        if (hadFollow.not()) {
            anchorPresenter?.setFansCount(1)
        }
    }

    private fun showFollowContainer() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56015).isSupported) {
            return
        }
        // Like showCyvaLia, this does nothing in a union room, so the follow area stays hidden
        // there.
        if (isUnionLiveRoom(room)) {
            return
        }
        vsFollowContainer.visibility = View.VISIBLE
        vsCyvaLiaContainer.visibility = View.GONE
    }

    private fun isFollowed(user: User?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(user),
                this,
                changeQuickRedirect,
                false,
                56031)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A missing user or missing follow info counts as not followed.
        if (user == null || user.followInfo == null) {
            return false
        }
        user.followInfo.let {
            when (it.followStatus) {
                // Only status 1 or 2 counts as followed; every other value does not.
                1L, 2L -> {
                    return true
                }
                else -> {
                    return false
                }
            }
        }
    }

    private fun hsFinish(msg: RoomUnionLiveMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 56017).isSupported) {
            return
        }
        // Messages that arrive with no room are ignored.
        val newRoom = room ?: return
        val oldUnionLiveInfo = newRoom.unionLiveInfo
        // Skips the refresh when the new union info equals the current one; if the room had no
        // union info, the message is always applied.
        if (oldUnionLiveInfo != null && oldUnionLiveInfo.equals(msg.unionLiveInfo)) {
            // has no change
            return
        }
        // Writes into the Room object itself, so anything holding the same object sees the new
        // union info.
        newRoom.unionLiveInfo = msg.unionLiveInfo
        refreshAnchorInfo()
    }

}
