/*
 * Shows the anchor-to-anchor invite list in a pull-to-refresh RecyclerView, grouped into campaign,
 * followed and recommended sections, and turns row taps into invite, apply and cancel requests on
 * the shared AnchorLinkClient. The fragment must be built through newInstance so the presenter
 * exists before onCreate points the presenter's view back here and registers linkCallback and
 * userListListener; onDestroy removes both. onResume and each pull refresh ask the presenter for
 * the list. onUserListLoaded works out where followed rooms become unavailable and hands
 * buildItems' result to the adapter, and the link callbacks redraw rows and log invites as request
 * states change.
 */
package app.live.interact.anchor;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.PkInviteUserListRefreshLayout;
import com.bytedance.android.live.room.IRoomService;
import com.ss.android.ugc.aweme.views.AutoRTLImageView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.chatroom.interact.InteractDialog;
import app.live.chatroom.interact.model.UserListExtra;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.interact.binder.AnchorItemBinder;
import app.live.interact.binder.DividerBinder;
import app.live.interact.binder.ExpandBinder;
import app.live.interact.binder.FooterBinder;
import app.live.interact.binder.SectionTitleBinder;
import app.live.interact.dialog.AnchorLinkEntryDialog;
import app.live.interact.invite.AbsAnchorLinkInviteTabFragment;
import app.live.interact.invite.InviteListPresenter;
import app.live.interact.invite.InviteListView;
import app.live.interact.list.item.AnchorItemActionListener;
import app.live.interact.model.InviteUser;
import app.live.interact.presenter.PkUserListPresenter;
import app.live.interact.state.AnchorInviteStateManager;
import app.live.sytato.client.AnchorLinkClient;
import app.live.sytato.client.LinkClientCallbackAdapter;
import app.live.sytato.core.listener.InviteUserListListener;
import app.live.sytato.core.service.LinkServiceHolder;
import app.live.log.LogHelper;
import app.live.model.sytato.AnchorLinkInfo;
import app.live.model.sytato.AnchorListResponse;
import app.live.model.sytato.CampaignSection;
import app.live.model.sytato.InviteResult;
import app.live.model.sytato.LinkedUser;
import app.live.model.sytato.LinkedUserList;
import app.live.model.response.CancelResponse;
import app.loading.ApiException;
import app.core.ServiceManager;
import app.live.utils.ErrorToastUtils;
import app.common.util.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import u.a.a.f;

/**
 * Acts both as the presenter's InviteListView and as the item binders' action listener, so list
 * loads and row taps all end up in this one fragment.
 */
