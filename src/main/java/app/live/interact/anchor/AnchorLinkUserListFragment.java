/*
 * Shows the list of anchors this room can link with and sends invite, apply and cancel requests
 * for the rows the user taps. The presenter fetches the list when the page first becomes visible,
 * on resume, or on pull-to-refresh. bindInvite then caches the result, works out where the
 * followed section is cut off, sets up the random-match banner and rebuilds the rows through
 * buildItems. Row actions return through the InviteEventListener methods and go out via
 * linkService. connectListener hears the results, updates linkManager, refreshes the adapter and
 * sends tracking events. onCreate registers both listeners and onDestroy removes them, so that
 * pair must stay in step.
 */
package app.live.interact.anchor;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.PkInviteUserListRefreshLayout;
import com.bytedance.android.live.renberex.multianchor.ui.AnchorLinkRandomView;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.common.util.ErrorToaster;
import app.common.util.ResUtil;
import app.core.ServiceLocator;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.sytato.automatch.AutoMatchManager;
import app.sytato.automatch.LinkRankState;
import g.a.a.b.a.r.callback.MultiAnchorService;
import g.a.a.b.a.r.callback.LinkInternalService;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import g.a.a.b.a.r.callback.RoomCallbacks;
import app.sytato.model.SytatoMember;
import app.sytato.queue.LinkInviteAdapter;
import app.sytato.queue.SytaToRequestManager;
import app.live.anchorlink.adapter.AnchorInviteAdapter;
import app.live.anchorlink.adapter.AnchorLinkAdapter;
import app.live.anchorlink.adapter.ExpandButtonAdapter;
import app.live.anchorlink.adapter.FootAdapter;
import app.live.anchorlink.adapter.NoFollowedAnchorAdapter;
import app.live.anchorlink.adapter.TitleAdapter;
import app.live.anchorlink.dialog.AnchorLinkSettingDialog;
import app.live.follow.source.FollowSourceMapper;
import app.live.anchorlink.viewholder.ExpandButtonViewHolder;
import live.interact.invite.InviteEventListener;
import live.interact.invite.InviteRequestPresenter;
import live.interact.invite.PermitPresenter;
import app.live.interact.link2.LinkPresenterImpl;
import app.live.message.LinkerMessage;
import app.live.model3.PackageWarning;
import app.live.room.InteractionViewModel;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.loading.ApiException;
import app.pk.base.InteractPageView;
import com.bytedance.android.live.base.model.Extra;
import app.pk.model.dto.ChannelInfo;
import app.pk.model.dto.LinkedUserInfo;
import app.pk.model.dto.RivalExtraInfo;
import app.pk.model.dto.RivalListData;
import app.ui.util.DisplayUtils;
import live.util2.LiveUtils;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's invite listener, as the expand-button random-match listener and as the
 * random banner's click listener. It keeps all list, banner and tracking state in public fields,
 * which the adapters it passes itself to can reach.
 */
