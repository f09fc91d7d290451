package app.sytato.automatch

import androidx.lifecycle.MutableLiveData
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import app.sytato.model.SytatoMember
import app.sytato.proto.BattleData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import g.a.a.b.a.r.callback.RoomCallbacks
import io.reactivex.disposables.Disposable
import live.base.robust.link.LinkCrossRoomDataHolder

/**
 * The anchors linked in the current channel (the multi-anchor and PK module), with the battle data
 * of the channel and the candidates this anchor has applied to or invited.
 */
class LinkRankState(private val roomId: Long, private val isGuest: Boolean) {

    /** The linked anchors, replaced by every list request. */
    @JvmField
    val members: MutableList<SytatoMember> = ArrayList()

    /** The battle data of the last list response. */
    @JvmField
    val battleData: MutableLiveData<BattleData> = MutableLiveData()

    /** The anchors this anchor has applied to and invited, still pending. */
    @JvmField
    val applicants: MutableList<User> = ArrayList()

    @JvmField
    val invitees: MutableList<User> = ArrayList()

    /** The followed and recent anchors shown as invite candidates. */
    @JvmField
    val followedUsers: MutableList<User> = ArrayList()

    @JvmField
    val recentUsers: MutableList<User> = ArrayList()

    private val listeners: MutableList<RoomCallbacks.RoomListCallbacks> = ArrayList()

    val shownAnchors: MutableSet<Long> = HashSet()

    private var request: Disposable? = null

    fun markAnchorShown(userId: Long) {
        shownAnchors.add(userId)
    }

    fun addListener(listener: RoomCallbacks.RoomListCallbacks?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: RoomCallbacks.RoomListCallbacks?) {
        listeners.remove(listener)
    }

    fun getCurrentChannelId(): Long = LinkCrossRoomDataHolder.getInstance().channelId

    /** The number of linked anchors. */
    fun getCount(): Int = members.size

    /**
     * Finds a member by user id and interact id; user id 0 matches by interact id only.
     */
    fun findMember(userId: Long, interactId: String?): SytatoMember? =
        members.firstOrNull {
            (userId == 0L || it.user?.id == userId) && (interactId == null || interactId == it.linkId)
        }

    /**
     * Asks the server for the channel's anchors of the given list type; source names the caller.
     * The answer replaces the members and the battle data and goes to every listener.
     */
    fun update(listType: Int, source: String?) {
        request?.dispose()
        request = NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
            .getLinkAnchorList(getCurrentChannelId(), listType, 0L, -1L, 0, isGuest, source, roomId)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                val data = response.data ?: return@subscribe
                members.clear()
                data.linkedUsers?.let { members.addAll(it) }
                data.battleStats?.let { battleData.value = it }
                for (listener in ArrayList(listeners)) {
                    listener.onLoaded(listType, members)
                    listener.onRefreshed(listType, members)
                }
            }, RxTransformers.errorConsumer)
    }

    fun addApplicant(user: User?) {
        if (user != null) applicants.add(user)
    }

    fun addInvitee(user: User?) {
        if (user != null) invitees.add(user)
    }

    /** Drops the pending applicants and invitees. */
    fun clearCandidate() {
        applicants.clear()
        invitees.clear()
    }

    fun removeFollowed(user: User?) {
        followedUsers.remove(user)
    }

    fun removeRecent(user: User?) {
        recentUsers.remove(user)
    }

    /** Stops the list request in flight. */
    fun pause() {
        request?.dispose()
        request = null
    }

    /** Drops the members and candidates of the last link and tells the listeners. */
    fun refresh() {
        pause()
        members.clear()
        clearCandidate()
        for (listener in ArrayList(listeners)) {
            listener.onRefreshed(0, members)
        }
    }

    /** Stops the request and lets go of every listener. */
    fun release() {
        pause()
        listeners.clear()
    }
}
