/*
 * Shows the audience members asking to connect, for either the anchor or an administrator, and
 * lets the user accept them. newInstance sets up a LinkListPresenter, the host view, the room and
 * the role from a DataCenter. onCreate registers a user-list listener on the anchor or admin
 * service, chosen by isAnchor, and onResume asks the presenter for the link list. The listener's
 * onUsersLoaded passes each loaded list to renderSettings, which switches between the empty and
 * list groups and hands the list to the adapter. onInvited logs an accept, attaches a link
 * listener that marks the entry joined and redraws its row, and then asks the service to add or
 * accept the user.
 */
package app.renberex.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.DataCenter

import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.uplink.GsonHolder
import app.ui.util.DisplayUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import live.interact.audience.presenter.AudienceSettingView
import app.live.guest.connection.log.AudienceConnectionLogger
import interact.linklist.LinkListPresenter
import app.sytato.queue.LinkMessageAdapter
import g.a.a.b.a.r.callback.InteractAdminService
import g.a.a.b.a.r.callback.InteractAnchorService
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.link.event.InRoomEventLogger
import app.link.event.SytaToReporter
import app.link.event.LinkPermission
import app.live.interact.invite.InviteCallback
import app.pk.base.InteractPageView
import app.core.ServiceLocator
import u.a.a.f

import org.json.JSONException
import org.json.JSONObject

class AudienceListFragment : AudienceSettingView(), InviteCallback {
    /**
     * Created in onCreateView and null before that, so every use of it goes through a null-safe
     * call.
     */
    private var adapter: f? = null
    /**
     * Created lazily by findCachedViewById and cleared in onDestroyView, so lookups from an old
     * view are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set by newInstance from the DataCenter; onResume requests the link list only when this is
     * non-null.
     */
    var room: Room? = null
    /**
     * Chooses between the anchor service and the admin service in onCreate, onDestroy and
     * onInvited; it must not change between onCreate and onDestroy, or the listener is removed
     * from a service it was never added to.
     */
    var isAnchor = false
    private var linkListener: LinkMessageAdapter? = null
    /**
     * Holds every link listener added in onInvited, not only the latest, so that onDestroy can
     * remove all of them.
     */
    private val linkListeners = ArrayList<LinkMessageAdapter>()

    /**
     * Logs the invite page with event "apply" and the online-user count as a string; three online
     * users give {"applicant":"3"}. JSONObject.put declares JSONException, so the exception is
     * passed on to callers.
     */
    @Throws(JSONException::class)
    fun sendApplyEvent() {
        val onLinking: Int
        val json: JSONObject = JSONObject()
        onLinking = this.onLinking
        json.put("applicant", onLinking.toString())
        val event = "apply"
        AudienceConnectionLogger.logInvitePageShow(event, isAnchor, json)
    }

    /**
     * Reads the online users from the anchor's or admin's user manager, depending on isAnchor; a
     * missing service, manager or list gives 0 instead of an error.
     */
    private val onLinking: Int
        private get() {
            var linkPlayerInfos: List<LinkPlayerInfo?>? = null
            var onLinking = 0
            if (isAnchor) {
                val anchorState = InteractAnchorService.provider.getInstance()
                if (anchorState != null) {
                    val listeners: LinkUserManager<LinkPlayerInfo>? = anchorState.getListeners()
                    if (listeners != null) {
                        linkPlayerInfos = listeners.onlineUsers
                    }
                    if (linkPlayerInfos != null) {
                        onLinking = linkPlayerInfos.size
                    }
                }
            } else {
                val guestState = InteractAdminService.provider.getInstance()
                if (guestState != null) {
                    val listeners: LinkUserManager<LinkPlayerInfo>? = guestState.getListeners()
                    if (listeners != null) {
                        linkPlayerInfos = listeners.onlineUsers
                    }
                    if (linkPlayerInfos != null) {
                        onLinking = linkPlayerInfos.size
                    }
                }
            }
            return onLinking
        }

    /**
     * Marks the first LinkPlayerInfo with a matching user id as joined and redraws only that
     * position; a missing or empty item list, or no match, leaves everything unchanged.
     */
    private fun refreshUserItem(userId: Long) {
        var index = -1
        val items = adapter?.a
        if (items == null || items.isEmpty()) {
            return
        }
        for (i in items.indices) {
            val o = items[i]
            if (o is LinkPlayerInfo && (o as LinkPlayerInfo).user.id == userId) {
                index = i
                break
            }
        }
        // With no match, index stays -1 and the method returns here.
        if (index < 0 || index >= items.size) {
            return
        }
        val o = items[index]
        if (o is LinkPlayerInfo) {
            (o as LinkPlayerInfo).isJoined = true
        }
        adapter?.notifyItemChanged(index)
    }

