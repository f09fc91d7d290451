/*
 * Builds and drives the invite list of a live-room dialog from the view callbacks it overrides
 * from TalkInviteView, putting mixed rows into one RecyclerView through a MultiTypeAdapter.
 * onCreate resolves the current room and isOwner, and onViewCreated binds the views and registers
 * one row adapter per item class over the shared items list. After that, showHeader, showItems,
 * showInviteStatus and showError rebuild items or switch between the list, empty and error
 * layouts. friendInfos, foldedInfos and listPosition carry state from showHeader to the expand-row
 * click handlers. Almost every method first offers the call to PatchProxy and returns early when
 * the proxy reports isSupported.
 */
package app.live.interact.invite

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DisplayUtils
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import g.a.a.b.a.r.callback.LinkUserManager
import app.link.event.LinkLogger
import app.sytato.platform.model.SytaToUsersResponse
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.scale.GuestListResponse
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.linkstats.LiveTrackReporter
import app.live.linkstats.LiveInviteHelper
import app.live.linksuccess.PkSectionDecoration
import app.live.stats.EventTracker
import app.permission.data.CheckData
import app.permission.monitor.PermissionMonitor
import app.ui.util.TimeFormatter
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.OnlineFriendsCircleContainer
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostSocial
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.MultiTypeAdapter
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

/**
 * 连麦邀请列表
 */