public class AnchorLinkUserListFragment extends InviteRequestPresenter
    implements InviteEventListener, ExpandButtonViewHolder.RandomMatchListener, AnchorLinkRandomView.RandomClickListener {
  public RecyclerView recyclerView;
  public TextView privateHint;
  public View emptyView;
  public View userListProgress;
  public PkInviteUserListRefreshLayout refreshLayout;
  public MultiTypeAdapter adapter;
  /**
   * Holds the last list passed to bindInvite; refreshItems rebuilds from it, so it must be set
   * before that method runs.
   */
  public RivalListData linkData;
  public AnchorLinkRandomView randomView;

  public DataCenter dataCenter;
  public View preloadProgress;

  public Boolean showProgress;

  /**
   * Mirrors the member list last reported to linkListener; it is cleared and refilled on each
   * report.
   */
  public List<SytatoMember> userList = new ArrayList<>();

  /**
   * Taken once, when the object is built, from the room service; later calls use this snapshot.
   */
  public Room currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
  /**
   * linkService and linkManager stay null if the multi-anchor service has no instance when
   * onCreate runs.
   */
  public SytaToRequestManager linkService;
  public LinkRankState linkManager;
  public int roomType;
  public boolean showConnectIcon = false;
  /**
   * Records whether bindInvite last showed the random-match banner, so updateRandomViewState knows
   * whether to show it again.
   */
  public boolean autoMatchShown = false;

  /**
   * Use this factory rather than the constructor, because it wires the presenter, host view, data
   * center and roomType that most methods read.
   */
  public static AnchorLinkUserListFragment newInstance(int roomType, InteractPageView hostView, DataCenter dataCenter) {
    AnchorLinkUserListFragment fragment = new AnchorLinkUserListFragment();
    fragment.presenter = new LinkPresenterImpl(fragment);
    fragment.hostView = hostView;
    fragment.dataCenter = dataCenter;
    fragment.hasPreloaded = false;
    fragment.roomType = roomType;
    return fragment;
  }

  /**
   * Only ever set false in the code shown; onResume reads it as one of its reasons to fetch.
   */
  public boolean hasPreloaded = false;

  /**
   * Index in followedList where the followed rows stop and an expand button stands in for the
   * rest. Any value at or above the list size, including this MAX_VALUE start, means no button.
   */
  public int firstUnavailableIndex = Integer.MAX_VALUE;
  /**
   * Ensures the visibility-driven fetch in setUserVisibleHint happens only once.
   */
  public boolean firstVisibleHint = true;

  /**
   * Carries the deferred fetch posted from setUserVisibleHint; onDestroy clears it.
   */
  public Handler handler = new Handler();

  /**
   * One-shot flag, so the campaign banner show event is tracked at most once per fragment.
   */
  public boolean showCampaignBanner = true;
  /**
   * Receives link request results from linkService. Each callback keeps linkManager's lists in
   * step and redraws the rows.
   */
  public LinkInviteAdapter connectListener = new LinkInviteAdapter() {
    @Override
    public void onReplyMessage(int type, LinkerMessage message) {
      super.onReplyMessage(type, message);
      // 移除已回复的用户
      for (User user : linkManager.followedUsers) {
        if (user.getId() == message.replyContent.toUserId) {
          linkManager.removeFollowed(user);
        }
      }
      for (User user : linkManager.recentUsers) {
        if (user.getId() == message.replyContent.toUserId) {
          linkManager.removeRecent(user);
        }
      }
      adapter.notifyDataSetChanged();
    }

    @Override
    public void onTargetRoom(int type, Room room) {
      super.onTargetRoom(type, room);
      // Adds the target room's owner as an applicant, then asks the manager to update with a
      // reason tag naming this callback.
      linkManager.addApplicant(room.getOwner());
      linkManager.update(4, "apply_success_callback");
      adapter.notifyDataSetChanged();
    }

    @Override
    public void onInviteFailed(int type, Throwable e, long touserId) {
      adapter.notifyDataSetChanged();

      if (e instanceof ApiException) {
        ApiException apiException2 = (ApiException) e;
        // This particular API error code closes the host panel instead of leaving the list open.
        if (apiException2.getErrorCode() == 31012) {
          hostView.dismiss();
        }
      }
    }

    @Override
    public void onSecUserInvite(int type, long roomId, long userId, String secId, int source, long touserId) {
      adapter.notifyDataSetChanged();
    }

    @Override
    public void onInviteAccepted(int type, Room room, ChannelInfo channelInfo, int source, long touserId, int timeout) {
      // Records the room owner as an invitee before the accepted-invite tracking below.
      linkManager.addInvitee(room.getOwner());
      linkManager.update(4, "invite_success_callback");
      adapter.notifyDataSetChanged();

      String mSourceName = FollowSourceMapper.INSTANCE.getSourceName(source);
      // Stores the readable source name in the shared cross-room holder so it outlives this
      // fragment.
      LinkCrossRoomDataHolder.getInstance().followSource = mSourceName;

      HashMap<String, String> params = new HashMap<>();
      // This is checked first because getLinkManager dereferences the service instance.
      if (MultiAnchorService.Companion.getProvider().getInstance() != null) {
        params.put("anchor_connect_status", String.valueOf(getLinkManager().getCount()));
      }

      int mode = getLiveMode(roomType);
      // Mode 1 gives "pk", 7 gives "anchor", 14 gives "game_anchor_connection" and anything else
      // gives an empty string. With roomType 3, getLiveMode returns 14, so the value is
      // "game_anchor_connection".
      params.put("connection_type",
          mode != 1 ? mode != 7 ? mode != 14 ? "" : "game_anchor_connection" : "anchor" : "pk");

      boolean isGameRoom = roomType == 3;
      params.put("is_game_room", isGameRoom ? "yes" : "no");
      if (isGameRoom) {
        // The inviter's game comes from this room and the invitee's from the accepted room; each
        // is added only when present.
        PackageWarning packageWarning = currentRoom.gameCategoryInfo;
        if (packageWarning != null) {
          params.put("inviter_game_name", packageWarning.getTitle());
        }
        packageWarning = room.gameCategoryInfo;
        if (packageWarning != null) {
          params.put("invitee_game_name", packageWarning.getTitle());
        }
      }
      params.put("invitee_id", String.valueOf(room.getOwnerUserId()));
      params.put("invitee_status", "0");
      params.put("invitee_list", mSourceName);

      // Looks up the request id by the same source code the invite came from.
      if (rxHelper.requestIdMap != null && rxHelper.requestIdMap.containsKey(source)) {
        params.put("request_id", rxHelper.requestIdMap.get(source));
      }

      // Adds channel_id to the params through LiveUtils, then sends the invite event against the
      // holder's room.
      LiveUtils.putLongAndGetTracker(rxHelper.channelId, params, "channel_id").track("livesdk_connection_invite",
          params, LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
    }

    @Override
    public void onInviteRejected(int type, Throwable e) {
      adapter.notifyDataSetChanged();
    }
  };

  /**
   * Maps roomType 3 to mode 14 and every other value to 7.
   */
  private int getLiveMode(int roomType) {
    return roomType == 3 ? 14 : 7;
  }

  /**
   * Rebuilds the rows from the cached linkData with the followed section fully expanded. Setting
   * firstUnavailableIndex to the list size means buildItems never reaches the expand-button
   * branch. If followedList is null or empty, the index stays as it was.
   */
  @Override
  public void refreshItems() {
    List<Room> list = linkData.followedList;
    if (list != null && !Lists.isEmpty(list)) {
      int followCount = linkData.followedList.size();
      firstUnavailableIndex = followCount;
    }

    Object obj = buildItems(linkData);
    adapter.setItems((List<?>) obj);

    adapter.notifyDataSetChanged();
  }

  /**
   * The click toggles matching: it cancels a match already in progress, otherwise it starts one
   * and closes the panel.
   */
  @Override
  public void onRandomClick() {
    if (AutoMatchManager.getInstance().isMatching) {
      //正在匹配中，再次点击结束匹配
      AutoMatchManager.getInstance().cancelAutoMatch();
    } else {
      // Resets the helper's ready and pending flags before starting the countdown.
      rxHelper.ready = false;
      rxHelper.pendingStatus = 1;

      InteractionViewModel roomViewModel = InteractionViewModel.getOrCreate(dataCenter, 0L);
      if (roomViewModel != null) {
        // Records "connection_panel" as the entry point; bindInvite reads it back for its
        // enter_from parameter.
        roomViewModel.getPixEnterFrom().setValue("connection_panel");
      }

      // Starts the auto-match countdown for the host view's current room.
      AutoMatchManager.getInstance().startCountdown(hostView.getCurrentRoom().getId(), false);

      if (hostView != null) {
        hostView.dismiss();
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (recyclerView != null) {
      // Nested scrolling is on only while this page is visible to the user.
      recyclerView.setNestedScrollingEnabled(isVisibleToUser);
      recyclerView.requestLayout();
    }
    // 首次可见时拉取列表
    if (firstVisibleHint && isVisibleToUser && LiveSettingKeys.LIVE_ENABLE_PK_ANCHOR_PANEL.getValue()
        && !LiveSettingKeys.LIVE_ANCHOR_LIST_PANEL_PRELOAD_ENABLE.getValue()) {
      // Posted to the handler so the fetch runs after this callback returns. It fires only on the
      // first visible call, when the panel setting is on and preloading is off. onResume covers
      // the remaining cases.
      handler.post(() -> {
        if (linkManager != null) {
          linkManager.update(4, "show_link_list_dialog");
        }
        ((PermitPresenter) presenter).onPermitResult(roomType, false);
      });
      firstVisibleHint = false;
    }
  }

  /**
   * For roomType 3 this builds an AnchorInviteAdapter item, otherwise an AnchorLinkAdapter item;
   * both carry the room, a list-type code and the shared extras map. buildItems passes 9 for
   * activity rows, 1 for followed rows and 2 for recommended rows.
   */
  public final Object createItem(Room room, int listType, HashMap<Long, RivalExtraInfo> linkers) {
    if (roomType == 3) {
      AnchorInviteAdapter.AnchorItem item = new AnchorInviteAdapter.AnchorItem();
      item.room = room;
      item.position = listType;
      item.linkerMap = linkers;
      return item;
    } else {
      AnchorLinkAdapter.AnchorLinkItem anchorLinkItem = new AnchorLinkAdapter.AnchorLinkItem();
      anchorLinkItem.room = room;
      anchorLinkItem.listType = listType;
      anchorLinkItem.linkers = linkers;
      return anchorLinkItem;
    }
  }

  /**
   * Builds the row list in a fixed order: activity section, then followed section, then
   * recommended section with a footer. A section title is added only when its list is non-empty.
   * The method also toggles view visibility, so the views must already exist.
   */
  public final List<Object> buildItems(RivalListData listData) {
    LinkedList<Object> objects = new LinkedList<>();

    if (listData.activityData != null && listData.activityData.rivalsList != null) {
      if (listData.activityData.rivalsList.size() > 0) {
        TitleAdapter.TitleItem titleActivity = new TitleAdapter.TitleItem();
        titleActivity.setText(listData.activityData.groupName);
        objects.add(titleActivity);
      }
      for (Room item : listData.activityData.rivalsList) {
        objects.add(createItem(item, 9, listData.rivalExtraInfos));
      }
    }

    if (listData.followedList != null) {
      if (listData.followedList.size() > 0) {
        TitleAdapter.TitleItem titleFollowing = new TitleAdapter.TitleItem();
        titleFollowing.setText(getSelfRecommendTitle());
        objects.add(titleFollowing);
      }

      //关注的用户，根据情况可展开
      for (int i = 0; i < listData.followedList.size(); i++) {
        Room room = listData.followedList.get(i);

        // Example: with 6 followed rooms and firstUnavailableIndex 4, rows 0 to 3 are added, then
        // one button whose count is 6 - 4 = 2, and the loop stops.
        if (i == firstUnavailableIndex && firstUnavailableIndex < listData.followedList.size()) {
          ExpandButtonAdapter.ExpandButtonItem button = new ExpandButtonAdapter.ExpandButtonItem();
          button.setText(ResUtil.getFormattedString(R.string.garvinia_anchor_link_expand_unavailable_followed_anchor,
              listData.followedList.size() - i));
          objects.add(button);
          break;
        }

        objects.add(createItem(room, 1, listData.rivalExtraInfos));
      }
    }

    // The footer is added only after a non-empty recommended section.
    if (listData.recommendList != null && listData.recommendList.size() > 0) {
      TitleAdapter.TitleItem titleRecommend = new TitleAdapter.TitleItem();
      titleRecommend.setText(getOtherRecommendTitle());
      objects.add(titleRecommend);

      for (Room room : listData.recommendList) {
        objects.add(createItem(room, 2, listData.rivalExtraInfos));
      }

      FootAdapter.FootItem footItem = new FootAdapter.FootItem();
      objects.add(footItem);
    }

    // With no rows at all, the empty view replaces both the list and the refresh layout.
    if (objects.isEmpty()) {
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      refreshLayout.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
      refreshLayout.setVisibility(View.VISIBLE);
    }

    return objects;
  }

  /**
   * 其他推荐直播间的title
   */
  private String getOtherRecommendTitle() {
    return ResUtil.getString(
        roomType == 3 ? R.string.garvinia_screen_live_title_recommend_anchor : R.string.garvinia_anchor_link_title_recommend_anchor);
  }

  /**
   * 关注直播间的title
   */
  private String getSelfRecommendTitle() {
    return ResUtil.getString(
        roomType == 3 ? R.string.garvinia_screen_live_title_follow_anchor : R.string.garvinia_anchor_link_title_follow_anchor);
  }

  /**
   * Applies a fetched list. It must not touch views before they exist, hence the early return
   * below.
   */
  @Override
  public void bindInvite(RivalListData listData, Extra extraData) {
    // 页面未创建，接口请求完成后，不对页面作操作
    if (!viewCreated) {
      return;
    }

    List<Room> list = listData.followedList;
    if (list != null && !Lists.isEmpty(list)) {
      List<Room> rooms = listData.followedList;
      HashMap<Long, RivalExtraInfo> extraInfos = listData.rivalExtraInfos;

      // 找到第一个不可连线的关注主播
      int i;
      for (i = 0; i < rooms.size(); i++) {
        Room room = rooms.get(i);
        List<LinkedUserInfo> linkedUsers = new ArrayList<>();
        if (extraInfos != null) {
          RivalExtraInfo extra = extraInfos.get(room.getId());
          if (extra != null && extra.linkerInfo != null) {
            linkedUsers = extra.linkerInfo.linkedUsers;
          }
        }
        if (room != null) {
          if (room.getSytaToInfo() != null) {
            firstUnavailableIndex = i;
            break;
          }
          Map<String, Long> linkMap = room.linkMap;
          boolean isLinkRestricted =
              linkMap != null && (linkMap.containsKey(String.valueOf(8))
                  || (linkMap.containsKey(String.valueOf(7)) && linkedUsers.size() == 4));
          if (isLinkRestricted) {
            firstUnavailableIndex = i;
            break;
          }
        }
      }
      // When no restricted room is found, the loop ends at the list size, which turns the expand
      // button off.
      if (i == rooms.size()) {
        firstUnavailableIndex = rooms.size();
      }
    }

    this.linkData = listData;

    // If a pull-refresh is running, it is closed one second later instead of at once.
    if (refreshLayout.refreshing) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          refreshLayout.finishRefresh();
        }
      }, 1000L);
    }
    // The same condition is checked twice. This first check stores the banner state and fills the
    // banner; the second one shows the banner and tracks it.
    if (LiveSettingKeys.LIVE_MULTI_LINKER_AUTO_MATCH_ENABLE.getValue() && listData.panelBanner != null) {
      autoMatchShown = true;
      randomView.updateView(listData.panelBanner, listData.activityTimeConfig, extraData.now);
    } else {
      autoMatchShown = false;
    }

    if (LiveSettingKeys.LIVE_MULTI_LINKER_AUTO_MATCH_ENABLE.getValue() && listData.panelBanner != null) {
      randomView.setVisibility(View.VISIBLE);
      Map<String, String> params = new HashMap<>();
      InteractionViewModel roomViewModel = InteractionViewModel.getOrCreate(dataCenter, 0L);
      // enter_from falls back to "connection_panel" when there is no view model.
      String pageEnterFrom = roomViewModel != null ? (String) roomViewModel.getPixEnterFrom().getValue() :
          "connection_panel";
      params.put("enter_from", pageEnterFrom);

      IUserService userService = ServiceLocator.getService(IUserService.class);
      params.put("user_id", String.valueOf(userService.user().getCurrentUserId()));
      params.put("event_page", "connection_panel");

      EventTracker.getInstance().track("livesdk_random_connection_start_button_show", params, Room.class,
          EventParams.class);
    } else {
      randomView.setVisibility(View.GONE);
    }

    // Candidates are cleared before the rows are rebuilt from the new data.
    linkManager.clearCandidate();
    adapter.setItems(buildItems(listData));
    adapter.notifyDataSetChanged();

    // The preload spinner shown from onCreateView is hidden only here.
    preloadProgress.setVisibility(View.GONE);

    // 记录刷新时间
    rxHelper.listStatus.setRefreshTime(System.currentTimeMillis());

    // The campaign banner event is sent only if the activity section has rows, and only the first
    // time.
    if (listData.activityData != null && listData.activityData.rivalsList != null
        && listData.activityData.rivalsList.size() > 0 && showCampaignBanner) {
      EventTracker.getInstance().track("livesdk_connection_campaign_banner_show", null, Room.class,
          EventParams.class);
      showCampaignBanner = false;
    }
  }

  /**
   * Errors that arrive after the view is gone are dropped; otherwise a toast shows them.
   */
  @Override
  public void onError(Throwable e) {
    // 页面未创建，接口请求完成后，不对页面作操作
    if (!viewCreated) {
      return;
    }
    ErrorToaster.showError(getContext(), e);
  }

  /**
   * Points the presenter's invite listener at this fragment and registers connectListener and
   * linkListener. onDestroy undoes each step.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((LinkPresenterImpl) presenter).inviteListener = this;

    if (MultiAnchorService.Companion.getProvider().getInstance() != null) {
      linkService = getLinkService(roomType);
      linkService.addListener(connectListener);
      linkManager = getLinkManager();
      linkManager.addListener(linkListener);
    }

    // The connection icon click is reported here, once per creation.
    if (showConnectIcon) {
      reportConnectionIcon();
    }
  }

  /**
   * roomType 3 uses the secondary context, every other type the PK context. The service instance
   * must not be null.
   */
  private SytaToRequestManager getLinkService(int roomType) {
    if (roomType == 3) {
      return MultiAnchorService.Companion.getProvider().getInstance().getSecondaryContext();
    }
    return MultiAnchorService.Companion.getProvider().getInstance().getPkContext();
  }

  /**
   * Both progress indicators start visible: bindInvite hides the preload one, and the refresh
   * listener handles the other.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.garvinia_fragment_anchor_link_user_list, container, false);
    recyclerView = view.findViewById(R.id.recycler_view);
    privateHint = view.findViewById(R.id.private_hint);
    setPrivateHint();
    refreshLayout = view.findViewById(R.id.userlist_swipe_refresh_layout);
    refreshLayout.setRecyclerView(recyclerView);
    refreshLayout.setFirstView(view.findViewById(R.id.app_bar_layout));
    userListProgress = view.findViewById(R.id.userlist_refresh_progress_normal);
    preloadProgress = view.findViewById(R.id.preload_progress_icon_normal);
    userListProgress.setVisibility(View.VISIBLE);
    preloadProgress.setVisibility(View.VISIBLE);

    emptyView = view.findViewById(R.id.tv_empty);
    randomView = view.findViewById(R.id.anchor_link_random);
    randomView.setListener(this);
    randomView.setVisibility(View.GONE);

    TextView tips2 = (TextView) view.findViewById(R.id.user_list_empty_tips_line_2);
    // The second empty-state tip line has its own text for roomType 3.
    tips2.setText(getText(roomType == 3 ? R.string.garvinia_live_interact_user_list_tip3
        : R.string.garvinia_live_interact_user_list_tip2));

    // Lets onPullStart show the progress indicator once per pull; onRefreshFinish allows it again.
    showProgress = true;
    refreshLayout.setOnRefreshListener(new PkInviteUserListRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefreshFinish() {
        showProgress = true;
      }

      @Override
      public void onRefresh() {
        ((PermitPresenter) presenter).onPermitResult(roomType, true);
      }

      @Override
      public void onPullStart() {
        if (showProgress) {
          userListProgress.setVisibility(View.VISIBLE);
          showProgress = false;
        }
      }

      @Override
      public void onPullCancel() {
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new MultiTypeAdapter();
    // Every item class that buildItems can produce has an adapter registered here; any
    // unregistered class cannot be bound.
    adapter.register(TitleAdapter.TitleItem.class, new TitleAdapter());
    adapter.register(FootAdapter.FootItem.class, new FootAdapter());
    adapter.register(NoFollowedAnchorAdapter.NoFollowedAnchorItem.class, new NoFollowedAnchorAdapter());
    adapter.register(ExpandButtonAdapter.ExpandButtonItem.class, new ExpandButtonAdapter(this));
    adapter.register(AnchorLinkAdapter.AnchorLinkItem.class, new AnchorLinkAdapter(this, dataCenter));
    adapter.register(AnchorInviteAdapter.AnchorItem.class, new AnchorInviteAdapter(this, dataCenter));
    refreshLayout.setmIsDisable(false);
    recyclerView.setAdapter(adapter);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Set on the first downward scroll; nothing here resets it.
        if (dy > 0 && !rxHelper.listStatus.hasScrolled) {
          rxHelper.listStatus.hasScrolled = true;
        }
      }
    });

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fetches when the panel setting is off, preloading is on, the list was preloaded, or the
    // connect icon is in use. The remaining case is fetched once from setUserVisibleHint.
    if (!LiveSettingKeys.LIVE_ENABLE_PK_ANCHOR_PANEL.getValue()
        || LiveSettingKeys.LIVE_ANCHOR_LIST_PANEL_PRELOAD_ENABLE.getValue() || hasPreloaded || showConnectIcon) {
      linkManager.update(4, "show_link_list_dialog");
      presenter.onPermitResult(roomType, false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes posted fetches and detaches every listener added in onCreate, so no callback reaches
    // this fragment after it is destroyed.
    handler.removeCallbacksAndMessages(null);
    ((LinkPresenterImpl) presenter).inviteListener = null;

    if (linkService != null) {
      linkService.removeListener(connectListener);
    }

    if (linkManager != null) {
      linkManager.removeListener(linkListener);
    }
  }

  @Override
  public float getDimAmount() {
    // Turns 1.2 times the screen height from pixels into dp via DisplayUtils and subtracts 48; if
    // the conversion gives 960, the result is 912.
    return DisplayUtils.px2dip(ResUtil.getContext(),
        DisplayUtils.getScreenHeight(ResUtil.getContext()) * 1.2f) - 48;
  }

  @Override
  public View getRightView() {
    // Inflates the settings button for the title bar. A tap does nothing if there is no current
    // room or the fragment has no context.
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.garvinia_view_interact_pk_setting, (ViewGroup) getView(), false);
    view.setOnClickListener(v -> {
      Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
      if (room != null) {
        if (getContext() == null) {
          return;
        }
        // roomType 3 hands a settings fragment to the host view; other types open a standalone
        // settings dialog.
        if (roomType == 3) {
          AnchorLinkSettingFragment dialog = AnchorLinkSettingFragment.FACTORY.create(hostView, room);
          dialog.setScreenLiveMode(true);
          hostView.setPresenter(dialog);
        } else {
          new AnchorLinkSettingDialog(room, getContext()).show();
        }
      }
    });
    return view;
  }

  @Override
  public String getTitle() {
    if (roomType == 3) {
      return getString(R.string.garvinia_anchor_link_user_list_title_when_screen_live);
    } else {
      return getString(R.string.garvinia_anchor_link_user_list_title);
    }
  }

  /**
   * roomType 3 uses the primary module and other types use the default one. This dereferences the
   * service instance, so callers check it first.
   */
  public final LinkRankState getLinkManager() {
    if (roomType == 3) {
      return MultiAnchorService.Companion.getProvider().getInstance().getPrimaryModule();
    }
    return MultiAnchorService.Companion.getProvider().getInstance().getModule();
  }

  @Override
  public void onInviteReceived(Room room, int channel, RivalExtraInfo extra, int i) {
    // Clears the pending status and time before a new invite goes out.
    rxHelper.pendingStatus = 0;
    rxHelper.pendingTime = 0L;
    // 屏录则设置游戏标识
    if (extra != null && extra.gameInfo != null && room != null && roomType == 3) {
      PackageWarning packageWarning = room.gameCategoryInfo;
      // For roomType 3 with game info, the game name is written into the target room, creating its
      // category info if it is missing.
      packageWarning = packageWarning == null ? room.gameCategoryInfo = new PackageWarning() : packageWarning;
      packageWarning.setTitle(extra.gameInfo.gameName);
    }
    if (currentRoom != null) {
      String extras =
          extra == null || extra.signExtra == null || extra.signExtra.isEmpty() ? "" : extra.signExtra;
      linkService.sendInvite(currentRoom.getId(), room.getId(), channel, 0, room.getOwner().getSecUid(), room, "", 0, 0,
          "", roomType == 3 ? 1L : 0L, extras, 0);

    }

    // The target and action type are stored in the shared holder whether or not the invite was
    // sent.
    LinkCrossRoomDataHolder.getInstance().targetUserId = room.getOwnerUserId();
    LinkCrossRoomDataHolder.getInstance().actionType = "invite";
  }

  @Override
  public void onApplyReceived(Room room, int channel, RivalExtraInfo extra, int i) {
    Map<String, Long> linkInfo = room.linkMap;
    // Applying needs a linkMap entry under key "7"; without it the method returns before sending
    // or recording anything.
    if (linkInfo == null || linkInfo.get(String.valueOf(7)) == null) {
      return;
    }
    long guessLinkInfo = room.linkMap.get(String.valueOf(7));

    if (currentRoom != null) {
      String extras =
          extra.signExtra == null || extra.signExtra.isEmpty() ? "" : extra.signExtra;
      // The key "7" value read above is passed on to sendApply.
      linkService.sendApply(currentRoom.getId(), room.getId(), channel, room.getOwner().getSecUid(),
          guessLinkInfo, room, extras);
    }
    LinkCrossRoomDataHolder.getInstance().targetUserId = room.getOwnerUserId();
    LinkCrossRoomDataHolder.getInstance().actionType = "apply";
    LinkCrossRoomDataHolder.getInstance().followSource = FollowSourceMapper.INSTANCE.getSourceName(channel);

  }

  @Override
  public void onInviteCancelled(Room room, int channel) {
    // The cancel goes out with the helper's channel id, but tracking below reads the holder's
    // channel id.
    linkService.sendCancelInvite(rxHelper.channelId, room.getId(), room.getOwnerUserId(),
        room.getOwner().getSecUid(), channel, "click_item_cancel");

    HashMap<String, String> params = new HashMap<>();
    if (MultiAnchorService.Companion.getProvider().getInstance() != null) {
      params.put("anchor_connect_status", String.valueOf(getLinkManager().getCount()));
    }
    params.put("connection_type", "anchor");

    String action;
    // Channel 0 is tracked as a match cancel; any other channel is tracked as an apply cancel.
    if (channel == 0) {
      action = "livesdk_match_cancel_click";
    } else {
      action = "livesdk_connectapplycancel_click";
    }
    long channelId = LinkCrossRoomDataHolder.getInstance().channelId;
    LiveUtils.putLongAndGetTracker(channelId, params, "channel_id")
        .track(action, params, LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
  }

  private void setPrivateHint() {
    IUserService userService = ServiceLocator.getService(IUserService.class);
    // The hint is shown only when the current user's getSecret() returns 1. If the setting text is
    // empty or there is no context, the layout's own text stays.
    if ((userService.user().getCurrentUser().getSecret() == 1)) {
      privateHint.setVisibility(View.VISIBLE);
      String privateHintText = LiveConfigSettingKeys.LIVE_PK_PRIVACY_HINT.getValue();
      if (!TextUtils.isEmpty(privateHintText) && getContext() != null) {
        privateHint.setText(String.format(privateHintText,
            getContext().getResources().getString(R.string.garvinia_interaction_more)));
      }
    } else {
      privateHint.setVisibility(View.GONE);
    }
  }

  /**
   * Sends the connection icon click event with the room status, connection type, game and anchor
   * count.
   */
  public final void reportConnectionIcon() {
    HashMap<String, String> params = new HashMap<>();
    String roomStatus = null;
    LinkInternalService linkService = LinkServiceLocator.getLinkInternalService();
    if (linkService != null) {
      // room_status is "PK" if widget 16 or 4 is shown, "live" if the mic count is 0, and
      // "connection" otherwise. It is left out when no link service is available.
      boolean isPk = linkService.isWidgetShown(16)
          || linkService.isWidgetShown(4);
      if (isPk) {
        roomStatus = "PK";
      } else if (linkService.getMicCount() == 0) {
        roomStatus = "live";
      } else {
        roomStatus = "connection";
      }
    }
    if (!TextUtils.isEmpty(roomStatus)) {
      params.put("room_status", roomStatus);
    }

    int mode = getLiveMode(roomType);

    params.put("connection_type",
        mode != 1 ? mode != 7 ? mode != 14 ? "" : "game_anchor_connection" : "anchor" : "pk");

    boolean isGameRoom = roomType == 3;
    params.put("is_game_room", isGameRoom ? "yes" : "no");
    // The inviter game name is added only for roomType 3 with a non-empty title.
    if (isGameRoom && currentRoom != null) {
      PackageWarning packageWarning = currentRoom.gameCategoryInfo;
      if (packageWarning != null && !TextUtils.isEmpty(packageWarning.getTitle())) {
        params.put("inviter_game_name", currentRoom.gameCategoryInfo.getTitle());
      }
    }
    IInteractService interactService = ServiceLocator.getService(IInteractService.class);
    params.put("anchor_cnt", interactService.getLinkAnchorCount());

    EventTracker.getInstance().track("livesdk_connection_icon_click", params, currentRoom);
  }

  // 连线人数不少于2时隐藏随机匹配入口
  private void updateRandomViewState(List<SytatoMember> list) {
    // At or above 2 members the banner is hidden. Below that it is shown only if bindInvite showed
    // it; otherwise its visibility stays as it is.
    if (list != null && list.size() >= 2) {
      randomView.setVisibility(View.GONE);
    } else if (autoMatchShown) {
      randomView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Receives member-list updates from linkManager; registered in onCreate and removed in
   * onDestroy.
   */
  public RoomCallbacks.EmptyRoomCallbacks linkListener = new RoomCallbacks.EmptyRoomCallbacks() {
    @Override
    public void onLoaded(int linkType, List<SytatoMember> list) {
      userList.clear();
      userList.addAll(list);
      updateRandomViewState(userList);
    }
  };
}