    /**
     * Added in onCreate and removed in onDestroy; each loaded list goes to renderSettings, and
     * totalCount is not used.
     */
    private var listener: LinkUserManager.UserItemListener = object : LinkUserManager.UserItemListener() {
        override fun onUsersLoaded(list: List<LinkPlayerInfo>, totalCount: Int) {
            renderSettings(list)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isAnchor) {
            val anchorState = InteractAnchorService.provider.getInstance()
            anchorState?.getListeners()?.addListener(listener)
        } else {
            val guestState = InteractAdminService.provider.getInstance()
            guestState?.getListeners()?.addListener(listener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.garvinia_fragment_interact_audience_list, container, false)
        adapter = f()
        // AudienceInviteAdapter receives this fragment, which implements InviteCallback.
        adapter!!.k(LinkPlayerInfo::class.java, AudienceInviteAdapter(this, 0))
        view.findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rlv).adapter = adapter
        // Both groups are decided later by renderSettings or showEmpty.
        view.findViewById<LinearLayout>(R.id.group_empty).visibility = View.GONE
        return view
    }

    /**
     * Removes the registrations made by onCreate and onInvited from the service chosen by
     * isAnchor. Link listeners are removed only after at least one accept has set linkListener.
     * The anchor path removes them from the PK state and the admin path from the admin state,
     * which is where onInvited added them.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isAnchor) {
            val anchorState = InteractAnchorService.provider.getInstance()
            anchorState?.getListeners()?.removeListener(listener)
            if (linkListener != null) {
                val anchorState2 = InteractAnchorService.provider.getInstance()
                if (anchorState2 != null) {
                    for (l in linkListeners) anchorState2.getPkState()?.removeLinkListener(l)
                }
            }
        } else {
            val guestState = InteractAdminService.provider.getInstance()
            guestState?.getListeners()?.removeListener(listener)
            if (linkListener != null) {
                val adminState = InteractAdminService.provider.getInstance()
                if (adminState != null) {
                    for (l in linkListeners) adminState.getAdminState()?.removeLinkListener(l)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        (findCachedViewById(R.id.rlv) as RecyclerView?)?.setNestedScrollingEnabled(isVisibleToUser)
        if (view != null) {
            view!!.requestLayout()
        }
    }

    // Looks a view up under the fragment's root once and remembers the result, also when it is null.
    private fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null cannot be told apart from a missing key, so a view that was not found is
        // searched for again on each call.
        var cached = viewCache!![id]
        if (cached == null) {
            // Before onCreateView or after onDestroyView there is no root, so nothing is cached
            // and null is returned.
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun onResume() {
        super.onResume()
        if (room != null) {
            val roomId = room!!.getId()
            val anchorId = room!!.ownerUserId
            (presenter as LinkListPresenter).requestLinkList(roomId, anchorId)
        }
    }

    /**
     * Refuses with a toast while a PK is in progress. Otherwise it logs the accept and takes one
     * of three paths: the anchor adds the user as a member, a logged-in non-anchor accepts the
     * application through the admin service, and anyone else gets a refusal toast and a permission
     * report.
     */
    override fun onInvited(info: LinkPlayerInfo) {
        val interact: IInteractService = ServiceLocator.getService<IInteractService>(IInteractService::class.java)
        if (interact.getPkService().isPkInProgress()) {
            ToastUtils.showResToast(R.string.garvinia_interact_audience_pk_reject)
            return
        }
        InRoomEventLogger.logEventWithExtra("accept", GsonHolder.getGson()!!.toJson(info))
        val params: HashMap<String, String> = HashMap<String, String>()
        // linkType 2 is logged as voice; every other value is logged as video.
        if (info.linkType == 2) {
            params["guest_connection_type"] = "voice"
        } else {
            params["guest_connection_type"] = "video"
        }
        params["type"] = "apply"
        params["invite_type"] = if (isAnchor) "anchor" else "administrator"
        EventTracker.getInstance().sendLog("livesdk_guest_connection_success_anchor", params, Room::class.java)
        if (isAnchor) {
            // Each accept replaces the listener in this field and keeps it in linkListeners, and
            // onDestroy removes every one kept there.
            linkListener = object : LinkMessageAdapter() {
                override fun onRoomError(roomId: Long, throwable: Throwable) {
                    // A failed join clears the flag but does not notify the adapter, so the row
                    // shows the change only when it is next drawn.
                    info.isJoined = false
                }

                override fun onRoomJoined(roomId: Long) {
                    info.isJoined = true
                    refreshUserItem(info.user.id)
                }
            }
            val anchorState = InteractAnchorService.provider.getInstance()
            // The listener is attached before addMember, so it is already in place when that add
            // reports its join result.
            anchorState?.getPkState()?.addLinkListener(linkListener as LinkMessageAdapter)
            linkListeners.add(linkListener as LinkMessageAdapter)
            val anchorState1 = InteractAnchorService.provider.getInstance()
            anchorState1?.addMember(info.user)
        } else if (ServiceLocator.getService<IUserService>(IUserService::class.java).user().isLogin) {
            linkListener = object : LinkMessageAdapter() {
                override fun onRoomError(roomId: Long, throwable: Throwable) {
                    info.isJoined = false
                }

                override fun onRoomJoined(roomId: Long) {
                    info.isJoined = true
                    refreshUserItem(info.user.id)
                }
            }
            val adminState = InteractAdminService.provider.getInstance()
            adminState?.getAdminState()?.addLinkListener(linkListener as LinkMessageAdapter)
            linkListeners.add(linkListener as LinkMessageAdapter)
            val adminState1 = InteractAdminService.provider.getInstance()
            adminState1?.acceptApply(info)
        } else {
            // On this path isAdmin only chooses the wording of the refusal toast.
            if (ServiceLocator.getService<IUserService>(IUserService::class.java).user().isAdmin) {
                ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
            } else {
                ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
            }
            SytaToReporter.reportFenneVanAdminOperateException(LinkPermission.PERMIT)
        }
    }

