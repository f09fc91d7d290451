/*
 * Displays the paged list of link-mic applicants for the current room, and switches the panel
 * between the list, an empty invite prompt and an error state as a presenter reports results. The
 * presenter drives it through the show* callbacks: onResume asks for the apply list, showPlayers
 * and showInvitees choose between loading applicant pages and falling back to invite prompts, and
 * showInvitePage merges each page into items. items is handed to the MultiTypeAdapter in
 * onViewCreated, and mergeItems returns that same list, so every change to items is followed by an
 * adapter notify. nextCursor is saved after each page and sent back by the scroll-to-end load,
 * while pull-to-refresh clears items and restarts from the first page. room and isAnchor are
 * filled in onCreate, which runs before onViewCreated, and onViewCreated uses isAnchor to decide
 * which sort and invite controls are wired.
 */
package app.live.interact.invite

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.OnlineFriendsCircleContainer
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.BaseRefreshLayout
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.core.ServiceLocator
import app.ui.util.DisplayUtils
import app.ui.util.debounceClick
import app.common.util.ScreenUtils2
import app.common.util.pxToDp
import app.prefs.LiveSettingKeys2
import app.live.stats.EventTracker
import app.live.stats.params.LinkLogParams
import app.link.event.LinkLogger
import app.live.interact.apply.ApplyListManager
import app.sytato.scale.GuestListResponse
import app.interact.pk.adapter.PkRivalSearchFootAdapter
import app.sytato.platform.model.LinkPlayerInfo
import me.drakeet.multitype.MultiTypeAdapter
import java.util.LinkedList

/**
 * 连麦申请列表基类
 * Base fragment for link mic application list
 */
@SuppressLint("ValidFragment")
abstract class ApplyListFragment(flag: Boolean) : InviteView() {

    // 下拉刷新布局 / Pull-to-refresh layout
    private var refreshLayout: BaseRefreshLayout? = null

    // 刷新进度 / Refresh progress indicator
    private var refreshProgress: View? = null

    // 列表 / RecyclerView for links
    private var recyclerView: RecyclerView? = null

    // 空布局 / Empty state layout
    private var emptyLayout: LinearLayout? = null

    // 错误布局 / Error state layout
    protected var errorLayout: LinearLayout? = null

    // 邀请 / Invite text view
    protected var inviteText: TextView? = null

    // 邀请hint / Invite hint text view
    private var inviteHint: TextView? = null

    // 空图片 / Empty image view
    private var emptyImage: ImageView? = null

    // 好友头像 / Friend avatars container
    private var friendsAvatars: OnlineFriendsCircleContainer? = null

    // 适配器 / MultiType adapter
    protected var adapter: MultiTypeAdapter? = null

    /**
     * Bound in onViewCreated to the apply-mode tips container; protected so subclasses can drive
     * it.
     */
    protected var applyModeTipsLayout: ViewGroup? = null

    /**
     * Confirm button inside the apply-mode tips, bound in onViewCreated.
     */
    protected var openApplyModeButton: TextView? = null

    /**
     * Close button of the apply-mode tips, bound in onViewCreated.
     */
    protected var closeApplyModeTipsButton: ImageView? = null

    // 切换排序入口 / Sort switch layout
    private var switchSortLayout: FrameLayout? = null

    // 排序布局 / Sort layout
    private var sortLayout: FrameLayout? = null

    // 当前房间 / Current room
    protected var room: Room? = null

    // 是否是主播 / Whether the current user owns the room
    protected var isAnchor = false

    /**
     * Read once, when the fragment is constructed, from the current user. For a viewer who is not
     * the anchor, true hides the invite button and the sort switcher icon, and sends
     * showInviteInfo down its plain empty-image branch.
     */
    private var blockAnonymous = ServiceLocator.getService(IUserService::class.java).user().isBlockAnonymous()

    // 列表数据
    private val items = LinkedList<Any>()

    // 下一页的游标
    private var nextCursor: String = ""

    // 是否显示连麦邀请信息
    var inviteInfoShown = false
        /**
         * Only the invite branch of showInviteInfo sets this to true; showInvitePage, showInvitees
         * and showError reset it, so it tells callers whether the invite prompt is what the panel
         * currently shows.
         */
        private set

