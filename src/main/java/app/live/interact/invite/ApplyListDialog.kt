/*
 * Shows a paged list of users who applied to link in the current live room, with a collapsed
 * preview that can be expanded and collapsed again. Requests go out through presenter.loadInvites
 * from refreshApplyList and loadMoreApplyList. Each page comes back through showInvitePage, which
 * appends it to applyUserCacheList, shows a prefix of that cache through showApplyList, and then
 * updateMoreSection sets up the more/collapse button. The fields loadedCount, hasMore, nextCursor
 * and loading hold the paging state that all of these share. A link listener is added in
 * onViewCreated and removed in onDestroy; its callbacks mark cached rows as accept-ready on the
 * main thread.
 */
package app.live.interact.invite

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.CustomOnlineFriendsCircleContainer
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.StringUtils
import app.common.util.ToastUtils
import app.common.util.ScreenUtils2
import app.loading.ApiException as ApiException2
import app.interact.pk.adapter.ApplyAdapter
import app.interact.audience.ui.LinkInviteCallback
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkMessageAdapter
import app.sytato.scale.GuestInfo
import app.sytato.scale.GuestListResponse
import g.a.a.b.a.r.callback.InteractAnchorService
import g.a.a.b.a.r.callback.InteractAdminService
import app.core.ServiceManager
import live.search.params.EventParams
import live.util2.LiveUtils
import java.util.LinkedList

/**
 * The isOwner and isGuest flags are set once in onCreate. They decide which interact service gets
 * the link listener, what tapping a row does, and whether the link-call button works.
 */
@SuppressLint("ValidFragment")
open class ApplyListDialog : InviteView() {
    var emptyPanel: RelativeLayout? = null
    var refreshView: TextView? = null
    var errorPanel: LinearLayout? = null
    var linkCallButton: LinearLayout? = null
    var hostCallback: LinkInviteCallback? = null
    var applyPanel: LinearLayout? = null
    var applyMoreButton: LinearLayout? = null
    var applyCountView: TextView? = null
    var moreAvatarsContainer: CustomOnlineFriendsCircleContainer? = null
    var moreHintView: TextView? = null
    var moreIconView: ImageView? = null
    var currentRoom: Room? = null
    var applyAdapter: u.a.a.f? = null
    /**
     * This is the number of rows currently shown, always the length of the last list passed to
     * showApplyList. Zero means the next page to arrive is treated as a first page.
     */
    var loadedCount: Int = 0
    var isOwner: Boolean = false
    var isGuest: Boolean = false
    /**
     * This is set when a request starts and cleared by showInvitePage, showLoading or showError.
     * While it is true, expandApplyList ignores taps, so a second page request cannot overlap the
     * first.
     */
    var loading: Boolean = false
    var applyListView: RecyclerView? = null
    /**
     * This is sent as the page size on every loadInvites call and is also how many extra rows one
     * expand reveals beyond loadedCount.
     */
    val pageSize = 10L

    // Number of applicants shown while the list is collapsed
    var previewCount = 2
    /**
     * Holds every applicant fetched so far, in the order the pages arrived. The visible list is
     * always a prefix of this cache.
     */
    var applyUserCacheList = LinkedList<LinkPlayerInfo>()
    var isVideoLive = true
    var hasMore = true
    /**
     * This is the cursor from the last page and is sent with the next loadMoreApplyList.
     * refreshApplyList resets it to empty before starting over.
     */
    var nextCursor = ""
    var linkStateListener: LinkMessageAdapter = object : LinkMessageAdapter() {

        // When the error is an ApiException, its server prompt is shown and the generic link-error
        // toast is skipped.
        override fun onLinkError(code: Long, throwable: Throwable?) {
            if (throwable is ApiException2) {
                ToastUtils.showToast(throwable.prompt)
                return
            }
            ToastUtils.showResToast(R.string.garvinia_talk_call_link_error)
        }

        override fun onUserLinkChanged(userId: Long) {
            // The row update is posted to the main looper so that the cache and the adapter are
            // only touched on the UI thread, whatever thread the callback arrives on.
            Handler(Looper.getMainLooper()).post {
                notifyUserChanged(userId)
            }
        }
    }

