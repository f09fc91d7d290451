/*
 * Loads paged lists of users for a room from LinkAnchorApi and passes the results to the
 * InviteView held by the base presenter. loadInvites is the paging path: it keeps lastCursor and
 * hasMore between calls, so each later non-refresh call continues from where the last response
 * stopped. The other methods send one-shot requests and hand their results to consumer objects
 * built with this presenter. Every request is bound with bindUntilDestroy, so it ends with the
 * presenter's lifetime, and each method that calls LinkAnchorApi does nothing when room is null.
 */
package app.live.interact.invite

import app.prefs.LiveSettingKeys2
import app.link.event.SytaToReporter
import live.base.robust.LinkInRoomDataHolder
import app.sytato.platform.model.SytaToUsersResponse
import app.sytato.scale.GuestListResponse
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LivePluginProperties
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import android.app.Activity
import app.core.ServiceLocator
import app.live.entry.LiveRoomInfo
import com.bytedance.android.live.room.IRoomService

/**
 * Room may be null; the network methods check it before building a request.
 */
abstract class ApplyListPresenter(val room: Room?, view: InviteView) : InvitePresenter(view) {
    val logTag: String = "BaseTalkApplyListPresenter"

    /**
     * Paging state shared by loadInvites and its success callback: lastCursor is sent with the
     * next request, and hasMore decides whether one is sent at all.
     */
    private var lastCursor: Long = 0L
    private var hasMore = true
    private var source: String? = ""

