/*
 * Builds the list shown in the PK rival panel. It fetches recommended rivals from the server,
 * keeps the last panel, and merges it with the currently linked members to publish rivalList. Two
 * room listeners are registered at construction, and they rerun that merge whenever the
 * multi-anchor or PK module calls back. getPkMode picks which module supplies the members and
 * which one receives the refresh request. onCleared undoes the subscriptions and listener
 * registrations made here.
 */
package app.pk.battle

import app.common.util.rx.RxTransformers
import app.interact.audience.PkStats
import app.interact.pk.adapter.PkUserDelegate
import app.interact.pk.adapter.SearchItemWrapper
import app.interact.pk.adapter.SelfFirstAnchorList
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.MultiAnchorService
import g.a.a.b.a.r.callback.PkControlService
import g.a.a.b.a.r.callback.RoomCallbacks
import live.base.robust.link.LinkCrossRoomDataHolder
import app.sytato.model.SytatoMember
import app.live.callback.BitFlags
import app.live.room.InteractionViewModel
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.pk.model.dto.BattlePanelData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import k.o.f0
import androidx.lifecycle.MutableLiveData

class PkViewModel : f0() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Publishes a fresh list to rivalList in this order: a SelfFirstAnchorList of the members,
         * a search-bar wrapper, then one PkUserItem per rival from group 7 of the panel. A rival
         * is left out when the first member owning its room has linkStatus 2. For example, with
         * three rivals where one owner is such a member, the list holds four entries. A missing
         * group gives only the first two entries.
         */
        private fun refreshRivals(
            viewModel: PkViewModel,
            panel: BattlePanelData,
            members: List<SytatoMember>
        ) {
            // When the patch redirect reports the call as supported, the patched code stands in
            // for this whole method and nothing is published here.
            if (PatchProxy.proxy(arrayOf(viewModel, panel, members), null, changeQuickRedirect, true, 19564).isSupported) {
                return
            }
            // The second redirect check targets the view model; if it is supported, the list is
            // not rebuilt either.
            if (!PatchProxy.proxy(arrayOf(panel, members), viewModel, changeQuickRedirect, false, 19566).isSupported) {
                val ans = arrayListOf<Any>()
                ans.add(SelfFirstAnchorList(members))
                ans.add(SearchItemWrapper(panel.searchBar))
                val rivals = panel.rivals?.groupRivals?.get(7)?.rivals ?: arrayListOf()
                // Read separately from the rivals. When present it becomes each item's requestId;
                // otherwise requestId keeps the item's default.
                val imprId = panel.rivals?.groupRivals?.get(7)?.imprId
                for (rival in rivals) {
                    val delegate = PkUserDelegate.PkUserItem()
                    delegate.room = rival.room
                    delegate.inviteType = rival.fromServerInviteType
                    delegate.inviterInfo = rival.extraInfo
                    delegate.visible = false
                    delegate.recommendList = rival.tags
                    delegate.pkInfo = rival
                    delegate.previewEnabled = false
                    delegate.pinned = true
                    delegate.tagText = ""
                    delegate.bannerInfo = null
                    imprId?.let { delegate.requestId = it }
                    delegate.timestamp = panel.skinType.toLong()
                    // Set only when the matching member has linkStatus 2, which drops this rival.
                    // A matching member with another status instead marks the item as a random
                    // invite, unless its roleType is 4.
                    var selected = false
                    for (member in members) {
                        if (member.user.id == rival.room?.ownerUserId) {
                            if (member.linkStatus == 2) {
                                selected = true
                                break
                            }
                            if (member.roleType != 4) {
                                delegate.isRandomInvite = true
                            }
                            // only the first member owning the rival's room is checked
                            break
                        }
                    }
                    if (!selected) {
                        ans.add(delegate)
                    }
                }
                // Replaces the whole value at once, so observers receive a complete list rather
                // than incremental changes.
                viewModel.rivalList.value = ans
            }
        }
    }

    /**
     * Holds a mixed list of the anchor list, the search bar and rival items, hence the
     * star-projected element type.
     */
    val rivalList = MutableLiveData<ArrayList<*>>()
    /**
     * The last panel received from the server. Listener callbacks leave the list untouched until
     * this is set.
     */
    var currentBattle: BattlePanelData? = null
    /**
     * Recomputed on each onLoaded from members with linkStatus 1: roleType 4 sets hasRivalMember,
     * and any other role sets hasOtherRival.
     */
    var hasRivalMember = false
    var hasOtherRival = false
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Both modules are resolved once at construction. If a service is absent then, its listener is
     * never attached and its members are never read.
     */
    private val multiAnchorModule = MultiAnchorService.provider.getInstance()?.getModule()
    private val pkModule = PkControlService.provider.getInstance()?.getModule()
    private val rivalListListener: RoomCallbacks.EmptyRoomCallbacks
    private val guestListListener: RoomCallbacks.EmptyRoomCallbacks

    init {
        rivalListListener = object : RoomCallbacks.EmptyRoomCallbacks() {
            override fun onLoaded(
                mode: Int,
                members: List<SytatoMember>?
            ) {
                if (PatchProxy.proxy(arrayOf(mode, members), this, changeQuickRedirect, false, 19560).isSupported) {
                    return
                }
                // The list is rebuilt from collectRivalCandidates, not from the members passed in,
                // so the current mode decides the source.
                currentBattle?.let {
                    refreshRivals(this@PkViewModel, it, collectRivalCandidates())
                }
                // Both flags are reset before scanning, so a call with null members leaves both
                // false.
                hasRivalMember = false
                hasOtherRival = false
                members?.filter { it.linkStatus == 1 }?.forEach {
                    if (it.roleType == 4) {
                        hasRivalMember = true
                    } else {
                        hasOtherRival = true
                    }
                }
            }
        }

        guestListListener = object : RoomCallbacks.EmptyRoomCallbacks() {
            override fun onPageLoaded(errorCode: Int, extendData: List<SytatoMember>?, offsetCount: Int) {
                if (PatchProxy.proxy(arrayOf(errorCode, extendData, offsetCount), this, changeQuickRedirect, false, 19563).isSupported) {
                    return
                }
                currentBattle?.let {
                    refreshRivals(this@PkViewModel, it, collectRivalCandidates())
                }
            }
        }

        multiAnchorModule?.addListener(rivalListListener)
        pkModule?.addListener(guestListListener)
    }

    fun requestRecommendRivals() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19568).isSupported) {
            return
        }
        // Captured before the call so that both success and error can report the elapsed time in
        // milliseconds.
        val startTime = System.currentTimeMillis()
        // The request uses fixed arguments and the schedulers from RxTransformers. Its disposable
        // goes into compositeDisposable so onCleared can cancel a pending response.
        val subscribe = NetworkManager.getInstance()
            .getService(LinkApi::class.java)
            .searchRankRecommendRivals(3, "", false, 3, "")
            .compose(RxTransformers.applySchedulers())
            .subscribe(object : Consumer<ApiResponse<BattlePanelData?>?> {
                override fun accept(value: ApiResponse<BattlePanelData?>?) {
                    if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 19561).isSupported) {
                        return
                    }
                    PkStats.instance.reportServerApiSuccess("battle/rivals/recommend", System.currentTimeMillis() - startTime)
                    // A response without data is still reported as a success, but it leaves
                    // currentBattle and the list unchanged.
                    value?.data?.let {
                        currentBattle = it
                        refreshRivals(this@PkViewModel, it, collectRivalCandidates())
                    }
                }
            }, RecommendErrorConsumer(startTime))
        compositeDisposable.add(subscribe)
        // Mode 1 sends the update to the PK module and any other mode to the multi-anchor module,
        // matching the module that collectRivalCandidates reads in that mode.
        if (getPkMode() == 1) {
            pkModule?.update(4, "pk_switch")
        } else {
            multiAnchorModule?.update(4, "pk_switch")
        }
    }

    /**
     * Kept apart from the success consumer but given the same start time, so errors are reported
     * under the same endpoint name with their elapsed time.
     */
    private class RecommendErrorConsumer(private val startTime: Long) : Consumer<Throwable> {
        override fun accept(value: Throwable) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 19562).isSupported) {
                return
            }
            PkStats.instance.reportServerApiError("battle/rivals/recommend", value, System.currentTimeMillis() - startTime)
        }
    }

    /**
     * Returns a new list on each call. In mode 1 it starts with the current room's owner and the
     * stored guest user, each marked linkStatus 2 so that refreshRivals drops rivals they own,
     * followed by the PK module's members. In other modes it copies the multi-anchor module's
     * members. Either list is empty when nothing is available.
     */
    fun collectRivalCandidates(): ArrayList<SytatoMember> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19570)
        if (result.isSupported) {
            return result.result as ArrayList<SytatoMember>
        }
        if (getPkMode() == 1) {
            val members = arrayListOf<SytatoMember>()
            InteractionViewModel.getOrCreate()?.getCurrentRoom()?.value?.let {
                val owner = SytatoMember()
                owner.user = it.owner
                owner.sytatoIdStr = LinkCrossRoomDataHolder.getInstance().anchorSytatoId
                owner.linkStatus = 2
                members.add(owner)
            }
            (LinkCrossRoomDataHolder.getInstance()["data_guest_user"] as User?)?.let {
                val guest = SytatoMember()
                guest.user = it
                guest.sytatoIdStr = LinkCrossRoomDataHolder.getInstance().sytatoIdStr
                guest.linkStatus = 2
                members.add(guest)
            }
            pkModule?.members?.let { members.addAll(it) }
            return members
        }
        val members2 = arrayListOf<SytatoMember>()
        multiAnchorModule?.members?.let {
            members2.addAll(it)
        }
        return members2
    }

    /**
     * Returns 1 when BitFlags.hasFlags finds flag 4 in the link service's mic count, and 7
     * otherwise. With no link service the count is taken as 0.
     */
    fun getPkMode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19569)
        if (result.isSupported) {
            return result.result as Int
        }
        return if (BitFlags.hasFlags(LinkServiceLocator.getLinkInternalService()?.getMicCount() ?: 0, 4)) 1 else 7
    }

    /**
     * Disposes pending requests and removes both listeners from the same module instances they
     * were added to in init, so this view model's callbacks stop after clearing.
     */
    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19567).isSupported) {
            return
        }
        super.onCleared()
        compositeDisposable.dispose()
        multiAnchorModule?.removeListener(rivalListListener)
        pkModule?.removeListener(guestListListener)
    }
}