    private fun notifyUserChanged(userId: Long) {
        var index = -1
        // A user can appear at most once in the match: only the first cached entry with the id is
        // marked accept-ready (its row button turns grey). If nothing matches, nothing changes.
        for (i in 0 until applyUserCacheList.size) {
            if (applyUserCacheList[i].user.getId() == userId) {
                index = i
                break
            }
        }
        // If no cached entry has the id, index stays -1 and nothing is marked or redrawn.
        if (index >= 0 && index < applyUserCacheList.size) {
            applyUserCacheList[index].acceptReady = true
            applyAdapter?.notifyItemChanged(index)
        }
    }

    override fun releaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getDimAmount(): Float {
        return 100.0f
    }

    override fun showInviteInfo(body: GuestListResponse) {
    }

    override fun showInvitees(linkPlayerInfos: List<LinkPlayerInfo>) {
    }

    /**
     * Pages that arrive after the view is gone are dropped without touching the cache. The count
     * text shows the server's inviteCount, not the cache size. loading is cleared only after the
     * list and the more section are rebuilt.
     */
    override fun showInvitePage(linkPlayerInfos: List<LinkPlayerInfo>, inviteCount: Int, hasMore: Boolean, nextCursor: String, reqSource: String) {
        if (view == null) {
            return
        }
        applyCountView?.text = ScreenUtils2.getFormattedString(R.string.garvinia_talk_room_call_link_count, inviteCount)
        if (loadedCount == 0) {
            hostCallback?.onInviteHidden()
        }
        this.hasMore = hasMore
        this.nextCursor = nextCursor
        errorPanel?.visibility = View.GONE
        appendApplyUsers(linkPlayerInfos)
        updateMoreSection()
        loading = false
    }

    /**
     * Example: a first page of 5 with previewCount 2 shows rows 0 to 1. A later page of 10 makes
     * the cache 15, and with loadedCount 2 the end is min(2 + 10, 15) = 12, so 12 rows are shown.
     */
    private fun appendApplyUsers(linkPlayerInfos: List<LinkPlayerInfo>) {
        applyUserCacheList.addAll(linkPlayerInfos)
        if (loadedCount == 0) {
            val endIndex = if (applyUserCacheList.size <= previewCount) applyUserCacheList.size else previewCount
            showApplyList(applyUserCacheList.subList(0, endIndex))
        } else {
            val nextEnd = loadedCount + pageSize.toInt()
            val endIndex = if (nextEnd > applyUserCacheList.size) applyUserCacheList.size else nextEnd
            showApplyList(applyUserCacheList.subList(0, endIndex))
        }
    }

    /**
     * Only stores the server's hasMore flag and unblocks expanding; the list and the panels are
     * left unchanged.
     */
    override fun showLoading(hasMore: Boolean) {
        this.hasMore = hasMore
        loading = false
    }

    /**
     * hostCallback.onInviteShown is called when the adapter's a is null or empty, before the view
     * check, so the host is told even after the view is gone. The error panel then replaces both
     * the list and the empty panel.
     */
    override fun showError(throwable: Throwable) {
        loading = false
        val items = applyAdapter?.a
        if (items == null || items.isEmpty()) {
            hostCallback?.onInviteShown()
        }
        if (view == null) {
            return
        }
        throwable.printStackTrace()
        applyListView?.visibility = View.GONE
        emptyPanel?.visibility = View.GONE
        errorPanel?.visibility = View.VISIBLE
    }

    override fun showLoadError(throwable: Throwable) {
        if (view == null) {
            return
        }
        if (throwable is ApiException2) {
            // For this error code, the server prompt is shown, or a string resource if the prompt
            // is empty, and livesdk_anchor_call_up_failure is logged with the live type. Any other
            // error falls through to the generic toast.
            if (throwable.errorCode == 4004028) {
                if (StringUtils.isEmpty(throwable.prompt)) {
                    ToastUtils.showResToastWithDuration(R.string.garvinia_talk_call_link_frequently, 1)
                } else {
                    ToastUtils.showToast(throwable.prompt)
                }
                val params = HashMap<String, String>()
                LiveUtils.putTwoAndGetTracker(params, "live_type", if (isVideoLive) "video_live" else "voice_live", "function_type", "audience")
                    .sendLog("livesdk_anchor_call_up_failure", params, Room::class.java)
                return
            }
        }
        throwable.printStackTrace()
        ToastUtils.showResToastWithDuration(R.string.garvinia_talk_call_link_error, 1)
    }