    override fun loadInvites(refresh: Boolean, source: String, offset: Long, cursor: String) {
        // When PatchProxy reports the call as supported, the method returns at once and none of
        // the body below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Boolean.valueOf(refresh), source, java.lang.Long.valueOf(offset), cursor),
                        this, changeQuickRedirect, false, 15590).isSupported) {
            return
        }

        // A refresh reopens paging even after an earlier response reported no more data. Only a
        // non-refresh call shows the loading state, and it passes the current hasMore to the view.
        if (refresh) {
            hasMore = true
        } else {
            view.showLoading(hasMore)
        }
        // If this is not a refresh and the last page has already arrived, no request is sent and
        // the view is only told loading is false.
        if (hasMore) {
            if (room != null) {
                // The caller's offset, cursor string and source are forwarded together with the
                // lastCursor stored from the previous response.
                NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                        .getPageList(room.id, room.ownerUserId, 1, 0, offset,
                                true, "", lastCursor, cursor, source)
                        .`as`(bindUntilDestroy())
                        .subscribe(Consumer<ApiResponse3<SytaToUsersResponse>> { response ->
                            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 15571).isSupported) {
                                return@Consumer
                            }

                            // Refresh resets the cursor to 0; otherwise the cursor advances to the
                            // last item's sortKey. When data is null the cursor keeps its value.
                            lastCursor = if (refresh) 0L else response.data?.let { getLastCursor(it) } ?: lastCursor
                            // Only a response with non-null data updates hasMore and reaches the
                            // view; a null nextCursor is passed on as an empty string.
                            if (response != null) {
                                val baseTalkUsersResponse = response.data
                                if (baseTalkUsersResponse != null) {
                                    val dataHolder = LinkInRoomDataHolder.inst()
                                    // The server time is kept on the shared LinkInRoomDataHolder
                                    // instance, where other room code can read it.
                                    dataHolder.serverTime = baseTalkUsersResponse.now

                                    hasMore = baseTalkUsersResponse.hasMore

                                    // The server's sort strategy is written into the
                                    // AUDIENCE_APPLY_SORT_MODE setting on every successful page.
                                    val sortStrategy = LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE
                                    sortStrategy.setValue(baseTalkUsersResponse.sortStrategy)
                                    if (view != null) {
                                        view.showInvitePage(
                                                baseTalkUsersResponse.users,
                                                baseTalkUsersResponse.totalCount,
                                                hasMore,
                                                if (baseTalkUsersResponse.nextCursor == null) "" else baseTalkUsersResponse.nextCursor, source)
                                    }

                                    SytaToReporter.reportWaitingListRequest(baseTalkUsersResponse.totalCount, false, true)
                                }
                            }
                        }, Consumer<Throwable> { throwable ->
                            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 15572).isSupported) {
                                return@Consumer
                            }

                            // hasMore and lastCursor are left as they were, so a retry asks for
                            // the same page again.
                            view.showError(throwable)
                            view.showLoading(false)
                        })
            }
        }
    }

    /** Asks for the first page of the apply list; the view gets it through showPlayers. */
    fun checkApplyList() {
        if (room == null) {
            return
        }
        // Unlike loadInvites, this sends a fixed offset and cursor of 0 and does not read or
        // change lastCursor or hasMore.
        NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                .getPageList(room.id, room.ownerUserId, 1, 0, 0L, true, "", 0L, "", "check_apply_list")
                .`as`(bindUntilDestroy())
                .subscribe(PlayerListConsumer<ApiResponse3<SytaToUsersResponse>>(this), PlayerListErrorConsumer<Throwable>(this))
    }

    /** Asks for the first page of the invited list; the view gets it through showInvitees. */
    fun checkInviteList() {
        if (room == null) {
            return
        }
        // Same request as checkApplyList except for the boolean flag, the source tag and the
        // consumers that receive the result.
        NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                .getPageList(room.id, room.ownerUserId, 1, 0, 0L, false, "", 0L, "", "check_invite_list")
                .`as`(bindUntilDestroy())
                .subscribe(PlayerListUpdateConsumer<ApiResponse3<SytaToUsersResponse>>(this), ShowErrorConsumer<Throwable>(this))
    }

    fun loadAnchorFriends() {
        if (room == null) {
            return
        }
        NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                .getAnchorFriends(room.id)
                .`as`(bindUntilDestroy())
                .subscribe(ApplyDetailConsumer<ApiResponse3<GuestListResponse>>(this), ApplyErrorConsumer<Throwable>(this))
    }

    /**
     * The consumer gets the requested strategy and the callback; a failure only reaches
     * view.showError.
     */
    fun updateSortStrategy(sortStrategy: Int, callback: (type: Int) -> Unit) {
        if (room == null) {
            return
        }
        NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                .updateSortStrategy(room.id, sortStrategy)
                .`as`(bindUntilDestroy())
                .subscribe(SortSettingConsumer<ApiResponse3<Any>>(this, sortStrategy, callback), Consumer<Throwable> { throwable -> view.showError(throwable) })
    }

    fun sendLinkCall() {
        if (room == null) {
            return
        }
        // A successful response is ignored; only a failure reaches the view.
        NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                .sendLinkCall(room.id)
                .`as`(bindUntilDestroy())
                .subscribe(Consumer<ApiResponse3<Any>> { }, Consumer<Throwable> { throwable -> view.showError(throwable) })
    }

    fun showInviteFriendsShareView(sourceType: Int, activity: Activity) {
        // room is passed to LiveRoomInfo.fromRoom without a null check, unlike the network
        // methods.
        ServiceLocator.getService(IRoomService::class.java).share()
                .showShareDialog(activity, LiveRoomInfo.fromRoom(room).build(), InviteShareListener(this, sourceType))
    }

    /**
     * Returns the sortKey of the last user in the page, or 0 when the list is null or empty. With
     * sortKeys 5, 9 and 12 the result is 12.
     */
    private fun getLastCursor(data: SytaToUsersResponse): Long {
        var cursor: Long = 0

        val p1 = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 15587)

        if (p1.isSupported) {
            cursor = p1.result as Long
        } else {
            val count = if (data.users == null) 0 else data.users!!.size

            if (count > 0) {
                cursor = data.users!![count - 1].sortKey
            }
        }

        return cursor
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class; each call site passes its own
         * numeric id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
