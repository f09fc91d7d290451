/*
 * Backs the PK rival search dialog. It runs paged rival searches through LinkApi, keeps a per-user
 * list of up to ten recent queries in a settings map, and sends or cancels PK invites to chosen
 * rivals. Results and state go out through MutableLiveData fields, which are also collected in
 * liveDataSources so removeObservers can detach one owner from all of them. The searching flag
 * blocks overlapping search requests and requesting blocks overlapping invites; the listener on
 * the PK request manager clears requesting when an invite fails or is accepted. When the mic-count
 * flags have bit 64 set, invites and cancels go to the multi-anchor service; otherwise they go to
 * PkControlService.
 */
package app.live.interact.pk.presenter;

import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.core.ServiceLocator;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.interact.model.AnchorSearchResult;
import app.interact.model.UserSearchInfo;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import g.a.a.b.a.r.callback.MultiAnchorService;
import g.a.a.b.a.r.callback.PkControlService;
import app.live.callback.BitFlags;
import app.sytato.queue.LinkInviteAdapter;
import app.sytato.queue.SytaToRequestManager;
import app.live.interact.pkmatch.PkSearchDialog;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.pk.base.RoomPresenter;
import app.pk.base.RoomView;
import app.pk.model.dto.BattlePanelData;
import app.pk.model.dto.ChannelInfo;
import app.pk.model.dto.RivalExtraInfo;
import app.pk.model.dto.RivalItem;
import app.prefs.LiveSettingKeys2;
import app.prefs.PluginProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PkMatchViewModel extends RoomPresenter {
    /**
     * Patch hook read by PatchProxy; when a call reports isSupported, the method returns without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the last sendInvite argument: 1 for true, 0 for false.
     */
    public boolean isHost;
    public MutableLiveData<List<String>> recentSearches = new MutableLiveData<>();
    public MutableLiveData<List<UserSearchInfo>> rivalList = new MutableLiveData<>();
    public MutableLiveData<AnchorSearchResult> matchResult = new MutableLiveData<>();
    public MutableLiveData<BattlePanelData> matchStatus = new MutableLiveData<>();
    /**
     * Filled in the constructor with all six LiveData fields so removeObservers can reach each of
     * them.
     */
    public List<MutableLiveData> liveDataSources = new ArrayList<>();
    /**
     * Recent queries, newest first; search keeps it at ten entries or fewer when it adds a query.
     */
    public List<String> searchHistory = new ArrayList<>();
    public List<UserSearchInfo> rivals = new ArrayList<>();
    /**
     * Holds the count argument of the latest new search.
     */
    public int matchType;
    /**
     * Total page sizes requested so far; it grows by count with each successful page and goes back
     * to 0 on reset.
     */
    public int offset;
    public String keyword = "";
    public int page = 1;
    /**
     * Server's hasMore from the last page; once false, a follow-up search sends no request until a
     * new search or resetSearch sets it true again.
     */
    public Boolean hasMore = Boolean.TRUE;
    /**
     * True while a search request is in flight; search sends nothing while it is set.
     */
    public Boolean searching = Boolean.FALSE;
    public MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> emptyLive = new MutableLiveData<>();
    /**
     * searchId of the last page; cleared on reset and on a new search.
     */
    public String nextToken = "";
    /**
     * True from the moment an invite starts until a listener callback runs or it turns out no
     * invite can be sent.
     */
    public boolean requesting = false;
    public SytaToRequestManager searchService;
    /**
     * Read once at construction. loadHistory only looks up history when this is above zero, while
     * search and clearHistory store under it whatever its value.
     */
    public long userId = ((IUserService) ServiceLocator.getService(IUserService.class)).user().getCurrentUserId();
    /**
     * Settings map from a user id string to that user's history list; every change reads the whole
     * map, updates one key and writes the map back.
     */
    public PluginProperty<Map<String, List<String>>> historyStore = LiveSettingKeys2.PLUGIN_PK_RIVALS_SEARCH_HISTORY_UID_MAP;
    public LinkInviteAdapter searchListener = new LinkInviteAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onInviteFailed(int type, Throwable e, long roomId) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), e, new Long(roomId)}, this, changeQuickRedirect, false, 14872).isSupported) {
                return;
            }
            // A failed invite is logged and shown through the view, and requesting is cleared so
            // another invite can be sent.
            PkMatchViewModel.this.logError(e);
            PkMatchViewModel.this.view.onRoomError(e);
            PkMatchViewModel.this.requesting = false;
        }

        @Override
        public void onInviteAccepted(int type, Room room, ChannelInfo channelInfo, int memberId, long inviteUserId, int disconnectSt) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), room, channelInfo, new Integer(memberId), new Long(inviteUserId), new Integer(disconnectSt)}, this, changeQuickRedirect, false, 14871).isSupported) {
                return;
            }
            // On acceptance the view is cast to PkSearchDialog. When its patch hook declines and
            // the dialog is added, the match state is reset to 0, data_pk_match_state is set to 1
            // in the data center, and the host view is dismissed.
            PkSearchDialog pkSearchDialog = (PkSearchDialog) PkMatchViewModel.this.view;
            if (!PatchProxy.proxy(new Object[0], pkSearchDialog, PkSearchDialog.changeQuickRedirect, false, 14610).isSupported) {
                if (pkSearchDialog.isAdded()) {
                    pkSearchDialog.rxHelper.matchState = 0;
                    pkSearchDialog.dataCenter.put("data_pk_match_state", 1);
                    pkSearchDialog.hostView.dismiss();
                }
            }
            // requesting is cleared whether or not the dialog was updated.
            PkMatchViewModel.this.requesting = false;
        }
    };

    public PkMatchViewModel(RoomView roomView, boolean isHost) {
        super(roomView);
        this.isHost = isHost;
        this.liveDataSources.add(this.rivalList);
        this.liveDataSources.add(this.recentSearches);
        this.liveDataSources.add(this.loadingLive);
        this.liveDataSources.add(this.matchResult);
        this.liveDataSources.add(this.emptyLive);
        this.liveDataSources.add(this.matchStatus);
        // The same request manager is used later only for listener removal; the invite and cancel
        // methods look the service up again at each call.
        if (PkControlService.provider.getInstance() != null) {
            this.searchService = PkControlService.provider.getInstance().getPkContext();
        }
        SytaToRequestManager sytaToRequestManager = this.searchService;
        if (sytaToRequestManager != null) {
            sytaToRequestManager.addListener(this.searchListener);
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14883).isSupported) {
            return;
        }
        // Detaches the view and resets paging, then removes the listener so the request manager
        // stops calling back into this model.
        detachView();
        resetSearch();
        SytaToRequestManager sytaToRequestManager = this.searchService;
        if (sytaToRequestManager != null) {
            sytaToRequestManager.removeListener(this.searchListener);
        }
    }

    /**
     * Detaches the given owner from every LiveData in liveDataSources, so a LiveData added
     * elsewhere without joining that list would keep its observers.
     */
    public void removeObservers(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 14877).isSupported) {
            return;
        }
        for (MutableLiveData mutableLiveData : this.liveDataSources) {
            mutableLiveData.removeObservers(lifecycleOwner);
        }
    }

    /**
     * There are three cases. With a positive userId that already has an entry, that entry is
     * loaded. With a positive userId, an empty map and a non-empty old flat list, the old list
     * moves into the map under this userId and the old setting is emptied. Otherwise searchHistory
     * keeps its current value. In every case searchHistory is then posted to recentSearches.
     */
    public void loadHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14885).isSupported) {
            return;
        }
        Map<String, List<String>> map = this.historyStore.get();
        if (this.userId > 0 && map.containsKey(String.valueOf(this.userId))) {
            this.searchHistory = map.get(String.valueOf(this.userId));
        } else if (this.userId > 0 && map.isEmpty() && !Lists.isEmpty(LiveSettingKeys2.PLUGIN_PK_RIVALS_SEARCH_HISTORY.get())) {
            // Move the old history list into the per-user map
            this.searchHistory = LiveSettingKeys2.PLUGIN_PK_RIVALS_SEARCH_HISTORY.get();
            map.put(String.valueOf(this.userId), this.searchHistory);
            this.historyStore.set(map);
            LiveSettingKeys2.PLUGIN_PK_RIVALS_SEARCH_HISTORY.set(new ArrayList());
        }
        this.recentSearches.postValue(this.searchHistory);
    }

    /**
     * Resets paging and results only; keyword and matchType keep their values.
     */
    public void resetSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14891).isSupported) {
            return;
        }
        this.rivals.clear();
        this.page = 1;
        this.hasMore = Boolean.TRUE;
        this.offset = 0;
        this.nextToken = "";
    }

    /**
     * A new search first moves the query to the front of the history and resets paging, while a
     * follow-up search only posts hasMore to emptyLive. Either way, a request goes out only while
     * hasMore is true and no search is in flight. The request uses the query argument as given,
     * not the stored keyword.
     */
    public void search(String query, int searchType, int count, String scene, boolean isNewSearch, String extra) {
        if (PatchProxy.proxy(new Object[]{query, new Integer(searchType), new Integer(count), scene, new Byte(isNewSearch ? (byte) 1 : 0), extra}, this, changeQuickRedirect, false, 14873).isSupported) {
            return;
        }
        if (isNewSearch) {
            // The history update has its own patch hook; when that hook is taken, the paging reset
            // below still runs.
            if (!PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 14889).isSupported) {
                // setValue rather than postValue, so this path has to run on the main thread.
                this.recentSearches.setValue(null);
                // Removes the first equal entry and stops, so a repeated query ends up only once,
                // at the front; for example, history [a, b, c] with query b becomes [b, a, c].
                Iterator<String> it = this.searchHistory.iterator();
                while (true) {
                    if (it.hasNext()) {
                        String next = it.next();
                        if (next != null && next.equals(query)) {
                            this.searchHistory.remove(query);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                this.searchHistory.add(0, query);
                // With ten entries, adding a new query makes eleven, and the oldest one at the end
                // is dropped.
                if (this.searchHistory.size() > 10) {
                    List<String> list = this.searchHistory;
                    list.remove(list.size() - 1);
                }
                Map<String, List<String>> map = this.historyStore.get();
                map.put(String.valueOf(this.userId), this.searchHistory);
                this.historyStore.set(map);
            }
            this.keyword = query;
            this.page = 1;
            this.offset = 0;
            this.matchType = count;
            this.hasMore = Boolean.TRUE;
            this.nextToken = "";
            this.rivals.clear();
        } else {
            this.emptyLive.postValue(this.hasMore);
        }
        if (this.hasMore.booleanValue() && !this.searching.booleanValue()) {
            this.searching = Boolean.TRUE;
            // loadingLive is set true only for a new search; a follow-up page posts false.
            this.loadingLive.postValue(Boolean.valueOf(isNewSearch));
            // bindUntilDestroy ties the request to the view's lifetime; the response goes to
            // onSearchSuccess along with this call's count.
            NetworkManager.getInstance().getService(LinkApi.class).searchRivals(query, searchType, count, scene, extra).as(bindUntilDestroy())
                    .subscribe(response -> onSearchSuccess(count, (ApiResponse) response), this::onSearchError);
        }
    }

    /**
     * Advances paging by one page and by count: for example, page 1 and offset 0 with count 20
     * become page 2 and offset 20. New anchors are appended to rivals and the whole list is
     * posted, so observers get every page fetched so far.
     */
    public void onSearchSuccess(int count, ApiResponse<AnchorSearchResult> apiResponse3) {
        if (PatchProxy.proxy(new Object[]{new Integer(count), apiResponse3}, this, changeQuickRedirect, false, 14875).isSupported) {
            return;
        }
        this.searching = Boolean.FALSE;
        this.hasMore = apiResponse3.data.hasMore;
        this.nextToken = apiResponse3.data.searchId;
        this.page++;
        this.offset += count;
        this.rivals.addAll(apiResponse3.data.anchorInfoList);
        RoomView roomView = this.view;
        AnchorSearchResult data = apiResponse3.data;
        PkSearchDialog pkSearchDialog = (PkSearchDialog) roomView;
        // loadingLive is switched off through the dialog's own reference to this model, but only
        // when the dialog's patch hook declines.
        if (!PatchProxy.proxy(new Object[]{data}, pkSearchDialog, PkSearchDialog.changeQuickRedirect, false, 14603).isSupported) {
            pkSearchDialog.matchViewModel.loadingLive.postValue(Boolean.FALSE);
        }
        this.rivalList.postValue(this.rivals);
        this.matchResult.postValue(apiResponse3.data);
    }

    /**
     * Posts false to the loading and empty state and null to the list and result, so observers
     * must handle null. rivals and the paging counters are left unchanged, and searching is
     * cleared so a retry can be sent.
     */
    public void onSearchError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 14881).isSupported) {
            return;
        }
        this.searching = Boolean.FALSE;
        this.loadingLive.postValue(Boolean.FALSE);
        this.emptyLive.postValue(Boolean.FALSE);
        logError(e);
        PkSearchDialog pkSearchDialog = (PkSearchDialog) this.view;
        if (!PatchProxy.proxy(new Object[]{e}, pkSearchDialog, PkSearchDialog.changeQuickRedirect, false, 14608).isSupported) {
            pkSearchDialog.matchViewModel.loadingLive.postValue(Boolean.FALSE);
        }
        this.rivalList.postValue(null);
        this.matchResult.postValue(null);
    }

    /**
     * Cancels a pending invite to an item's room. Nothing is sent when the item or its room is
     * null, or when the chosen service or its context is missing. The multi-anchor path sends the
     * owner's id, while the PK path sends getOwnerUserId.
     */
    public void cancelRivalItem(RivalItem rivalItem) {
        Room room;
        if (PatchProxy.proxy(new Object[]{rivalItem}, this, changeQuickRedirect, false, 14879).isSupported) {
            return;
        }
        // The caller's own room id comes from the shared cross-room data holder, not from an
        // argument.
        long roomId = LinkCrossRoomDataHolder.getInstance().currentRoomId;
        if (rivalItem != null && (room = rivalItem.room) != null) {
            // Bit 64 of the mic-count flags picks the multi-anchor service; without that bit, the
            // PK control service is used.
            if (BitFlags.hasFlags(LinkServiceLocator.getLinkInternalService().getMicCount(), 64)) {
                if (!(MultiAnchorService.Companion.getProvider().getInstance() == null || MultiAnchorService.Companion.getProvider().getInstance().getPkContext() == null)) {
                    MultiAnchorService.Companion.getProvider().getInstance().getPkContext().sendCancelInvite(roomId, rivalItem.room.getId(), rivalItem.room.getOwner().getId(), rivalItem.room.getOwner().getSecUid(), 0, "click_item_cancel");
                }
            } else if (!(PkControlService.provider.getInstance() == null || PkControlService.provider.getInstance().getPkContext() == null)) {
                PkControlService.provider.getInstance().getPkContext().sendCancelInvite(roomId, rivalItem.room.getId(), rivalItem.room.getOwnerUserId(), rivalItem.room.getOwner().getSecUid(), 0, "click_item_cancel");
            }
        }
    }

    /**
     * Uses the same routing as cancelRivalItem, but the rival's room id, user id and secUid come
     * from the search info, which must not be null.
     */
    public void cancelRival(UserSearchInfo userSearchInfo) {
        if (PatchProxy.proxy(new Object[]{userSearchInfo}, this, changeQuickRedirect, false, 14890).isSupported) {
            return;
        }
        long roomId = LinkCrossRoomDataHolder.getInstance().currentRoomId;
        if (BitFlags.hasFlags(LinkServiceLocator.getLinkInternalService().getMicCount(), 64)) {
            if (!(MultiAnchorService.Companion.getProvider().getInstance() == null || MultiAnchorService.Companion.getProvider().getInstance().getPkContext() == null)) {
                // The rival room id goes before the rival user id, as in cancelRivalItem.
                MultiAnchorService.Companion.getProvider().getInstance().getPkContext().sendCancelInvite(roomId, userSearchInfo.roomId, userSearchInfo.userId, userSearchInfo.secUid, 0, "click_item_cancel");
            }
        } else if (!(PkControlService.provider.getInstance() == null || PkControlService.provider.getInstance().getPkContext() == null)) {
            PkControlService.provider.getInstance().getPkContext().sendCancelInvite(roomId, userSearchInfo.roomId, userSearchInfo.userId, userSearchInfo.secUid, 0, "click_item_cancel");
        }
    }

    public void inviteRivalItem(long roomId, int inviteType, RivalItem rivalItem, String scene) {
        // Only one invite runs at a time. requesting stays true until a listener callback resets
        // it, or until it turns out that no invite can be sent.
        if (PatchProxy.proxy(new Object[]{new Long(roomId), new Integer(inviteType), rivalItem, scene}, this, changeQuickRedirect, false, 14874).isSupported || this.requesting) {
            return;
        }
        this.requesting = true;
        // The helper room is set before any null checks. A null rival room sends no invite and
        // clears requesting.
        this.helper.room = rivalItem.room;
        // flags is the mic-count value. Bit 64 picks the multi-anchor path, which sends an empty
        // theme and zero duration; the PK path sends the theme and duration from settings.
        int flags = LinkServiceLocator.getLinkInternalService().getMicCount();
        RivalExtraInfo rivalExtraInfo = rivalItem.extraInfo;
        // Falls back to the empty string when the extra info, its signExtra field, or its text is
        // missing or empty.
        String signExtra = (rivalExtraInfo == null || rivalExtraInfo.signExtra == null || rivalItem.extraInfo.signExtra.isEmpty()) ? "" : rivalItem.extraInfo.signExtra;
        if (BitFlags.hasFlags(flags, 64)) {
            if (!(MultiAnchorService.Companion.getProvider().getInstance() == null || rivalItem.room == null)) {
                // The rival's secUid is read from the room owner.
                MultiAnchorService.Companion.getProvider().getInstance().getPkContext().sendInvite(roomId, rivalItem.room.getId(), inviteType, 0, rivalItem.room.getOwner().getSecUid(), rivalItem.room, "", 0, 0, scene, 0, signExtra, this.isHost ? 1 : 0);
            } else {
                this.requesting = false;
            }
        } else if (!(PkControlService.provider.getInstance() == null || PkControlService.provider.getInstance().getPkContext() == null || rivalItem.room == null)) {
            PkControlService.provider.getInstance().getPkContext().sendInvite(roomId, rivalItem.room.getId(), inviteType, 0, rivalItem.room.getOwner().getSecUid(), rivalItem.room, LiveSettingKeys2.PK_THEME.get(), LiveSettingKeys2.PK_DURATION.get().intValue(), 0, scene, 0, signExtra, this.isHost ? 1 : 0);
        } else {
            this.requesting = false;
        }
    }

    /**
     * Mirrors inviteRivalItem for a search result, with the same one-invite guard and bit-64
     * routing. signExtra is the extraInfo string, or empty when it is null or empty, and the
     * second sendInvite argument here is the rival's userId.
     */
    public void inviteRival(long roomId, int inviteType, UserSearchInfo userSearchInfo, String scene) {
        if (PatchProxy.proxy(new Object[]{new Long(roomId), new Integer(inviteType), userSearchInfo, scene}, this, changeQuickRedirect, false, 14887).isSupported || this.requesting) {
            return;
        }
        this.requesting = true;
        // If no branch sends an invite, requesting is cleared here. Otherwise the listener
        // callbacks clear it.
        this.helper.room = userSearchInfo.room;
        int flags = LinkServiceLocator.getLinkInternalService().getMicCount();
        String signExtra = (userSearchInfo.extraInfo == null || userSearchInfo.extraInfo.isEmpty()) ? "" : userSearchInfo.extraInfo;
        if (BitFlags.hasFlags(flags, 64)) {
            if (!(MultiAnchorService.Companion.getProvider().getInstance() == null || userSearchInfo.room == null)) {
                MultiAnchorService.Companion.getProvider().getInstance().getPkContext().sendInvite(roomId, userSearchInfo.userId, inviteType, 0, userSearchInfo.secUid, userSearchInfo.room, "", 0, 0, scene, 0, signExtra, this.isHost ? 1 : 0);
            } else {
                this.requesting = false;
            }
        } else if (!(PkControlService.provider.getInstance() == null || PkControlService.provider.getInstance().getPkContext() == null || userSearchInfo.room == null)) {
            PkControlService.provider.getInstance().getPkContext().sendInvite(roomId, userSearchInfo.userId, inviteType, 0, userSearchInfo.secUid, userSearchInfo.room, LiveSettingKeys2.PK_THEME.get(), LiveSettingKeys2.PK_DURATION.get().intValue(), 0, scene, 0, signExtra, this.isHost ? 1 : 0);
        } else {
            this.requesting = false;
        }
    }

    /**
     * Empties the list in place and saves it under the current userId, so only this user's entry
     * becomes empty; other users' entries in the map stay as they were.
     */
    public void clearHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14884).isSupported) {
            return;
        }
        this.searchHistory.clear();
        Map<String, List<String>> map = this.historyStore.get();
        map.put(String.valueOf(this.userId), this.searchHistory);
        this.historyStore.set(map);
        this.recentSearches.postValue(this.searchHistory);
    }
}