public class AnchorLinkPkUserListFragment extends AbsAnchorLinkInviteTabFragment implements InviteListView, AnchorItemActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PkInviteUserListRefreshLayout userListRefreshLayout;
    public TextView refreshFinishText;
    public View refreshProgress;
    public View preloadProgress;
    public View emptyView;
    /**
     * Passed to AnchorItemBinder and to the AnchorLinkEntryDialog opened by the back button.
     */
    public DataCenter dataCenter;
    public Boolean showRefreshProgress;
    public AnchorListResponse lastResponse;
    public f adapter;
    /**
     * Null when the link service was unavailable in onCreate; every use of this field checks for
     * null first.
     */
    public AnchorInviteStateManager inviteStateManager;
    public AnchorLinkClient linkClient;
    public RecyclerView recyclerView;
    /**
     * Passed unchanged to both presenter.loadUserList calls, from onResume and from
     * pull-to-refresh.
     */
    public int requestType = 1;
    // index of the first followed room that can't be linked right now
    public int unavailableIndex = Integer.MAX_VALUE;
    /**
     * Its contents are swapped for each list that userListListener receives.
     */
    public List<InviteUser> inviteUsers = new ArrayList<>();
    /**
     * Captured once when the fragment object is constructed; invite and apply requests are sent
     * only when it is non-null, and they use its id as the source room.
     */
    public Room room = ServiceManager.getService(IRoomService.class).getCurrentRoom();
    /**
     * Every pending message posted on it is dropped in onDestroy.
     */
    public Handler handler = new Handler();
    /**
     * Registered with AnchorLinkClient from onCreate to onDestroy; each of its callbacks at least
     * redraws the list so the rows reflect the new invite, apply or cancel state.
     */
    public LinkClientCallbackAdapter linkCallback = new LinkClientCallbackAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCancelSuccess(int scene, CancelResponse response) {
            // Like every method in this class, it returns at once when PatchProxy reports the call
            // as supported, and none of the body below runs.
            if (PatchProxy.proxy(new Object[]{new Integer(scene), response}, this, changeQuickRedirect, false, 18442).isSupported) {
                return;
            }
            super.onCancelSuccess(scene, response);
            AnchorLinkPkUserListFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onApplySuccess(int scene, Room room) {
            if (PatchProxy.proxy(new Object[]{new Integer(scene), room}, this, changeQuickRedirect, false, 18446).isSupported) {
                return;
            }
            super.onApplySuccess(scene, room);
            // Records the room owner with the state manager and refreshes its state before the
            // redraw, so rows read the updated state; this is skipped when no manager was obtained
            // in onCreate.
            AnchorInviteStateManager manager = AnchorLinkPkUserListFragment.this.inviteStateManager;
            if (manager != null) {
                manager.onApplySuccess(room.getOwner());
                AnchorLinkPkUserListFragment.this.inviteStateManager.refreshState(4, "apply_success_callback");
            }
            AnchorLinkPkUserListFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onApplyFailed(int scene, Throwable throwable, long roomId) {
            if (PatchProxy.proxy(new Object[]{new Integer(scene), throwable, new Long(roomId)}, this, changeQuickRedirect, false,
                    18444).isSupported) {
                return;
            }
            AnchorLinkPkUserListFragment.this.adapter.notifyDataSetChanged();
            // Only this one API error code closes the whole dialog; any other failure just redraws
            // the rows.
            if (throwable instanceof ApiException && ((ApiException) throwable).getErrorCode() == 31012) {
                AnchorLinkPkUserListFragment.this.dialog.dismiss();
            }
        }

        @Override
        public void onInviteFailed(int scene, long roomId, long userId, String message, int code, long extraId) {
            if (PatchProxy.proxy(new Object[]{new Integer(scene), new Long(roomId), new Long(userId), message, new Integer(code),
                    new Long(extraId)}, this, changeQuickRedirect, false, 18447).isSupported) {
                return;
            }
            AnchorLinkPkUserListFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onInviteSuccess(int scene, Room room, InviteResult inviteResult, int listType, long duration, int inviteType) {
            if (PatchProxy.proxy(new Object[]{new Integer(scene), room, inviteResult, new Integer(listType), new Long(duration), new Integer(inviteType)},
                    this, changeQuickRedirect, false, 18443).isSupported) {
                return;
            }
            AnchorInviteStateManager manager = AnchorLinkPkUserListFragment.this.inviteStateManager;
            // As on apply success, the owner is recorded and the state is refreshed before the
            // redraw.
            if (manager != null) {
                manager.onInviteSuccess(room.getOwner());
                AnchorLinkPkUserListFragment.this.inviteStateManager.refreshState(4, "invite_success_callback");
            }
            AnchorLinkPkUserListFragment.this.adapter.notifyDataSetChanged();
            // Builds the livesdk_connection_invite event; anchor_connect_status is added only when
            // the link service is available.
            HashMap map = new HashMap<>();
            if (LinkServiceHolder.get() != null) {
                map.put("anchor_connect_status", String.valueOf(LinkServiceHolder.get().getInviteStateManager().getConnectStatus()));
            }
            map.put("connection_type", "anchor");
            map.put("invitee_id", String.valueOf(room.getOwnerUserId()));
            map.put("invitee_status", "0");
            // list types: 1 mutual follow, 2 recommend, 9 campaign
            if (listType == 1) {
                map.put("invitee_list", "mutual_follow");
                LinkCrossRoomDataHolder.getInstance().inviteeList = "mutual_follow";
            } else if (listType == 2) {
                map.put("invitee_list", "recommend");
                LinkCrossRoomDataHolder.getInstance().inviteeList = "recommend";
            } else if (listType == 9) {
                map.put("invitee_list", "campaign");
                LinkCrossRoomDataHolder.getInstance().inviteeList = "campaign";
            }
            // request_id is looked up with the same listType, so a type with no recorded request
            // id is logged without one.
            Map<Integer, String> requestIds = AnchorLinkPkUserListFragment.this.crossRoomData.requestIdMap;
            if (requestIds != null && requestIds.containsKey(listType)) {
                map.put("request_id", AnchorLinkPkUserListFragment.this.crossRoomData.requestIdMap.get(listType));
            }
            // channel_id is put into the map through LogHelper, and the event is then sent with
            // the shared log params.
            LogHelper.putChannelId(AnchorLinkPkUserListFragment.this.crossRoomData.channelId, map, "channel_id")
                    .sendLog("livesdk_connection_invite", map, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room.class);
        }

        @Override
        public void onCancelFailed(int scene, Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{new Integer(scene), throwable}, this, changeQuickRedirect, false, 18445).isSupported) {
                return;
            }
            AnchorLinkPkUserListFragment.this.adapter.notifyDataSetChanged();
        }
    };
    /**
     * Registered with the invite state manager in onCreate and removed in onDestroy.
     */
    public InviteUserListListener userListListener = new InviteUserListListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onUserListChanged(int scene, List<InviteUser> list) {
            if (PatchProxy.proxy(new Object[]{new Integer(scene), list}, this, changeQuickRedirect, false, 18448).isSupported) {
                return;
            }
            // Clearing first makes the field mirror the latest list instead of piling up entries
            // across updates.
            AnchorLinkPkUserListFragment.this.inviteUsers.clear();
            AnchorLinkPkUserListFragment.this.inviteUsers.addAll(list);
        }
    };

    /**
     * The presenter is created here and onCreate casts it to InviteListPresenter, so the fragment
     * has to be built through this factory.
     */
    public static AnchorLinkPkUserListFragment newInstance(InteractDialog dialog, DataCenter center) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, center}, null, changeQuickRedirect, true, 18465);
        if (result.isSupported) {
            return (AnchorLinkPkUserListFragment) result.result;
        }
        AnchorLinkPkUserListFragment fragment = new AnchorLinkPkUserListFragment();
        fragment.presenter = new PkUserListPresenter(fragment);
        fragment.dialog = dialog;
        fragment.dataCenter = center;
        return fragment;
    }

    @Override
    public void onUserListLoaded(AnchorListResponse response, UserListExtra extra) {
        if (PatchProxy.proxy(new Object[]{response, extra}, this, changeQuickRedirect, false, 18457).isSupported) {
            return;
        }
        // Results that arrive after the view is gone are dropped, so no detached view is touched.
        if (!viewValid) {
            return;
        }
        // Scans the followed rooms for the first one that can't be linked: either its
        // getSytaToInfo is non-null, or its linkMap holds key "8", or it holds key "7" while the
        // room already has exactly four linked users. For example, five followed rooms where room
        // 2 has key "8" give unavailableIndex 2, and buildItems then shows rooms 0 and 1 plus an
        // expand item counting 3. With no followed rooms at all, the previous value is kept.
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18461).isSupported) {
            List<Room> followRooms = response.followRooms;
            if (followRooms != null && !Lists.isEmpty(followRooms)) {
                int index;
                for (index = 0; index < response.followRooms.size(); index++) {
                    Room followRoom = response.followRooms.get(index);
                    // Defaults to an empty list so that the size check below works for rooms with
                    // no link info entry.
                    List<LinkedUser> linkedUsers = new ArrayList<>();
                    HashMap<Long, AnchorLinkInfo> linkInfoMap = response.linkInfoMap;
                    if (linkInfoMap != null) {
                        AnchorLinkInfo linkInfo = linkInfoMap.get(followRoom.getId());
                        if (linkInfo != null) {
                            LinkedUserList linkedUserList = linkInfo.linkedUserList;
                            if (linkedUserList != null) {
                                linkedUsers = linkedUserList.users;
                            }
                        }
                    }
                    // Null rooms are skipped and never mark the cut-off.
                    if (followRoom != null) {
                        if (followRoom.getSytaToInfo() != null) {
                            unavailableIndex = index;
                            break;
                        }
                        Map<String, Long> linkMap = followRoom.linkMap;
                        if (linkMap != null && (linkMap.containsKey(String.valueOf(8))
                                || linkMap.containsKey(String.valueOf(7)) && linkedUsers.size() == 4)) {
                            unavailableIndex = index;
                            break;
                        }
                    }
                }
                // Reached only when no room broke the loop; the cut-off then equals the list size,
                // so every followed room stays visible.
                if (index == response.followRooms.size()) {
                    unavailableIndex = response.followRooms.size();
                }
            }
        }
        // Kept so that onExpandClick can rebuild the items without another request.
        lastResponse = response;
        // On a pull refresh the spinner is hidden (GONE) and the finish text shown, and the
        // layout's refresh is finished one second later.
        if (userListRefreshLayout.refreshing) {
            refreshProgress.setVisibility(8);
            refreshFinishText.setVisibility(0);
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18453).isSupported) {
                        return;
                    }
                    AnchorLinkPkUserListFragment.this.userListRefreshLayout.finishRefresh();
                }
            }, 1000L);
        }
        // The built list goes to adapter.l and the whole list is redrawn; the preload spinner is
        // then hidden.
        adapter.l(buildItems(response));
        adapter.notifyDataSetChanged();
        preloadProgress.setVisibility(8);
        // Records the load time on the list load tracker of the cross-room data.
        crossRoomData.listLoadTracker.onListLoaded(System.currentTimeMillis());
    }

    @Override
    public void onInviteClick(Room room, int listType, AnchorLinkInfo linkInfo, int position) {
        if (PatchProxy.proxy(new Object[]{room, new Integer(listType), linkInfo, new Integer(position)}, this, changeQuickRedirect, false,
                18460).isSupported) {
            return;
        }
        LinkCrossRoomDataHolder data = crossRoomData;
        // The retry counters are reset because each tap starts a fresh invite.
        data.inviteRetryCount = 0;
        data.inviteRetryTime = 0L;
        if (this.room != null) {
            String extra = linkInfo.extra;
            // A null or empty extra is sent as an empty string.
            String logExtra = extra != null && !extra.isEmpty() ? linkInfo.extra : "";
            linkClient.invite(this.room.getId(), room.getId(), listType, 0, room.getOwner().getSecUid(), room, "", 0, 0, "", logExtra);
        }
        // These are set whether or not the invite was sent.
        LinkCrossRoomDataHolder.getInstance().guestUserId = room.getOwnerUserId();
        LinkCrossRoomDataHolder.getInstance().inviteType = "invite";
    }

    /**
     * Flattens the response into adapter items in a fixed order: campaign rooms (list type 9),
     * followed rooms (type 1) up to unavailableIndex, then recommended rooms (type 2) and a
     * footer. Each section gets a title only when it has rooms. For example, no campaign, three
     * available followed rooms and two recommended rooms give title, 3 anchors, title, 2 anchors,
     * footer: eight items. It also switches between the list and the empty view, so it needs the
     * views from onCreateView.
     */
    public final List<Object> buildItems(AnchorListResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18470);
        if (result.isSupported) {
            return (List) result.result;
        }
        LinkedList<Object> items = new LinkedList<>();
        CampaignSection campaign = response.campaign;
        if (campaign != null) {
            List<Room> campaignRooms = campaign.rooms;
            if (campaignRooms != null) {
                if (campaignRooms.size() > 0) {
                    SectionTitleBinder.SectionTitle title = new SectionTitleBinder.SectionTitle();
                    title.title = response.campaign.title;
                    items.add(title);
                }
                // An empty campaign room list adds neither a title nor any items.
                for (Room campaignRoom : response.campaign.rooms) {
                    AnchorItemBinder.AnchorItem item = new AnchorItemBinder.AnchorItem();
                    item.room = campaignRoom;
                    item.listType = 9;
                    item.linkInfoMap = response.linkInfoMap;
                    items.add(item);
                }
            }
        }
        List<Room> followRooms = response.followRooms;
        if (followRooms != null) {
            if (followRooms.size() > 0) {
                SectionTitleBinder.SectionTitle title = new SectionTitleBinder.SectionTitle();
                title.title = ResUtil.getString(R.string.garvinia_anchor_link_title_follow_anchor);
                items.add(title);
            }
            int index = 0;
            for (Room followRoom : response.followRooms) {
                int firstUnavailable = unavailableIndex;
                // collapse the remaining followed rooms behind an expand item
                if (index == firstUnavailable && firstUnavailable < response.followRooms.size()) {
                    ExpandBinder.ExpandItem expandItem = new ExpandBinder.ExpandItem();
                    // The expand text is given the number of hidden rooms, which is the list size
                    // minus the cut-off index.
                    expandItem.text = ResUtil.getFormattedString(R.string.garvinia_anchor_link_expand_unavailable_followed_anchor, response.followRooms.size() - index);
                    items.add(expandItem);
                    // Stops here, so the remaining followed rooms are left out until onExpandClick
                    // raises the cut-off.
                    break;
                }
                AnchorItemBinder.AnchorItem item = new AnchorItemBinder.AnchorItem();
                item.room = followRoom;
                item.listType = 1;
                item.linkInfoMap = response.linkInfoMap;
                items.add(item);
                index++;
            }
        }
        List<Room> recommendRooms = response.recommendRooms;
        if (recommendRooms != null && recommendRooms.size() > 0) {
            SectionTitleBinder.SectionTitle title = new SectionTitleBinder.SectionTitle();
            title.title = ResUtil.getString(R.string.garvinia_anchor_link_title_recommend_anchor);
            items.add(title);
            for (Room recommendRoom : response.recommendRooms) {
                AnchorItemBinder.AnchorItem item = new AnchorItemBinder.AnchorItem();
                item.room = recommendRoom;
                item.listType = 2;
                item.linkInfoMap = response.linkInfoMap;
                items.add(item);
            }
            // The footer is added only after a non-empty recommended section.
            items.add(new FooterBinder.Footer());
        }
        // With nothing to show, the list and the refresh layout are hidden (GONE) and the empty
        // view is shown; otherwise the reverse.
        if (items.isEmpty()) {
            recyclerView.setVisibility(8);
            emptyView.setVisibility(0);
            userListRefreshLayout.setVisibility(8);
        } else {
            recyclerView.setVisibility(0);
            emptyView.setVisibility(8);
            userListRefreshLayout.setVisibility(0);
        }
        return items;
    }

    @Override
    public void onApplyClick(Room room, int listType, AnchorLinkInfo linkInfo, int position) {
        if (PatchProxy.proxy(new Object[]{room, new Integer(listType), linkInfo, new Integer(position)}, this, changeQuickRedirect, false,
                18454).isSupported) {
            return;
        }
        Map<String, Long> linkMap = room.linkMap;
        // Apply goes ahead only when the room's linkMap has a value under key "7"; that value is
        // passed to apply. Without it, the tap changes nothing, not even the stored log state.
        if (linkMap != null && linkMap.get(String.valueOf(7)) != null) {
            long longValue = room.linkMap.get(String.valueOf(7)).longValue();
            if (this.room != null) {
                String extra = linkInfo.extra;
                String logExtra = extra != null && !extra.isEmpty() ? linkInfo.extra : "";
                linkClient.apply(this.room.getId(), room.getId(), listType, room.getOwner().getSecUid(), longValue, room, logExtra);
            }
            LinkCrossRoomDataHolder.getInstance().guestUserId = room.getOwnerUserId();
            LinkCrossRoomDataHolder.getInstance().inviteType = "apply";
            // Maps the list type to the same invitee_list names used when a successful invite is
            // logged; any other type leaves the previous value.
            if (listType == 1) {
                LinkCrossRoomDataHolder.getInstance().inviteeList = "mutual_follow";
            } else if (listType == 2) {
                LinkCrossRoomDataHolder.getInstance().inviteeList = "recommend";
            } else if (listType == 9) {
                LinkCrossRoomDataHolder.getInstance().inviteeList = "campaign";
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 18456).isSupported) {
            return;
        }
        super.onCreate(bundle);
        ((InviteListPresenter) presenter).view = this;
        // Without the link service, neither the client callback nor the state listener is
        // registered, and linkClient and inviteStateManager stay null.
        if (LinkServiceHolder.get() != null) {
            (linkClient = LinkServiceHolder.get().getAnchorLinkClient()).addCallback(linkCallback);
            AnchorInviteStateManager manager = LinkServiceHolder.get().getInviteStateManager();
            inviteStateManager = manager;
            if (manager != null) {
                manager.addListener(userListListener);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, group, bundle}, this, changeQuickRedirect,
                false, 18459);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.garvinia_fragment_anchor_link_pk_user_list, group, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        (userListRefreshLayout = (PkInviteUserListRefreshLayout) view.findViewById(R.id.userlist_swipe_refresh_layout)).setRecyclerView(recyclerView);
        refreshFinishText = (TextView) view.findViewById(R.id.tv_refresh_finish);
        refreshProgress = view.findViewById(R.id.userlist_refresh_progress);
        (preloadProgress = view.findViewById(R.id.preload_progress_icon)).setVisibility(0);
        emptyView = view.findViewById(R.id.tv_empty);
        // Lets the first pull show the refresh spinner.
        showRefreshProgress = Boolean.TRUE;
        userListRefreshLayout.setOnRefreshListener(new PkInviteUserListRefreshLayout.OnRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefreshFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18450).isSupported) {
                    return;
                }
                AnchorLinkPkUserListFragment.this.showRefreshProgress = Boolean.TRUE;
            }

            @Override
            public void onPullStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18451).isSupported) {
                    return;
                }
                // The spinner is shown only once per pull cycle; the flag is set back to true in
                // onRefreshFinish.
                if (AnchorLinkPkUserListFragment.this.showRefreshProgress) {
                    AnchorLinkPkUserListFragment.this.refreshProgress.setVisibility(0);
                    AnchorLinkPkUserListFragment.this.refreshFinishText.setVisibility(8);
                    AnchorLinkPkUserListFragment.this.showRefreshProgress = Boolean.FALSE;
                }
            }

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18449).isSupported) {
                    return;
                }
                ((InviteListPresenter) AnchorLinkPkUserListFragment.this.presenter).loadUserList(AnchorLinkPkUserListFragment.this.requestType, true);
            }

            @Override
            public void onPullCancel() {}
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        (adapter = new f()).k(SectionTitleBinder.SectionTitle.class, new SectionTitleBinder());
        adapter.k(FooterBinder.Footer.class, new FooterBinder());
        adapter.k(DividerBinder.Divider.class, new DividerBinder());
        adapter.k(ExpandBinder.ExpandItem.class, new ExpandBinder(this));
        adapter.k(AnchorItemBinder.AnchorItem.class, new AnchorItemBinder(this, dataCenter));
        userListRefreshLayout.setmIsDisable(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect,
                        false, 18452).isSupported) {
                    return;
                }
                super.onScrolled(view, dx, dy);
                // Marks the tracker as scrolled on the first downward scroll only; later scrolls
                // leave the flag set.
                if (dy > 0 && !AnchorLinkPkUserListFragment.this.crossRoomData.listLoadTracker.scrolled) {
                    AnchorLinkPkUserListFragment.this.crossRoomData.listLoadTracker.scrolled = true;
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18468).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops the callbacks still pending on the handler field.
        handler.removeCallbacksAndMessages(null);
        ((InviteListPresenter) presenter).view = null;
        AnchorLinkClient client = linkClient;
        if (client != null) {
            client.removeCallback(linkCallback);
        }
        AnchorInviteStateManager manager = inviteStateManager;
        if (manager != null) {
            manager.removeListener(userListListener);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18466).isSupported) {
            return;
        }
        super.onResume();
        AnchorInviteStateManager manager = inviteStateManager;
        if (manager != null) {
            // Refreshes the invite state each time the fragment resumes, then reloads the list
            // without the refresh flag.
            manager.refreshState(4, "show_link_list_dialog");
        }
        presenter.loadUserList(requestType, false);
    }

    @Override
    public void onExpandClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18462).isSupported) {
            return;
        }
        // Relies on lastResponse from an earlier load, since the expand item only exists in lists
        // built from it. Setting the cut-off to the list size makes buildItems show every followed
        // room until the next load recalculates it.
        List<Room> followRooms = lastResponse.followRooms;
        if (followRooms != null && !Lists.isEmpty(followRooms)) {
            unavailableIndex = lastResponse.followRooms.size();
        }
        adapter.l(buildItems(lastResponse));
        adapter.notifyDataSetChanged();
    }

    @Override
    public float getDialogHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18469);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Converts 1.2 times the screen width with ResUtil.px2dip and subtracts 48.
        return ResUtil.px2dip(ResUtil.getContext(), ResUtil.getScreenWidth(ResUtil.getContext()) * 1.2F) - 48;
    }

    @Override
    public View getLeftButtonView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18464);
        if (result.isSupported) {
            return (View) result.result;
        }
        AutoRTLImageView view = new AutoRTLImageView(getContext(), null);
        // A 32dp square back icon; tapping it dismisses this dialog and opens
        // AnchorLinkEntryDialog with the same data center.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ResUtil.dpToPxInt(32.0F), ResUtil.dpToPxInt(32.0F)));
        view.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_ic_pk_back));
        view.setOnClickListener(clickedView -> {
            if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 18463).isSupported) {
                return;
            }
            dialog.dismiss();
            new AnchorLinkEntryDialog(getContext(), dataCenter).show();
        });
        return view;
    }

    @Override
    public void onCancelClick(Room room, int cancelType) {
        if (PatchProxy.proxy(new Object[]{room, new Integer(cancelType)}, this, changeQuickRedirect, false, 18455).isSupported) {
            return;
        }
        // Cancels through the client using crossRoomData's channel id, whereas the log below takes
        // its channel id from the LinkCrossRoomDataHolder instance.
        linkClient.cancel(crossRoomData.channelId, room.getId(), room.getOwnerUserId(), room.getOwner().getSecUid(), cancelType, "click_item_cancel");
        HashMap<String, String> map = new HashMap<>();
        if (LinkServiceHolder.get() != null) {
            map.put("anchor_connect_status", String.valueOf(LinkServiceHolder.get().getInviteStateManager().getConnectStatus()));
        }
        map.put("connection_type", "anchor");
        // A cancelType of 0 logs livesdk_match_cancel_click; any other value logs
        // livesdk_connectapplycancel_click.
        LogHelper.putChannelId(LinkCrossRoomDataHolder.getInstance().channelId, map, "channel_id")
                .sendLog(cancelType == 0 ? "livesdk_match_cancel_click" : "livesdk_connectapplycancel_click", map,
                LinkCrossRoomDataHolder.getInstance().getLogParams(), Room.class);
    }

    @Override
    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18467);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getString(R.string.garvinia_interact_invite_user_button);
    }

    @Override
    public void onUserListLoadFailed(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18458).isSupported) {
            return;
        }
        // Load failures after the view is gone are ignored; otherwise an error toast is shown.
        if (!viewValid) {
            return;
        }
        ErrorToastUtils.showError(getContext(), throwable);
    }
}