    override fun onInviteRemoved(linkPlayerInfo: LinkPlayerInfo) {}

    // Panel size in dp: 1.2 times the screen size, less 48.
    override fun getDimAmount(): Float {
        // If pxToDp turns 1296 px (a 1080 px screen times 1.2) into 432, the result is 384.
        return DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(ResUtil.context) * 1.2f).toFloat() - 48
    }

    override fun getTitle(): String {
        return ResUtil.getString(R.string.garvinia_interact_audience_apply)
    }

    /**
     * Logs the panel show with the audience count. A null or empty list shows the empty group, and
     * any other list shows the list group and the new data. With an empty list the adapter keeps
     * its previous items, hidden behind the empty group.
     */
    override fun renderSettings(playerInfoList: List<LinkPlayerInfo>) {
        val params: HashMap<String, String> = HashMap<String, String>()
        params["panel_show"] = "apply"
        // Null or empty gives "0", and otherwise the size is used, so five entries give "5".
        params["audience_cnt"] = if (CollectionUtils.isEmpty(playerInfoList)) "0" else playerInfoList.size.toString()
        EventTracker.getInstance()
            .sendLog("livesdk_anchor_double_show", params, EventParams::class.java, Room::class.java)
        if (Lists.isEmpty(playerInfoList)) {
            if (view != null) {
                view!!.findViewById<LinearLayout?>(R.id.group_empty)?.visibility = View.VISIBLE
            }
            if (view != null) {
                view!!.findViewById<LinearLayout?>(R.id.group_list)?.visibility = View.GONE
            }
        } else {
            if (view != null) {
                view!!.findViewById<LinearLayout?>(R.id.group_empty)?.visibility = View.GONE
            }
            if (view != null) {
                view!!.findViewById<LinearLayout?>(R.id.group_list)?.visibility = View.VISIBLE
            }
            // The whole list is redrawn, because the new data may differ at any position.
            adapter?.l(playerInfoList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same toggle as the empty branch of renderSettings but does no logging and leaves
     * the adapter alone; it does nothing before the view exists.
     */
    fun showEmpty() {
        view?.findViewById<LinearLayout?>(R.id.group_empty)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout?>(R.id.group_list)?.visibility = View.GONE
    }

    companion object {
        val TAG: String? = AudienceListFragment::class.java.getSimpleName()

        /**
         * Reads "data_room" and "data_is_anchor" from the DataCenter, and the second defaults to
         * false, so a missing key sets up the administrator path. The presenter is built around
         * the fragment before it is returned.
         */
        @JvmStatic
        fun newInstance(view: InteractPageView, dataCenter: DataCenter): AudienceListFragment {
            val fragment = AudienceListFragment()
            fragment.presenter = (LinkListPresenter(fragment))
            fragment.hostView = view
            fragment.room = dataCenter["data_room"]
            fragment.isAnchor = dataCenter["data_is_anchor", false]
            return fragment
        }
    }
}