abstract class InviteListFragment : TalkInviteView() {
    /**
     * Holds the changeQuickRedirect handle passed to every PatchProxy.proxy call in this class,
     * plus one static helper.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns true when the current user's id matches a user in w's data source audiences. It
         * returns false when the data source is null or the audience list is empty. The static
         * proxy check runs first, then the instance check on w, and either can supply the result
         * instead.
         */
        fun isCurrentUserInList(w: InviteListFragment): Boolean {
            val staticResult = PatchProxy.proxy(arrayOf<Any>(w), null, changeQuickRedirect, true, 15622)
            if (staticResult.isSupported) {
                return staticResult.result as Boolean
            }
            val instanceResult = PatchProxy.proxy(arrayOf<Any>(), w, changeQuickRedirect, false, 15623)
            if (instanceResult.isSupported) {
                return instanceResult.result as Boolean
            }
            // The !! assumes IUserService is always registered with ServiceLocator, so a missing
            // service throws here.
            val currentUserId = ServiceLocator.getService<IUserService?>(IUserService::class.java)!!.user()
                .currentUserId
            val dataSource = w.getDataSource()
            if (dataSource != null) {
                val users = dataSource.getAudiences()
                if (!Lists.isEmpty(users)) {
                    for (player in users) {
                        if (player.user.id == currentUserId) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * Set in onViewCreated, and null before then. Every notify call goes through ?. so that calls
     * made before the view exists do nothing.
     */
    var adapter: MultiTypeAdapter? = null
    var errorLayout: LinearLayout? = null
    var emptyLayout: LinearLayout? = null
    var room: Room? = null
    /**
     * Set in onCreate: true only when a current room exists and its ownerUserId equals the current
     * user id.
     */
    var isOwner = false
    /**
     * Read once when the fragment is constructed, from the current user's isOutOfDate flag. It is
     * not refreshed later.
     */
    var isAnchorLive: Boolean = ServiceLocator.getService<IUserService?>(IUserService::class.java)!!
        .user().isOutOfDate
    var refreshProgress: View? = null
    var inviteButton: TextView? = null
    var hintText: TextView? = null
    var emptyIcon: View? = null
    var friendsAvatars: OnlineFriendsCircleContainer? = null
    var recyclerView: RecyclerView? = null
    /**
     * Index in items of the expand row still waiting to be clicked. showHeader counts it up while
     * adding rows, and the InviteMoreItem and IntWrapper handlers move it forward as they insert
     * more friends.
     */
    var listPosition = 0
    /**
     * Backing list handed to the adapter in onViewCreated. It mixes placeholders, title values,
     * friend infos and InviteItem wrappers. Every change to it must be followed by a notify call.
     */
    val items = LinkedList<Any>()
    /**
     * Players with listType 1 from the last showHeader rebuild, kept whole so that hidden rows can
     * be inserted later.
     */
    val friendInfos: MutableList<LinkPlayerInfo> = ArrayList<LinkPlayerInfo>()

    /**
     * Players with listType 2 from the last showHeader rebuild, each wrapped in an InviteItem. Its
     * size also takes part in showHeader's same-size check.
     */
    val foldedInfos: MutableList<InviteItem> = ArrayList<InviteItem>()

    // Accepts a user id only if that user is not already among the linked audiences.
    val userIdFilter: (Long) -> Boolean = { id ->
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 15617)
        if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else {
            // Starts as true, so every id passes when there is no data source or no audiences.
            var result = true
            val dataSource = getDataSource()
            if (dataSource != null) {
                val users = dataSource.getAudiences()
                if (!Lists.isEmpty(users)) {
                    for (player in users) {
                        if (player.user.id == id) {
                            result = false
                            break
                        }
                    }
                }
            }
            result
        }
    }

    /**
     * Mode value 4 gets its own layout in showItems, showHeader and the InviteMoreItem handler.
     */
    abstract fun getLinkMode(): Int

    /**
     * May return null. Every caller here treats null as having no linked audiences.
     */
    abstract fun getDataSource(): LinkUserManager<LinkPlayerInfo>?

    abstract fun isAnchor(): Boolean
    abstract fun isLinkOnline(): Boolean

    abstract fun getDataCenter(): DataCenter?

    override fun showError(throwable: Throwable) {
        // Returns early without touching the view when the proxy reports isSupported.
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 15627).isSupported) {
            return
        }
        // Returns when the fragment view is gone, for example after onDestroyView, because the
        // layouts below belong to that view.
        if (this.view == null) {
            return
        }
        // Prints the stack trace, then shows only the error layout.
        throwable.printStackTrace()
        emptyLayout?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        errorLayout?.visibility = View.VISIBLE
    }

    /**
     * Shows the given players, after removing the current user, as a flat list.
     */
    override fun showItems(linkPlayerInfos: List<LinkPlayerInfo>) {
        if (PatchProxy.proxy(arrayOf<Any>(linkPlayerInfos), this, changeQuickRedirect, false, 15628).isSupported) {
            return
        }
        if (this.view == null) {
            return
        }
        // For example, three players where one is the current user leave two rows.
        val players = filterOutSelf(linkPlayerInfos)
        // When nothing is left after the filter, the items are not changed and the friend list is
        // requested from AnchorInvitePresenter instead. The cast throws if presenter is of a
        // different type.
        if (Lists.isEmpty(players)) {
            (presenter as AnchorInvitePresenter).fetchAnchorFriends()
        } else {
            items.clear()
            val header = PlaceholderItem()
            // A PlaceholderItem header is put in first in every mode except 4.
            if (getLinkMode() != 4) {
                items.add(header)
            }
            items.addAll(players)
            adapter?.notifyDataSetChanged()
            recyclerView?.visibility = View.VISIBLE
            emptyLayout?.visibility = View.GONE
            errorLayout?.visibility = View.GONE
        }
    }

    /**
     * Returns a new list without entries whose user id equals the current user's id, keeping the
     * order of the rest.
     */
    @Suppress("UNCHECKED_CAST")
    private fun filterOutSelf(list: List<LinkPlayerInfo>): List<LinkPlayerInfo> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 15633)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<LinkPlayerInfo>
        }
        val currentUserId = ServiceLocator.getService<IUserService?>(IUserService::class.java)!!.user()
            .currentUserId
        return list.filter { it.user.id != currentUserId }
    }

    /**
     * Shows the empty layout with invite hints, choosing the text and avatars from the guest list
     * response.
     */
    override fun showInviteStatus(body: GuestListResponse) {
        if (PatchProxy.proxy(arrayOf<Any>(body), this, changeQuickRedirect, false, 15621).isSupported) {
            return
        }
        emptyLayout?.visibility = View.VISIBLE
        errorLayout?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        // Invite actions are set up only when the room owner's secret value is not 1 and either
        // this user owns the room or isAnchorLive is false. Otherwise only the empty icon is
        // shown.
        if (room?.owner?.secret != 1 && (isOwner || !isAnchorLive)) {
            // With no users, the empty icon and the audience-invite text are shown. With users,
            // the icon is hidden and their avatars are bound and shown with the friends-invite
            // text.
            if (Lists.isEmpty(body.users)) {
                emptyIcon?.visibility = View.VISIBLE
                inviteButton?.text = ScreenUtils2.getString(R.string.garvinia_interact_invite_audience_button)
            } else {
                emptyIcon?.visibility = View.GONE
                friendsAvatars?.bindFriends(body.users)
                friendsAvatars?.visibility = View.VISIBLE
                inviteButton?.text = ScreenUtils2.getString(R.string.garvinia_interact_invite_friends_button)
            }
            // Uses the notice from the response as the hint, replacing the default hint set in
            // onViewCreated.
            hintText?.text = body.notice
            // Each call replaces the click listener. A click logs the button event, asks
            // AnchorInvitePresenter to share an invite with argument 1, and then dismisses
            // hostView.
            inviteButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 15601).isSupported) {
                        return
                    }
                    val map = HashMap<String, String>()
                    // Audio rooms are tagged "voice_live" and all others "video_live". A null room
                    // also gives "video_live", and Kotlin's toString on the null ids below gives
                    // "null".
                    map["live_type"] = if (room?.isLiveTypeAudio == true) "voice_live" else "video_live"
                    map["anchor_id"] = room?.owner?.id.toString()
                    map["room_id"] = room?.id.toString()
                    map["request_page"] = "invite"
                    LinkLogger.putCommonParams(map)
                    EventTracker.getInstance().sendLog("livesdk_anchor_invite_user_button_click", map)
                    // The cast throws if the fragment has no context or the context is not an
                    // Activity.
                    val activity = getContext() as Activity
                    (presenter as AnchorInvitePresenter).shareInvite(1, activity)
                    hostView.dismiss()
                }
            })
            return
        }
        // In this branch no click listener or hint text is set.
        emptyIcon?.visibility = View.VISIBLE
        friendsAvatars?.visibility = View.GONE
    }

    /**
     * Rebuilds the sectioned list from a users response: friends (listType 1), then folded users
     * (listType 2), with optional titles and a collapsed tail of friends.
     */
    override fun showHeader(data: SytaToUsersResponse) {
        if ((PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 15629).isSupported)) {
            return
        }
        if (this.view == null) {
            return
        }
        // Nothing is rebuilt when the new user count equals friendInfos plus foldedInfos from the
        // last rebuild, even if the users themselves changed. With nothing cached, an empty
        // response also equals 0 and returns here.
        val players = data.users
        val sizeResult = PatchProxy.proxy(arrayOf<Any>(players), this, changeQuickRedirect, false, 15636)
        val sameSize: Boolean =
            if (sizeResult.isSupported) {
                sizeResult.result as Boolean
            } else {
                val totalRawDataSize = friendInfos.size + foldedInfos.size
                totalRawDataSize == players.size
            }
        if (sameSize) {
            return
        }
        // A null or empty user list shows the empty layout. The cached friendInfos and foldedInfos
        // are left as they are.
        val u = data.users
        if (u == null || u.isEmpty()) {
            emptyLayout?.visibility = View.VISIBLE
            errorLayout?.visibility = View.GONE
            recyclerView?.visibility = View.GONE
            return
        }
        emptyLayout?.visibility = View.GONE
        errorLayout?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE

        // Both caches and listPosition are cleared together, because listPosition is counted from
        // a fresh items list.
        friendInfos.clear()
        foldedInfos.clear()
        listPosition = 0
        (data.users ?: emptyList<LinkPlayerInfo>()).forEach {
            // Entries whose listType is neither 1 nor 2 are dropped.
            when (it.listType) {
                1 -> {
                    friendInfos.add(it)
                }

                2 -> {
                    foldedInfos.add(InviteItem(it))
                }

                else -> {}
            }
        }
        // listPosition counts the leading rows, so it ends up on the InviteMoreItem index when one
        // is added. In a mode other than 4, with folding on and five friends, the rows are
        // Placeholder, f0, f1, f2, InviteMoreItem, and listPosition is 4.
        items.let { list ->
            list.clear()
            list.add(Placeholder)
            listPosition++
            if (friendInfos.isNotEmpty()) {
                // The ByteValue(1) title row is added only when the folding-and-ceiling setting is
                // off.
                if (!LiveSettingKeys.LIVE_ENABLE_INVITE_PANEL_FOLDING_AND_CEILING.getValue()) {
                    list.add(ByteValue(1))
                    listPosition++
                }
                when (getLinkMode()) {
                    4 -> {
                        // Mode 4 shows at most 10 friends before an InviteMoreItem. With 12
                        // friends and folding off, listPosition is 1 + 1 + 10 = 12, which is where
                        // InviteMoreItem sits.
                        if (friendInfos.size > 10) {
                            list.addAll(friendInfos.subList(0, 10))
                            listPosition += 10
                            list.add(InviteMoreItem)
                        } else {
                            list.addAll(friendInfos)
                            listPosition += friendInfos.size
                        }
                    }


                    else -> {
                        // Other modes collapse to 3 friends only when the folding setting is on
                        // and there are more than 3 friends. The more-row is reported only for the
                        // owner.
                        if (friendInfos.size > 3 && LiveSettingKeys.LIVE_ENABLE_INVITE_PANEL_FOLDING_AND_CEILING.getValue()) {
                            list.addAll(friendInfos.subList(0, 3))
                            listPosition += 3
                            list.add(InviteMoreItem)
                            if (isOwner) {
                                LiveTrackReporter.reportInviteMoreShow(isAnchor())
                            }
                        } else {
                            list.addAll(friendInfos)
                            listPosition += friendInfos.size
                        }
                    }
                }
            }

            // Folded users always follow the friends. Their ByteValue(2) title needs the folding
            // setting off and the user to be the owner or isAnchorLive.
            if (foldedInfos.isNotEmpty()) {
                if (!LiveSettingKeys.LIVE_ENABLE_INVITE_PANEL_FOLDING_AND_CEILING.getValue() &&
                    (isOwner || isAnchorLive)
                ) {
                    list.add(ByteValue(2))
                }
                list.addAll(foldedInfos)
            }

            // The section decoration is used only by the owner or isAnchorLive, and only with
            // folding on.
            if (isOwner || isAnchorLive) {
                if (LiveSettingKeys.LIVE_ENABLE_INVITE_PANEL_FOLDING_AND_CEILING.getValue())
                    // The decoration is added only if the list does not already have one.
                    recyclerView?.let { rv ->
                        if ((0 until rv.itemDecorationCount).none { idx -> rv.getItemDecorationAt(idx) is PkSectionDecoration }) {
                            rv.addItemDecoration(PkSectionDecoration())
                        }
                    }
            }
        }
        // Refreshes the whole list once, then logs that the panel was shown, with the task name
        // stored in the data center or "" as the default.
        adapter?.notifyDataSetChanged()
        LiveTrackReporter.logInvitePanelShow(
            isAnchor(), getDataCenter()
                ?.get("data_task_name_when_open_invite_panel", "")
        )
    }

    /**
     * Delegates to AnchorInvitePresenter.fetchAllList. The cast throws if presenter is of another
     * type.
     */
    fun fetchInviteList() {
        if ((PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15624).isSupported)) {
            return
        }
        (presenter as AnchorInvitePresenter).fetchAllList()
    }

    /**
     * Resolves the room before any view exists, so the show methods and click handlers later read
     * room and isOwner.
     */
    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 15620).isSupported) {
            return
        }
        super.onCreate(bundle)
        val currentRoom =
            ServiceLocator.getService<IRoomService?>(IRoomService::class.java)!!.getCurrentRoom()
        room = currentRoom
        // A null room gives false, so the owner-only branches stay off.
        isOwner =
            (currentRoom != null) && (currentRoom.ownerUserId == ServiceLocator.getService<IUserService?>(
                IUserService::class.java
            )!!.user().currentUserId)
    }

    /**
     * Inflates the invite list layout without attaching it, because the fragment attaches the
     * returned view itself.
     */
    public override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                layoutInflater,
                viewGroup,
                bundle
            ), this, changeQuickRedirect, false, 15626
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        return layoutInflater.inflate(
            R.layout.garvinia_dialog_interact_base_talk_invite_list,
            viewGroup,
            false
        )
    }

    /**
     * Binds the views, connects the adapter to items and registers a row adapter per item class.
     * The show methods need these views, so they do nothing useful before this runs.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        if ((PatchProxy.proxy(
                arrayOf<Any?>(view, bundle),
                this,
                changeQuickRedirect,
                false,
                15625
            ).isSupported)
        ) {
            return
        }
        super.onViewCreated(view, bundle)

        recyclerView = view.findViewById<RecyclerView?>(R.id.rlv)
        errorLayout =
            view.findViewById<LinearLayout?>(R.id.error)
        emptyLayout =
            view.findViewById<LinearLayout?>(R.id.empty)
        // setupList
        adapter = MultiTypeAdapter()
        // The layout manager is set before the adapter so that the list can lay out as soon as
        // items change.
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }

        // Each registered class maps one row type to its binder. The click lambdas close over
        // items and listPosition and change them in place.
        adapter?.let { multiTypeAdapter ->
            multiTypeAdapter.setItems(items)
            multiTypeAdapter.register(
                Placeholder::class.java, InviteMoreAdapter2(
                    getLinkMode(),
                    isAnchor()
                ) { // more invite
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15612).isSupported) {
                        return@InviteMoreAdapter2
                    }
                    // Before the friend picker opens, it marks inviteSelectCell in the current
                    // PermissionMonitor state with CheckData(true) when that state exists, logs
                    // the click and calls setIsOnNeedMuteAudioFullPage(true).
                    val rulesDataContext = PermissionMonitor.currentState
                    rulesDataContext?.inviteSelectCell?.value = CheckData(true)
                    LiveTrackReporter.logInviteFriendsClick(isAnchor())
                    ServiceLocator.getService<IRoomService?>(IRoomService::class.java)!!
                        .setIsOnNeedMuteAudioFullPage(true)
                    // Opens the host invite-friends activity and sets up its invite card from this
                    // room. fromAnchor is true for anchors or when the current user is in the
                    // audiences. The card gets userIdFilter so that linked audiences are left out.
                    ServiceLocator.getService<IHostSocial?>(IHostSocial::class.java)!!
                        .showInviteFriendActivity(view.context) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(this),
                                    this@InviteListFragment,
                                    changeQuickRedirect,
                                    false,
                                    15611
                                ).isSupported
                            ) {
                                return@showInviteFriendActivity
                            }
                            LiveInviteHelper.setupInviteCardFull(
                                it,
                                room = this@InviteListFragment.room,
                                fromAnchor = this@InviteListFragment.isAnchor() || isCurrentUserInList(this@InviteListFragment),
                                talkMode = this@InviteListFragment.isLinkOnline(),
                                ktvGroup = false,
                                crossRoom = false
                            )
                            it.setUserFilter(this@InviteListFragment.userIdFilter)
                            it.onInviteResult(object : IHostSocial.InviteCallback.InviteResult {})
                            LiveTrackReporter.logInviteFriendsPageShow(this@InviteListFragment.isAnchor())
                        }
                })

            // ByteValue rows are the section titles that showHeader adds when folding is off.
            multiTypeAdapter.register(
                ByteValue::class.java,
                TalkInviteTitleAdapter()
            )
            // Tapping a friend row passes its info to the presenter and reports the invitee. Rows
            // whose user is null are ignored.
            multiTypeAdapter.register(
                InviteItem::class.java, TalkFriendAdapter(
                    isAnchor()
                ) { info ->
                    if (PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 15613).isSupported) {
                        return@TalkFriendAdapter
                    }
                    val user = info.user
                    if (user != null) {
                        presenter.setItem(info)
                        LiveTrackReporter.reportInvitee(
                            isAnchor(),
                            user.id,
                            info.isLiving,
                            "icon",
                            user.isFollowing,
                            getDataCenter()
                                ?.get("data_task_name_when_open_invite_panel", "")
                        )
                    }
                })
            // Handles the InviteMoreItem row that sits at listPosition.
            multiTypeAdapter.register(
                InviteMoreItem::class.java,
                InviteMoreAdapter {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15614)
                            .isSupported) {
                        return@InviteMoreAdapter
                    }
                    // The more-row is removed first, so the hidden friends are inserted at the
                    // same index.
                    items.removeAt(listPosition)
                    // In mode 4 every friend from index 10 on is inserted at once and listPosition
                    // is not moved.
                    if (getLinkMode() == 4) {
                        if (friendInfos.size > 10) {
                            items.addAll(listPosition, friendInfos.subList(10, friendInfos.size))
                        }
                    } else {
                        if (isOwner) {
                            LiveTrackReporter.logMoreClick(isAnchor())
                        }
                        // In other modes, more than 10 friends shows f3 to f9 and then an
                        // IntWrapper row with the remaining count. With 15 friends and
                        // listPosition 4, f3 to f9 fill indexes 4 to 10, listPosition becomes 11,
                        // and IntWrapper(5) is put at 11.
                        if (friendInfos.size > 10) {
                            items.addAll(listPosition, friendInfos.subList(3, 10))
                            listPosition += 7
                            items.add(listPosition, IntWrapper(friendInfos.size - 10))
                            if (isOwner) {
                                LiveTrackReporter.reportInviteMoreShow(isAnchor())
                            }
                        } else {
                            // With 4 to 10 friends, the rest from index 3 on are inserted and
                            // listPosition moves past them.
                            items.addAll(listPosition, friendInfos.subList(3, friendInfos.size))
                            listPosition += friendInfos.size - 3
                        }
                    }
                    adapter?.notifyDataSetChanged()
                })
            // Handles the IntWrapper row. It removes it and inserts every friend from index 10 on.
            // Continuing the 15-friend example, f10 to f14 fill indexes 11 to 15 and listPosition
            // becomes 16.
            multiTypeAdapter.register(
                IntWrapper::class.java,
                InviteAllAdapter {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15615)
                            .isSupported) {
                        return@InviteAllAdapter
                    }
                    if (isOwner) {
                        LiveTrackReporter.logMoreClick(isAnchor())
                    }
                    items.removeAt(listPosition)
                    items.addAll(listPosition, friendInfos.subList(10, friendInfos.size))
                    listPosition += friendInfos.size - 10
                    adapter?.notifyDataSetChanged()
                })
        }
        // Refresh passes true when this user owns the room or KtvLinkHelper reports the user as
        // verified.
        view.findViewById<View>(R.id.refresh)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 15616).isSupported) {
                        return
                    }
                    presenter.fetchData((isOwner || KtvLinkHelper.isSelfUserVerified()))
                }
            })
        refreshProgress = view.findViewById<View?>(R.id.userlist_refresh_progress)
        this.inviteButton =
            view.findViewById(R.id.invite_tv)
        // Non-owners hide the invite button while isAnchorLive is true. The !! calls below assume
        // the layout contains these views.
        if (!isOwner && isAnchorLive) inviteButton!!.visibility = View.GONE
        inviteButton!!.text = ScreenUtils2.getString(R.string.garvinia_interact_invite_audience_button)
        inviteButton!!.background =
            ContextCompat.getDrawable(inviteButton!!.context, R.drawable.garvinia_bg_talk_video_invite)
        hintText = view.findViewById(R.id.tv_hint)
        hintText!!.text = ScreenUtils2.getString(R.string.garvinia_interact_invite_friends_unlive_hint)
        emptyIcon = view.findViewById<View?>(R.id.empty_iv)
        friendsAvatars =
            view.findViewById(R.id.friends_avatars)
    }


    /**
     * Converts 1.2 times the screen height from px to dp and subtracts 48. For instance, a
     * converted value of 960 gives 912.
     */
    override fun getDimAmount(): Float {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15631)
        return if (proxyResult.isSupported) {
            proxyResult.result as Float
        } else (DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(ScreenUtils2.getContext()) * 1.2f) - 48).toFloat()
    }

    override fun getTitle(): String {
        return ""
    }


    /**
     * Nested scrolling of the list stays on only while the page is visible to the user, and a
     * layout pass is requested after each change.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if ((PatchProxy.proxy(
                arrayOf<Any>((if (isVisibleToUser) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                15632
            ).isSupported)
        ) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        recyclerView?.setNestedScrollingEnabled(isVisibleToUser)
        recyclerView?.requestLayout()
    }

    /**
     * Calls resetState after the view is torn down. The show methods then return early because
     * view is null.
     */
    override fun onDestroyView() {
        if ((PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15635).isSupported)) {
            return
        }
        super.onDestroyView()
        resetState()
    }

    override fun resetState() {
        if ((PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15619).isSupported)) {
            return
        }
    }

    /**
     * Sends an invite to the given user by IM with a card built from the current room. It then
     * updates that user's row in the list. Nothing happens without a context or a room.
     */
    override fun showInvited(user: User) {
        if ((PatchProxy.proxy(arrayOf<Any>(user), this, changeQuickRedirect, false, 15634).isSupported)) {
            return
        }

        getContext()?.let { context ->
            room?.let { currentRoom ->
                ServiceLocator.getService<IHostSocial?>(IHostSocial::class.java)!!
                    .inviteFriendByIM(
                        context, user
                    ) {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(this),
                                this@InviteListFragment,
                                changeQuickRedirect,
                                false,
                                15602
                            ).isSupported
                        ) {
                            return@inviteFriendByIM
                        }
                        LiveInviteHelper.setupInviteCardFull(
                            it,
                            room = currentRoom,
                            fromAnchor = this@InviteListFragment.isAnchor() || isCurrentUserInList(this@InviteListFragment),
                            talkMode = this@InviteListFragment.isLinkOnline(),
                            ktvGroup = false,
                            crossRoom = false
                        )

                        it.setUserFilter(this@InviteListFragment.userIdFilter)
                    }
                // i stays -1 and targetInfo stays null when no row matches.
                var i: Int = -1
                var targetInfo: LinkPlayerInfo? = null
                // Rows are searched only when there are folded users. If several InviteItem rows
                // match the user id, the last one wins.
                if (foldedInfos.isNotEmpty()) {
                    items.forEachIndexed { index, item ->
                        if (item is InviteItem) {
                            if (item.info.user.id == user.id) {
                                i = index
                                targetInfo = item.info
                            }
                        }
                    }
                }
                // invited is set only for users who are living and have listType 2. lastInviteTime
                // is set for every matched user.
                targetInfo?.let { info ->
                    if (info.isLiving) {
                        if (info.listType == 2) {
                            info.invited = true
                        }
                    }
                    info.lastInviteTime = TimeFormatter.now()
                }
                // Refreshes only the matched row at index i.
                adapter?.notifyItemChanged(i)
            }
        }

    }
}