    // 用于延时收起刷新动画
    private val handler = Handler()

    /**
     * 加载时移除末尾的 FootItem
     * Removes the trailing foot item while loading
     */
    override fun showLoading(loading: Boolean) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the method
        // returns at once and none of its own body runs; the same guard recurs in the methods
        // below, each with its own id.
        if (PatchProxy.proxy(
                arrayOf<Any>(java.lang.Boolean.valueOf(loading)),
                this,
                changeQuickRedirect,
                false,
                15516
            ).isSupported
        ) {
            return
        }
        // Only acts when loading starts on a non-empty list. The trailing foot item is dropped so
        // that mergeItems can append a fresh one after the next page instead of leaving the old
        // one mid-list.
        if (loading && !items.isEmpty()) {
            if (items[items.size - 1] is PkRivalSearchFootAdapter.FootItem) {
                items.removeLast()
                // After removeLast, the new size equals the removed index: with five entries the
                // foot sat at 4, and size is now 4.
                adapter?.notifyItemRemoved(items.size)
            }
        }
    }

    /**
     * Beyond the guard the body does nothing, so a load error leaves the panel as it is.
     */
    override fun showLoadError(throwable: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(throwable),
                this,
                changeQuickRedirect,
                false,
                15523
            ).isSupported
        ) {
            return
        }
    }

    override fun showPlayers(list: List<LinkPlayerInfo>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(list),
                this,
                changeQuickRedirect,
                false,
                15521
            ).isSupported
        ) {
            return
        }
        // An empty apply list falls back to checking invitations; otherwise the first page of
        // applicants is requested, with true marking a load from the start.
        if (Lists.isEmpty(list)) {
            (presenter as ApplyListPresenter).checkInviteList()
        } else {
            presenter.loadInvites(true, "onCheckApplySuccessListNotEmpty")
        }
    }

    /**
     * Count updates do not change this panel.
     */
    override fun showCount(n: Int) {}
    override fun showInvitees(list: List<LinkPlayerInfo>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(list),
                this,
                changeQuickRedirect,
                false,
                15529
            ).isSupported
        ) {
            return
        }
        // No invitees means anchor friends are loaded next. With invitees, the list is hidden and
        // the empty layout carries the audience invite text and hint.
        if (Lists.isEmpty(list)) {
            (presenter as ApplyListPresenter).loadAnchorFriends()
        } else {
            this.inviteInfoShown = false
            if (null != emptyLayout) {
                emptyLayout!!.visibility = View.VISIBLE
            }
            if (null != recyclerView) {
                recyclerView!!.visibility = View.GONE
            }
            if (null != errorLayout) {
                errorLayout!!.visibility = View.GONE
            }
            if (null != inviteText) {
                inviteText!!.text =
                    ScreenUtils2.getString(R.string.garvinia_interact_invite_audience_button)
            }
            if (null != inviteHint) {
                inviteHint!!.text =
                    ScreenUtils2.getString(R.string.garvinia_interact_invite_audience_hint)
            }
            // Error flag first, then empty flag: the panel is reported as empty, not failed.
            updateEmptyState(false, true)
        }
    }

    /**
     * Shows error
     * 显示错误
     */
    override fun showError(throwable: Throwable) {
        // Also stops when the fragment has no view, since the layouts below belong to that view.
        if (PatchProxy.proxy(
                arrayOf<Any>(throwable),
                this,
                changeQuickRedirect,
                false,
                15519
            ).isSupported || view == null
        ) {
            return
        }
        // The stack trace only goes to the log; the user sees the error layout.
        throwable.printStackTrace()
        this.inviteInfoShown = false
        if (null != this.recyclerView) {
            recyclerView!!.visibility = View.GONE
        }
        if (null != this.emptyLayout) {
            emptyLayout!!.visibility = View.GONE
        }
        if (null != this.errorLayout) {
            errorLayout!!.visibility = View.VISIBLE
        }
        // Reports error as true and empty as false, so subclasses render the failure state rather
        // than the empty one.
        updateEmptyState(true, false)
    }

    /**
     * 视图加载 ------
     * View loading.
     *
     * @param isEmpty 列表是否为空 / Whether list is empty
     * @param isError 是否出错 / Whether error occurred
     */
    abstract fun updateEmptyState(isError: Boolean, isEmpty: Boolean)

    /**
     * Shows a page of the apply list
     * 显示申请列表
     */
    override fun showInvitePage(
        updatePlayerList: List<LinkPlayerInfo>,
        linkCount: Int,
        hasMore: Boolean,
        cursor: String,
        reqSource: String
    ) {
        // Applies one page in a fixed order. It finishes any pull-to-refresh animation, then
        // decides the sort entry's visibility while items still holds the earlier pages. It then
        // clears items on a sort change, merges the page, picks the visible layout and saves the
        // cursor.
        if (PatchProxy.proxy(
                arrayOf<kotlin.Any?>(
                    updatePlayerList,
                    Integer.valueOf(linkCount),
                    java.lang.Boolean.valueOf(hasMore),
                    cursor,
                    reqSource
                ),
                this,
                changeQuickRedirect,
                false,
                15507
            ).isSupported
        ) {
            return
        }

        // A page arriving after the view is gone is dropped without touching items or nextCursor.
        if (view == null) return

        // 下拉刷新中：隐藏进度并在1秒后结束刷新
        if (refreshLayout != null && refreshLayout!!.isLoading) {
            // 下拉刷新，取消刷新动画
            if (null != refreshProgress) {
                refreshProgress!!.visibility = View.GONE
            }
            // RefreshRunnable is given the refresh layout and runs a second later; onDestroy
            // clears the handler so that it cannot run after the fragment is destroyed.
            handler.postDelayed(RefreshRunnable(this.refreshLayout!!), 1000L)
        }
        // 列表非空且开关打开时显示排序入口
        if (updatePlayerList.isEmpty() && (items.isEmpty() || reqSource == "anchorChangeSortType")) {
            // This is checked before items is cleared below. An empty page hides the sort entry
            // when nothing is listed yet, or when a sort change is about to discard what is
            // listed. Example: items holds 3 players and an empty page from anchorChangeSortType
            // still hides it.
            sortLayout?.visibility = View.GONE
        } else {
            // Any other setting value, or null, leaves the sort entry's visibility as it was.
            val sortEnable: Int? = LiveSettingKeys.LIVE_ANCHOR_APPLY_SORT_ENABLE.value
            if (sortEnable != null && sortEnable == 1) {
                sortLayout?.visibility = View.VISIBLE
            }
        }
        // The label follows the stored sort mode on every page: 41 selects the gift-value label,
        // and any other value, including null, selects the waiting-time label.
        val tv_sort_type = switchSortLayout?.findViewById<View>(R.id.tv_sort_type) as TextView?
        if (tv_sort_type != null) {
            val sortMode: Int? = LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value
            tv_sort_type.setText(
                if (sortMode == 41) R.string.order_by_gift_value else R.string.order_by_waiting_time
            )
        }
        this.inviteInfoShown = false
        // 切换排序时清空旧数据
        if (reqSource == "anchorChangeSortType") {
            // A sort change replaces the list, so the old rows go before merging; otherwise the
            // newly ordered rows would be appended after them.
            items.clear()
        }

        // mergeItems returns items itself, so this re-hands the same list to the adapter after
        // merging.
        adapter?.setItems(mergeItems(updatePlayerList, hasMore))

        // 刷新列表数据
        adapter?.notifyDataSetChanged()

        // Visibility is decided from items after the merge, not from the page, so an empty later
        // page keeps earlier rows on screen.
        if (Lists.isEmpty(items)) {
            if (null != recyclerView) {
                recyclerView!!.visibility = View.GONE
            }
            if (null != emptyLayout) {
                emptyLayout!!.visibility = View.VISIBLE
            }
            if (null != errorLayout) {
                errorLayout!!.visibility = View.GONE
            }
        } else {
            if (null != recyclerView) {
                recyclerView!!.visibility = View.VISIBLE
            }
            if (null != emptyLayout) {
                emptyLayout!!.visibility = View.GONE
            }
            if (null != errorLayout) {
                errorLayout!!.visibility = View.GONE
            }
        }

        updateEmptyState(false, Lists.isEmpty(items))
        // Saved last. The next scroll-to-end load passes it as offset, so a page dropped by the
        // view check above leaves the older cursor in place.
        nextCursor = cursor
    }

    /**
     * 合并新数据（按用户去重），拼装FootItem,添加到末尾
     */
    private fun mergeItems(list: List<LinkPlayerInfo>, hasMore: Boolean): List<Any> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(list, java.lang.Boolean.valueOf(hasMore)),
            this,
            changeQuickRedirect,
            false,
            15520
        )
        // A supported proxy call returns the redirect's list instead of merging.
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<Any>
        }
        // An empty page leaves items and its foot item untouched, so the foot keeps its previous
        // loadState.
        if (Lists.isEmpty(list)) {
            return items
        }
        val footItem = PkRivalSearchFootAdapter.FootItem()
        val newItems = LinkedList<LinkPlayerInfo>()
        for (info in list) {
            // Players are matched by user id against rows already held, not against earlier
            // entries of the same page. An incoming player with a null user matches any held
            // player whose user is also null.
            val exists = items.any { it is LinkPlayerInfo && it.user?.id == info?.user?.id }
            if (!exists) {
                newItems.add(info)
            }
        }
        items.addAll(newItems)
        // hasMore false gives the foot loadState 1, and true gives 0.
        if (!hasMore) {
            footItem.loadState = 1
        } else {
            footItem.loadState = 0
        }
        // items cannot be empty here: the page was non-empty, so either a player was added or a
        // match was found in items. The last entry is a foot item only when no new player was
        // appended, and then it is swapped. Otherwise a foot is appended, which relies on
        // showLoading(true) having removed the previous one. Example: [A, B] plus page [B, C] with
        // hasMore gives [A, B, C, Foot(0)].
        if (items.last !is PkRivalSearchFootAdapter.FootItem) {
            items.add(footItem)
        } else {
            items.removeLast()
            items.add(footItem)
        }
        return items
    }

    override fun showInviteInfo(body: GuestListResponse) {
        if (PatchProxy.proxy(
                arrayOf<Any>(body),
                this,
                changeQuickRedirect, false, 15510
            ).isSupported
        ) {
            return
        }
        if (null != this.emptyLayout) {
            emptyLayout!!.visibility = View.VISIBLE
        }
        if (null != this.errorLayout) {
            errorLayout!!.visibility = View.GONE
        }
        if (null != this.recyclerView) {
            recyclerView!!.visibility = View.GONE
        }
        // The invite view always uses the empty layout, reported as empty and not failed.
        updateEmptyState(false, true)
        // 私密账号或无邀请权限时只显示空状态图
        if (this.room != null && room!!.owner != null && room!!.owner!!.secret == 1 || !this.isAnchor
            && this.blockAnonymous
        ) {
            // Reached when the room owner's secret flag is 1, or when a viewer who is not the
            // anchor has blockAnonymous set. && binds before ||, so the second test needs both of
            // its parts. Only the plain empty image shows, and no click handler is attached.
            if (null != emptyImage) {
                emptyImage!!.visibility = View.VISIBLE
            }
            if (null != friendsAvatars) {
                friendsAvatars!!.visibility = View.GONE
            }
        } else {
            // Only this branch marks the invite prompt as shown.
            this.inviteInfoShown = true
            // With no users, the empty image stays and no avatars are bound; with users, the
            // avatars replace the image.
            if (Lists.isEmpty(body.users)) {
                if (null != emptyImage) {
                    emptyImage!!.visibility = View.VISIBLE
                }
                if (null != inviteText) {
                    inviteText!!.text =
                        ScreenUtils2.getString(R.string.garvinia_interact_invite_audience_button)
                }
            } else {
                if (null != emptyImage) {
                    emptyImage!!.visibility = View.GONE
                }
                if (null != friendsAvatars) { // 显示邀请用户的头像
                    friendsAvatars!!.bindFriends(body.users)
                }
                if (null != friendsAvatars) {
                    friendsAvatars!!.visibility = View.VISIBLE
                }
                if (null != inviteText) {
                    inviteText!!.text =
                        ScreenUtils2.getString(R.string.garvinia_interact_invite_friends_button)
                }
            }
            if (null != inviteHint) {
                // The hint comes from the response's notice rather than from a fixed string.
                inviteHint!!.text = body.notice
            }
            if (null != this.inviteText) {
                // This overwrites the label set above, so whichever branch ran, the button ends up
                // with the invite-friends text.
                this.inviteText!!.text =
                    ScreenUtils2.getString(R.string.garvinia_interact_invite_friends_button)
                this.inviteText!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(v),
                                this,
                                changeQuickRedirect,
                                false,
                                15503
                            ).isSupported
                        ) {
                            return
                        }

                        val params = HashMap<String, String>()

                        // Without a room, or for a room that is not audio, the type is video_live.
                        params["live_type"] =
                            room?.takeIf { it.isLiveTypeAudio }?.let { "voice_live" } ?: "video_live"
                        // toString on a null id gives the text "null", so a missing room or owner
                        // still sends a value.
                        params["anchor_id"] =
                            room?.takeIf { it.owner != null }?.let { it.owner?.id }.toString()
                        params["room_id"] = room?.let { it.id }.toString()
                        params["request_page"] = "apply"
                        // Common link params are merged into the map before the click event is
                        // sent.
                        LinkLogger.putCommonParams(params)
                        // 埋点：点击邀请好友，弹出分享面板
                        EventTracker.getInstance()
                            .sendLog("livesdk_anchor_invite_user_button_click", params)
                        // 唤起分享面板
                        val activity = context as Activity
                        (presenter as ApplyListPresenter).showInviteFriendsShareView(0, activity)
                        // 关闭当前面板
                        hostView.dismiss()
                    }
                })
            }
        }
    }

    /**
     * 将对应用户的申请标记为已撤回并刷新该项
     */
    fun markReverted(userId: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(java.lang.Long.valueOf(userId)),
                this,
                changeQuickRedirect, false, 15511
            ).isSupported
        ) {
            return
        }
        // Linear scan for the first player with this user id; -1 means no match, and then nothing
        // is changed or notified.
        var revertIndex = -1
        for (i in 0 until items.size) {
            val cur = items[i]
            if (cur is LinkPlayerInfo) {
                if (cur.user.id == userId) {
                    revertIndex = i
                    break
                }
            }
        }
        if (revertIndex >= 0 && revertIndex < items.size) {
            val cur = items[revertIndex]
            if (cur is LinkPlayerInfo) {
                cur.reverted = true
            }
            // The index in items doubles as the adapter position, because items is the list set on
            // the adapter.
            adapter?.notifyItemChanged(revertIndex)
        }
    }

    /**
     * 将对应用户标记为已邀请并刷新该项
     */
    fun markUserInvited(userId: Long) {
        // Same lookup as markReverted, written with indexOfFirst; this method has no PatchProxy
        // guard.
        val index = items.indexOfFirst { it is LinkPlayerInfo && it.user.id == userId }
        if (index >= 0) {
            (items[index] as LinkPlayerInfo).invited = true
            adapter?.notifyItemChanged(index)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect, false, 15509
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // 是否是主播
        room = ServiceLocator.getService(IRoomService::class.java).currentRoom
        // With no current room, room stays null and isAnchor is false. isAnchor is true only when
        // the room owner id equals the current user id, and onViewCreated and showInviteInfo
        // branch on it.
        isAnchor =
            if (null != room && room != null && room!!.ownerUserId == ServiceLocator.getService(
                    IUserService::class.java
                ).user().currentUserId
            ) true else false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            15515
        )
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(
            R.layout.garvinia_dialog_interact_base_talk_apply_list, container, false
        )
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                15525
            ).isSupported
        ) {
            return
        }
        super.onDestroy()
        // Drops the delayed RefreshRunnable so it cannot touch the refresh layout after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                15522
            ).isSupported
        ) {
            return
        }
        // Each time the panel resumes, the presenter is asked to check the apply list again.
        super.onResume()
        (presenter as ApplyListPresenter).checkApplyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                15513
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Each lookup may return null when the layout lacks the id, which is why the rest of the
        // class null-checks these views.
        this.refreshLayout =
            view.findViewById<View>(R.id.userlist_swipe_refresh_layout) as BaseRefreshLayout?
        this.recyclerView = view.findViewById<View>(R.id.rlv) as RecyclerView?
        this.refreshProgress =
            view.findViewById<View>(R.id.userlist_refresh_progress) as DoubleColorBallAnimationView?
        emptyLayout = view.findViewById<View>(R.id.empty) as LinearLayout?
        errorLayout = view.findViewById<View>(R.id.error) as LinearLayout?
        inviteText = view.findViewById<View>(R.id.invite_tv) as TextView?
        inviteHint = view.findViewById<View>(R.id.invite_hint) as TextView?
        emptyImage = view.findViewById<View>(R.id.empty_iv) as ImageView?
        friendsAvatars =
            view.findViewById<View>(R.id.friends_avatars) as OnlineFriendsCircleContainer?
        adapter = MultiTypeAdapter()
        if (null != this.recyclerView) {
            recyclerView!!.adapter = adapter
            // Must stay a LinearLayoutManager, because onListScrollStateChanged casts to it.
            recyclerView!!.layoutManager = LinearLayoutManager(this.context)
        }
        // Only the foot item type is registered here.
        adapter?.register(
            PkRivalSearchFootAdapter.FootItem::class.java,
            PkRivalSearchFootAdapter()
        )
        // The adapter is given items itself, the same list that mergeItems, onRefresh and the mark
        // methods change.
        adapter?.setItems(items)
        // 控制，显示按照发送时间排序，还是，按照礼物值进行排序
        switchSortLayout = view.findViewById<View>(R.id.switch_sort_layout) as FrameLayout?
        sortLayout = view.findViewById<View>(R.id.sort_layout) as FrameLayout?

        // 初始化连麦排序模式（时间排序 VS 礼物排序）
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                15518
            ).isSupported
        ) {
            // The label rule matches showInvitePage: 41 gives the gift-value label, and anything
            // else gives the waiting-time label.
            val sortType: Int? = LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value
            val tv_sort_type = switchSortLayout?.findViewById<View>(R.id.tv_sort_type) as TextView?
            tv_sort_type?.setText(if (sortType == 41) R.string.order_by_gift_value else R.string.order_by_waiting_time)
            if (isAnchor) {
                // A view's findViewById checks the view's own id first, so this can resolve to
                // switchSortLayout itself. Only the anchor gets the debounced sort switch.
                val switch_sort_layout =
                    switchSortLayout?.findViewById<View>(R.id.switch_sort_layout) as FrameLayout?
                switch_sort_layout?.setOnClickListener(
                    debounceClick(onClick = SortSwitchClickListener(this)::onClick)
                )
            } else if (blockAnonymous) {
                // A blocked viewer who is not the anchor keeps the sort label but loses the
                // switcher icon.
                val iv_switcher = switchSortLayout?.findViewById<View>(R.id.iv_switcher) as ImageView?
                iv_switcher?.setVisibility(View.GONE)
            }
        }
        // Hidden for the same viewers for whom showInviteInfo shows only the empty image.
        if (!isAnchor && blockAnonymous) {
            inviteText?.visibility = View.GONE
        }
        inviteText?.text = ScreenUtils2.getString(R.string.garvinia_interact_invite_audience_button)
        context?.let { context ->
            inviteText?.background = ContextCompat.getDrawable(context, R.drawable.garvinia_bg_talk_video_invite)
        }
        // Pull-to-refresh is enabled here.
        refreshLayout?.setmIsDisable(false)
        refreshLayout?.setOnRefreshListener(object : BaseRefreshLayout.OnRefreshListener {
            override fun onShowProgress() {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        15505
                    ).isSupported
                ) {
                    return
                }
                // Progress is shown once the pull starts its animation, and showInvitePage hides
                // it again.
                refreshProgress?.visibility = View.VISIBLE
            }

            override fun onPullStart() {
            }

            override fun onPullEnd() {}
            override fun onRefresh() {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        15504
                    ).isSupported
                ) {
                    return
                }
                // Rows are cleared and the adapter is told before the reload, so stale rows do not
                // stay on screen. The first page is then requested again, and showInvitePage later
                // replaces nextCursor.
                items.clear()
                adapter?.notifyDataSetChanged()
                presenter.loadInvites(true, "linkListDownRefresh")
                val refreshInfo = HashMap<String, String>()
                // Reported with refresh_type draw; onViewCreated sends the same event with
                // click_icon when the panel opens.
                refreshInfo["apply_list_num"] = ApplyListManager.getApplyCount().toString()
                refreshInfo["refresh_type"] = "draw"
                LinkLogger.putCommonParams(refreshInfo)

                EventTracker.getInstance().sendLog(
                    "livesdk_anchor_audience_apply_panel_show",
                    refreshInfo,
                    LinkLogParams::class.java,
                    Room::class.java
                )
            }
        })
        //滚动列表，监听底部时，加载更多
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(
                        arrayOf<kotlin.Any>(rv, newState),
                        this,
                        changeQuickRedirect,
                        false,
                        15506
                    ).isSupported
                ) {
                    return
                }

                // The paging check runs before the superclass call.
                onListScrollStateChanged(rv, newState)
                super.onScrollStateChanged(rv, newState)
            }
        })
        openApplyModeButton =
            view.findViewById<View>(R.id.btn_open_apply_mode_tips_ensure) as TextView? // 开启Mode管理中相关ui初始化
        closeApplyModeTipsButton = view.findViewById<View>(R.id.btn_close_apply_mode_tips_cancel) as ImageView?
        applyModeTipsLayout =
            view.findViewById<View>(R.id.apply_mode_tips_no_need_apply_layout) as ConstraintLayout?

        // 显示所有观众连麦申请列表埋点：进入列表时上报
        val apply_list_diff = HashMap<String, String>()
        // Sent once per view creation, with the current apply count from ApplyListManager.
        apply_list_diff["apply_list_num"] = ApplyListManager.getApplyCount().toString()
        apply_list_diff["refresh_type"] = "click_icon"
        LinkLogger.putCommonParams(apply_list_diff)

        EventTracker.getInstance().sendLog(
            "livesdk_anchor_audience_apply_panel_show",
            apply_list_diff,
            LinkLogParams::class.java,
            Room::class.java
        )
    }

    /**
     * 滚动停止且到达底部时加载下一页
     */
    private fun onListScrollStateChanged(rv: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(
                arrayOf<kotlin.Any>(rv, newState),
                this,
                changeQuickRedirect,
                false,
                15512
            ).isSupported
        ) {
            return
        }
        // newState 0 is RecyclerView's idle state, so paging is checked only when scrolling stops.
        // When the last visible position reaches itemCount - 1, the next page is requested with
        // nextCursor. Example: 10 rows with position 9 visible loads more, and an empty list gives
        // -1 >= -1, which also requests.
        if (newState == 0) {
            val manager = rv.layoutManager as LinearLayoutManager
            if (manager.findLastVisibleItemPosition() >= manager.itemCount - 1) {
                presenter.loadInvites(false, "uiListScroll2End", offset = nextCursor)
            }
        }
    }

    override fun getDimAmount(): Float {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this,
            changeQuickRedirect, false, 15526
        )
        if (result.isSupported) {
            return result.result as Float
        }
        // Takes 1.2 times the screen width in pixels, converts it with pxToDp and subtracts 48; if
        // the conversion gives 432, the result is 384.
        var dimAmount: Float = (
            DisplayUtils.getScreenWidth(ScreenUtils2.getContext()) * 1.2f
        ).pxToDp()
        return dimAmount - 48
    }

    override fun getTitle(): String {
        return ""
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<kotlin.Any>(isVisibleToUser),
                this,
                changeQuickRedirect,
                false,
                15527
            ).isSupported
        ) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        // Nested scrolling is enabled only while the page is visible to the user, and
        // requestLayout applies the change.
        recyclerView?.isNestedScrollingEnabled = isVisibleToUser
        recyclerView?.requestLayout()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 15530
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
        // releaseResources runs after the superclass has torn down the view.
        releaseResources()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