    /**
     * A count of zero counts as a successful call-up: a success toast is shown and
     * livesdk_anchor_call_up is logged. Any other count shows the link-error toast. Nothing
     * happens once the view is gone.
     */
    override fun showCount(count: Int) {
        if (view != null) {
            if (count == 0) {
                ToastUtils.showResToastWithDuration(R.string.garvinia_talk_call_link_success, 1)
                val params = HashMap<String, String>()
                LiveUtils.putTwoAndGetTracker(params, "live_type", if (isVideoLive) "video_live" else "voice_live", "function_type", "audience")
                    .sendLog("livesdk_anchor_call_up", params, Room::class.java, EventParams::class.java)
            } else {
                ToastUtils.showResToastWithDuration(R.string.garvinia_talk_call_link_error, 1)
            }
        }
    }

    override fun showPlayers(linkPlayerInfos: List<LinkPlayerInfo>) {
    }

    /**
     * True while the server reports more pages or the cache holds rows not yet shown. Example:
     * with hasMore false, a cache of 5 and loadedCount 2, this is still true.
     */
    fun hasMoreApplyUsers(): Boolean {
        return hasMore || loadedCount < applyUserCacheList.size
    }

    /**
     * All paging state is reset before the request, so the response goes down the first-page
     * branch of appendApplyUsers (loadedCount 0) and is cut to the preview size.
     */
    fun refreshApplyList() {
        loadedCount = 0
        applyUserCacheList.clear()
        hasMore = true
        nextCursor = ""
        loading = true
        presenter.loadInvites(true, "loadNewApplyList", pageSize, "")
    }

    /**
     * The list is copied into a new ArrayList because callers pass subList views of the cache, and
     * those views must not be kept while the cache changes. An empty list shows the empty panel
     * and hides the apply panel.
     */
    fun showApplyList(list: List<LinkPlayerInfo>) {
        loadedCount = list.size
        applyAdapter?.l(ArrayList(list))
        if (loadedCount <= 0) {
            emptyPanel?.visibility = View.VISIBLE
            applyPanel?.visibility = View.GONE
            return
        }
        applyAdapter?.notifyDataSetChanged()
        emptyPanel?.visibility = View.GONE
        applyPanel?.visibility = View.VISIBLE
    }

    /**
     * The button has three states. It is hidden when nothing is left and at most previewCount rows
     * are shown. It becomes a collapse button with no avatars when everything is shown beyond the
     * preview. Otherwise it is an expand button that previews the next applicants.
     */
    fun updateMoreSection() {
        applyMoreButton?.visibility = View.VISIBLE
        if (!hasMoreApplyUsers()) {
            if (loadedCount <= previewCount) {
                applyMoreButton?.visibility = View.GONE
                return
            }
            moreAvatarsContainer?.visibility = View.GONE
            moreHintView?.text = ScreenUtils2.getString(R.string.garvinia_talk_close_message)
            moreIconView?.setImageResource(R.drawable.garvinia_ic_pk_userlist_title_collapse)
            return
        }
        moreHintView?.text = ScreenUtils2.getString(R.string.garvinia_talk_more_message)
        moreIconView?.setImageResource(R.drawable.garvinia_ic_pk_userlist_title_expand)
        // Preview avatars of up to three applicants that are not listed yet
        val endUserIndex = if (loadedCount + 3 > applyUserCacheList.size) applyUserCacheList.size else loadedCount + 3
        // Example: with loadedCount 2 and a cache of 15, cache indices 2 to 4 are previewed. With
        // loadedCount 14, only index 14 is previewed.
        val moreUsers = applyUserCacheList.subList(loadedCount, endUserIndex)
        val moreGuests = ArrayList<GuestInfo>()
        for (player in moreUsers) {
            val guest = GuestInfo()
            guest.user = player.user
            moreGuests.add(guest)
        }
        // When hasMore is true but every cached row is already shown, moreUsers is empty and the
        // avatar container keeps whatever it showed last.
        if (moreUsers.size > 0) {
            moreAvatarsContainer?.bindAvatars(moreGuests)
            moreAvatarsContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * The room and both flags are read here, before onViewCreated, because that method uses them
     * to build ApplyAdapter and to choose which service gets the link listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val roomService = ServiceManager.getService(IRoomService::class.java)
        val room = roomService.getCurrentRoom()
        currentRoom = room
        isOwner = room != null && room.ownerUserId == ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
        isGuest = ServiceManager.getService(IUserService::class.java).user().isLogin()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_interact_base_talk_apply_list_v2, container, false)
    }

