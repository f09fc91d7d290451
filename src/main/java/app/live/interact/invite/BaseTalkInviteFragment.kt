/*
 * Shows the anchor's invite list in a RecyclerView backed by a MultiTypeAdapter and switches to an
 * empty-state layout when the presenter delivers no users. The room, the admin flag and the
 * current user id are read from ServiceLocator when the fragment is constructed, and isOwner is
 * set in onCreate by comparing the room owner with the current user. onViewCreated binds the views
 * and registers TalkInviteFriendAdapter, whose click callback goes through onInviteClicked to the
 * presenter. Presenter callbacks then refill playerInfos in showHeader or refresh a single row in
 * showInvited. Several view callbacks here have empty bodies.
 */
package app.live.interact.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.interact.audience.ui.AnchorLinkInviteFragment
import app.interact.audience.ui.LinkInviteCallback
import app.link.event.LinkLogger
import app.sytato.platform.model.SytaToUsersResponse
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.scale.GuestListResponse
import app.live.linkstats.LiveTrackReporter
import app.ui.util.TimeFormatter
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import me.drakeet.multitype.MultiTypeAdapter
import com.meituan.robust.ChangeQuickRedirect

abstract class BaseTalkInviteFragment : TalkInviteView() {
    protected var talkInvitePresenter: LinkInviteCallback? = null
    private var recyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private var emptyHintView: TextView? = null
    protected var titleView: TextView? = null
    private var inviteAdapter: MultiTypeAdapter? = null
    /**
     * onViewCreated hands this same list instance to inviteAdapter, so it is changed in place and
     * followed by a notify call rather than replaced.
     */
    private var playerInfos = ArrayList<LinkPlayerInfo>()

    /**
     * Read once, when the fragment is constructed.
     */
    protected var isAdmin = ServiceLocator.getService(IUserService::class.java).user().isAdmin()
    protected var isOwner = false
    /**
     * Passed by value to TalkInviteFriendAdapter at registration, so changes made after
     * onViewCreated do not reach the registered adapter. It is also reported inverted to
     * LiveTrackReporter.
     */
    protected var canInvite = true
    protected val room = ServiceLocator.getService(IRoomService::class.java).currentRoom
    private val currentUserId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()

    // Whether the user is already on the link list; a missing list counts as linked
    private val isUserLinked: (Long) -> Boolean = { userId ->
        (this as AnchorLinkInviteFragment).linkUserManager?.linkedUsers?.any { it.user.id == userId } ?: true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Status 1 takes the audience invite path with invite type 1 and logs an "administrator"
         * or "anchor" label. Any other status goes to the presenter's setItem friend invite and is
         * reported with the following flag.
         */
        fun onInviteClicked(base: BaseTalkInviteFragment, linkPlayerInfo: LinkPlayerInfo) {
            if (linkPlayerInfo.status == 1) {
                val presenter = base.presenter as AnchorInvitePresenter
                presenter.inviteAudience(linkPlayerInfo, 1)
                val simpleLogType = if (base.isAdmin) "administrator" else "anchor"
                LinkLogger.logAudienceInvite(simpleLogType, linkPlayerInfo.user.id, "mutual_page")
            } else {
                base.presenter.setItem(linkPlayerInfo)
                LiveTrackReporter.reportInvitee(!base.canInvite, linkPlayerInfo.user.id, true, "mutual_page", linkPlayerInfo.user.isFollowing)
            }
        }
    }

    override fun resetState() {
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getDimAmount(): Float {
        return 100f
    }

    override fun showInviteStatus(body: GuestListResponse) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        room?.let {
            // isOwner stays false when room is null.
            isOwner = it.ownerUserId == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.garvinia_dialog_interact_base_talk_invite_list_v2, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.invite_rlv)
        emptyLayout = view.findViewById(R.id.invite_empty)
        emptyHintView = view.findViewById(R.id.invite_empty_hint)
        titleView = view.findViewById(R.id.invite_list_title)
        inviteAdapter = MultiTypeAdapter()
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = inviteAdapter
        }
        inviteAdapter?.let {
            it.items = playerInfos
            // Clicks on entries whose user id is null are dropped before they reach
            // onInviteClicked.
            it.register(LinkPlayerInfo::class.java, TalkInviteFriendAdapter(canInvite) { linkPlayerInfo ->
                if (linkPlayerInfo.user?.id != null) {
                    onInviteClicked(this, linkPlayerInfo)
                }
            })
        }
    }

    override fun showHeader(data: SytaToUsersResponse) {
        // A response that arrives after the view is gone returns here before any view field is
        // touched.
        if (view == null) {
            return
        }

        val players = data.users
        // This check runs before the list is refilled, so it reflects whether the adapter was
        // empty before this response.
        if (inviteAdapter?.items.isNullOrEmpty()) {
            talkInvitePresenter?.onInviteHidden()
        }
        // An empty response only swaps visibility to the empty layout. The earlier playerInfos
        // contents stay in the adapter.
        if (players.isEmpty()) {
            emptyLayout?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            emptyHintView?.text = ScreenUtils2.getString(R.string.garvinia_interact_video_talk_apply_empty_v2)
        } else {
            emptyLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            // Clear followed by addAll keeps the list instance the adapter holds, and
            // notifyDataSetChanged then rebinds every row.
            playerInfos.clear()
            playerInfos.addAll(players)
            inviteAdapter?.notifyDataSetChanged()
        }
    }

    override fun showItems(linkPlayerInfos: List<LinkPlayerInfo>) {
        
    }

    override fun showError(throwable: Throwable) {
        if ( inviteAdapter?.items.isNullOrEmpty()) {
            talkInvitePresenter?.onInviteShown()
        }
    }

    override fun showInvited(user: User) {
        val context = this.context ?: return
        if (room == null) {
            return
        }
        // findLast picks the last row for this user if there are duplicates. withIndex keeps that
        // row's position, so only that row is rebound after lastInviteTime is stamped.
        playerInfos.withIndex().findLast {
            it.value.user.id == user.id
        }?.let {
            it.value.lastInviteTime = TimeFormatter.now()
            inviteAdapter?.notifyItemChanged(it.index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetState()
    }
}