    /**
     * The listener is removed with the same owner/guest branch used when it was added. Neither
     * flag changes after onCreate, so it is removed from the same service that received it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isOwner) {
            InteractAnchorService.provider.getInstance()?.getPkState()?.removeLinkListener(linkStateListener)
        } else if (isGuest) {
            InteractAdminService.provider.getInstance()?.getAdminState()?.removeLinkListener(linkStateListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorPanel = view.findViewById(R.id.error)
        emptyPanel = view.findViewById(R.id.link_call_empty_panel)
        refreshView = view.findViewById(R.id.refresh)
        linkCallButton = view.findViewById(R.id.link_call_btn)
        // Only the room owner may send a link call; anyone else gets a permission toast. The
        // presenter is cast to ApplyListPresenter for sendLinkCall.
        linkCallButton?.setOnClickListener {
            if (!isOwner) {
                ToastUtils.showResToastWithDuration(R.string.garvinia_talk_call_link_permission, 1)
                return@setOnClickListener
            }
            (presenter as ApplyListPresenter).sendLinkCall()
        }
        refreshView?.setOnClickListener {
            refreshApplyList()
        }
        applyListView = view.findViewById(R.id.rlv)
        val adapter = u.a.a.f()
        applyAdapter = adapter
        applyListView?.adapter = adapter
        applyListView?.layoutManager = LinearLayoutManager(context)
        applyAdapter?.l(ArrayList<LinkPlayerInfo>())
        // ApplyAdapter receives isOwner and a row-click lambda that routes taps to
        // onApplyItemClick.
        applyAdapter?.k(LinkPlayerInfo::class.java, ApplyAdapter(isOwner) { onApplyItemClick(it) })
        applyPanel = view.findViewById(R.id.link_apply_panel)
        applyMoreButton = view.findViewById(R.id.link_apply_more)
        moreAvatarsContainer = view.findViewById(R.id.more_user_avatars)
        moreHintView = view.findViewById(R.id.link_apply_more_hint)
        moreIconView = view.findViewById(R.id.link_apply_more_icon)
        applyCountView = view.findViewById(R.id.link_apply_message_count)
        // The same button expands while anything is still unseen, whether cached or on the server,
        // and collapses once everything is shown.
        applyMoreButton?.setOnClickListener {
            if (hasMoreApplyUsers()) {
                expandApplyList()
            } else {
                collapseApplyList()
            }
        }
        if (isOwner) {
            InteractAnchorService.provider.getInstance()?.getPkState()?.addLinkListener(linkStateListener)
        } else if (isGuest) {
            InteractAdminService.provider.getInstance()?.getAdminState()?.addLinkListener(linkStateListener)
        }
    }

    /**
     * The owner adds the user through the anchor service. A logged-in non-owner passes the whole
     * LinkPlayerInfo to the admin service. Anyone else gets a not-allowed toast.
     */
    private fun onApplyItemClick(linkPlayerInfo: LinkPlayerInfo) {
        if (isOwner) {
            InteractAnchorService.provider.getInstance()?.addMember(linkPlayerInfo.user)
        } else if (isGuest) {
            InteractAdminService.provider.getInstance()?.addListener(linkPlayerInfo)
        } else {
            ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
        }
    }

    /**
     * If the server has more, the next page is fetched and revealed when showInvitePage runs.
     * Otherwise the whole cache is shown at once.
     */
    private fun expandApplyList() {
        if (loading) {
            return
        }
        if (hasMore) {
            loadMoreApplyList()
        } else {
            showApplyList(applyUserCacheList)
            updateMoreSection()
        }
    }

    private fun loadMoreApplyList() {
        loading = true
        presenter.loadInvites(false, "loadMoreApplyList", pageSize, nextCursor)
    }

    /**
     * Shows the first previewCount cached rows again and rebuilds the more section, which then
     * shows the expand state because rows beyond the preview are now hidden.
     */
    private fun collapseApplyList() {
        val endIndex = if (applyUserCacheList.size < previewCount) applyUserCacheList.size else previewCount
        showApplyList(applyUserCacheList.subList(0, endIndex))
        updateMoreSection()
    }
}
