/*
 * Presents a live room's audience rank list and viewer count in a RankView, fed both by a network
 * request and by pushed room messages. loadRankList can first show lists cached for the room, then
 * asks the room manager for fresh data, and the reply comes back through handleMsg on the
 * main-looper handler. The loading flag blocks another request until that reply is handled.
 * onMessage passes count messages to updateWatchCount, turns them into seat and rank lists, stores
 * those in the room cache under the last loaded roomId and shows them. rankType, set by
 * setRankType, decides whether the count text comes from the page-view fields or the user fields.
 */
package app.rank.list;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.rank.model.CurrentRankListResponse;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import message.type.MessageType;
import app.logging.LogUtils;
import com.bytedance.android.live.network.response.ApiResponse;
import app.live.scene.RoomStateHolder;
import app.core.ServiceLocator;
import app.live.message.AnchorCountMessage;
import app.live.message.BaseMessage;
import app.live.message.DouPlusIndicatorMessage;
import app.live.message.RankUserItem;
import g.a.a.a.anchorrank.RankView;
import app.feedback.model.CurrentRankItem;
import live.room.enter.RoomCache;
import app.live.message.presenter.BasePresenter2;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method first offers the call to the patch proxy; when the proxy reports it as supported,
 * the proxy has handled the call and the method returns without running its own body.
 */
public class RankListPresenter extends BasePresenter2<RankView>
        implements WeakHandler.IHandler, OnMessageListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /** handler主要用于网络结果回调 */
    public WeakHandler handler;

    /**
     * Room of the most recent loadRankList that started a request; onMessage uses it as the cache
     * key for lists built from pushed messages.
     */
    public long roomId;
    /**
     * When true, updateWatchCount takes the Alt variant of the count text as the alternate name
     * instead of repeating the plain text.
     */
    public boolean altMode;
    /**
     * Values 2 and 3 select page-view text in updateWatchCount and turn on the show-pv flag; value
     * 3 also turns on the updateTime ordering check.
     */
    public int rankType;
    /** true: 正在请求网络数据，false: 否则 */
    public boolean loading;

    /**
     * Highest updateTime accepted for rank type 3; the starting value of -1 lets the first message
     * with any non-negative time through.
     */
    public long lastUpdateTime = -1;
    /**
     * Set only when the alternate text chosen in updateWatchCount is non-empty.
     */
    public AnchorCountMessage latestRankMessage;

    /**
     * Built on the main looper so that network results reach handleMsg on the UI thread.
     */
    public RankListPresenter() {
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void attachView(RankView rankView) {
        if (PatchProxy.proxy(new Object[] {rankView}, this, changeQuickRedirect, false, 83660)
                .isSupported) {
            return;
        }
        // Listeners are added only after the view is attached, because onMessage ignores every
        // message while view is null.
        super.attachView(rankView);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.USER_SEQ.getIntType(), this);
            messageManager.addMessageListener(MessageType.DOU_PLUS_INDICATOR_MESSAGE.getIntType(), this);
        }
    }

    @Override
    public void detachView() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 83653).isSupported) {
            return;
        }

        super.detachView();

        // A fresh handler and a cleared loading flag let the next loadRankList start a new request
        // instead of waiting on a request issued before detaching.
        handler = new WeakHandler(Looper.getMainLooper(), this);
        loading = false;
        messageManager.removeMessageListener(this);
    }

    public final void updateWatchCount(AnchorCountMessage msg) {

        if (PatchProxy.proxy(new Object[] {msg}, this, changeQuickRedirect, false, 83655)
                .isSupported) {
            return;
        }

        // The long total is narrowed to int, so a total above Integer.MAX_VALUE wraps around.
        int totalCount = (int) msg.totalCount;
        ServiceLocator.getService(IBroadcastService.class)
                .updateGameMsgViewUserCount(totalCount);

        // only newer messages with extra info are applied for this rank type
        if (rankType == 3) {
            // Messages with an older updateTime are dropped. Equal or newer ones advance
            // lastUpdateTime, even if they then stop on empty extraInfo. Example: with
            // lastUpdateTime 100, a message at 90 is dropped and a message at 120 moves it to 120.
            if (lastUpdateTime <= msg.updateTime) {
                lastUpdateTime = msg.updateTime;
                if (TextUtils.isEmpty(msg.extraInfo)) {
                    return;
                }
            } else {
                return;
            }
        }

        String name;
        String alternateName;
        // Example: for rank type 2, with totalPvText "1.2k" and altMode false, "1.2k" is shown as
        // both the name and the alternate name.
        if (rankType == 2 || rankType == 3) {
            name = msg.totalPvText;
            alternateName = altMode ? msg.totalPvTextAlt : name;
        } else {
            name = msg.totalUserText;
            alternateName = altMode ? msg.totalUserTextAlt : name;
        }

        if (!TextUtils.isEmpty(alternateName)) {
            latestRankMessage = msg;
        }

        // Null texts reach the view as empty strings. The broadcast service above gets the count
        // even when no view is attached.
        if (view != null) {
            ((RankView) view)
                    .showWatchUserCount(
                            totalCount,
                            alternateName == null ? "" : alternateName,
                            name == null ? "" : name,
                            msg.extraInfo != null ? msg.extraInfo : "");
            LogUtils.info("updateWatchUser totalCount", String.valueOf(totalCount));
        }
    }

    /** 加载房间内排名数据 */
    public void loadRankList(long roomId, long anchorId, int rankType, boolean fromCache) {

        if (PatchProxy.proxy(
                        new Object[] {roomId, anchorId, rankType, fromCache ? (byte) 1 : (byte) 0},
                        this,
                        changeQuickRedirect,
                        false,
                        83658)
                .isSupported) {
            return;
        }

        // While a request is in flight the whole call is ignored, including the cache read and the
        // new roomId.
        if (!loading) {
            loading = true;
            this.roomId = roomId;
            // Cached lists are shown first so the view has content before the network reply
            // arrives.
            if (fromCache) {
                RoomCache cacheManager =
                        (RoomCache)
                                ServiceLocator.getService(IRoomService.class).roomCacheManager();
                long roomId2 = this.roomId;
                if (cacheManager == null) {
                    throw null;
                }
                Pair<List<CurrentRankItem>, List<CurrentRankItem>> lists = null;
                PatchProxyResult proxyResult =
                        PatchProxy.proxy(
                                new Object[] {roomId2},
                                cacheManager,
                                RoomCache.changeQuickRedirect,
                                false,
                                40443);

                // If the cache lookup itself is patched, its result is used as the pair; otherwise
                // the pair is built from the room's state holder as pending items first and items
                // second.
                if (proxyResult.isSupported) {
                    lists = (Pair<List<CurrentRankItem>, List<CurrentRankItem>>) proxyResult.result;
                } else {
                    RoomStateHolder holder = cacheManager.roomCache.get(roomId2);
                    if (holder != null) {
                        lists = new Pair<>(holder.getPendingItems(), holder.getItems());
                    }
                }

                // With no cached entry for the room or no view, nothing is shown and only the
                // network request goes out.
                if (lists != null && view != null) {
                    // When the first list is null both arguments are null, so the view never gets
                    // a second list without a first one.
                    List<CurrentRankItem> first = lists.getFirst() == null ? null : lists.getFirst();
                    List<CurrentRankItem> second =
                            lists.getFirst() != null ? lists.getSecond() : null;
                    ((RankView) view).showRankList(first, second);
                }
            }

            ((IRoomService) ServiceLocator.getService(IRoomService.class))
                    .roomManager()
                    .requestRankList(handler, roomId, anchorId, rankType);
        }
    }

    /**
     * The flag written to the data center is true exactly for types 2 and 3, which matches the
     * page-view text choice in updateWatchCount.
     */
    public void setRankType(int rankType) {

        if (PatchProxy.proxy(new Object[] {rankType}, this, changeQuickRedirect, false, 83657)
                .isSupported) {
            return;
        }

        this.rankType = rankType;
        if (dataCenter != null) {
            dataCenter.put(
                    "data_up_right_is_show_pv",
                    rankType == 2 || rankType == 3);
        }
    }

    @Override
    public void handleMsg(Message msg) {

        if (PatchProxy.proxy(new Object[] {msg}, this, changeQuickRedirect, false, 83659)
                .isSupported) {
            return;
        }

        int what = msg.what;
        // Without a view the reply is dropped and loading stays set until detachView clears it.
        if (view == null) {
            return;
        }

        // Only what 24 is handled. An Exception goes to showError, and an ApiResponse holding a
        // CurrentRankListResponse is shown as seats and ranks. loading is cleared in every case,
        // even when obj matches neither type.
        if (what == 24) {
            if (msg.obj instanceof Exception) {
                ((RankView) view).showError((Exception) msg.obj);
            } else if (msg.obj instanceof ApiResponse
                    && ((ApiResponse) msg.obj).data instanceof CurrentRankListResponse) {
                CurrentRankListResponse data =
                        (CurrentRankListResponse) ((ApiResponse) msg.obj).data;
                int totalCount = (int) data.total;
                ServiceLocator.getService(IBroadcastService.class)
                        .updateGameMsgViewUserCount(totalCount);
                ((RankView) view).showRankList(data.seats, data.ranks);
                LogUtils.info("updateWatchUser totalCount by interface", String.valueOf(totalCount));
                List ranks = data.ranks;
                if (ranks != null) {
                    LogUtils.info(
                            "updateWatchUser list size by interface", String.valueOf(ranks.size()));
                }
                List seats = data.seats;
                if (seats != null) {
                    LogUtils.info(
                            "updateWatchUser seats size by interface", String.valueOf(seats.size()));
                }
            }
            loading = false;
        }
    }

    @Override
    public void onMessage(IMessage msg) {

        if (PatchProxy.proxy(new Object[] {msg}, this, changeQuickRedirect, false, 83652)
                .isSupported) {
            return;
        }

        // Messages that are not BaseMessage carry no message type and are ignored.
        if (view == null || !(msg instanceof BaseMessage)) {
            return;
        }
        // message type ordinals handled by this presenter
        switch (((BaseMessage) msg).getMessageType().ordinal()) {
            // The branch is chosen by the ordinal of the message type, and each case also checks
            // the concrete class before casting.
            case 81:
                if (msg instanceof AnchorCountMessage) {
                    AnchorCountMessage countMsg = (AnchorCountMessage) msg;
                    updateWatchCount(countMsg);
                    // The count is updated even when users is null; the lists are rebuilt, cached
                    // and shown only when users is present.
                    if (countMsg.users == null) {
                        return;
                    }
                    List<CurrentRankItem> newListRank = new ArrayList();
                    List<CurrentRankItem> newListSeat = new ArrayList();
                    // Anchors become seats and users become ranks. Null entries are skipped, and
                    // rank is narrowed from long to int.
                    if (!CollectionUtils.isEmpty(countMsg.anchors)) {
                        for (RankUserItem item : countMsg.anchors) {
                            if (item == null) {
                                continue;
                            }
                            CurrentRankItem newItem = new CurrentRankItem();
                            newItem.user = item.user;
                            newItem.score = item.score;
                            newItem.rank = (int) item.rank;
                            newItem.delta = item.delta;
                            newItem.isHidden = item.isHidden;
                            newItem.scoreDescription = item.scoreDescription;
                            newItem.exactlyScore = item.exactlyScore;
                            newListSeat.add(newItem);
                        }
                    }
                    if (!CollectionUtils.isEmpty(countMsg.users)) {
                        for (RankUserItem item : countMsg.users) {
                            if (item == null) {
                                continue;
                            }
                            CurrentRankItem newItem = new CurrentRankItem();
                            newItem.user = item.user;
                            newItem.score = item.score;
                            newItem.rank = (int) item.rank;
                            newItem.delta = item.delta;
                            newItem.isHidden = item.isHidden;
                            newItem.scoreDescription = item.scoreDescription;
                            newItem.exactlyScore = item.exactlyScore;
                            newListRank.add(newItem);
                        }
                    }

                    // Lists are stored under this.roomId, the room of the last started load, not
                    // under a room id taken from the message.
                    RoomCache cacheManager =
                            (RoomCache)
                                    ServiceLocator.getService(IRoomService.class)
                                            .roomCacheManager();
                    long roomId = this.roomId;
                    cacheManager.setRoomLists(roomId, newListSeat, newListRank);
                    LogUtils.info(
                            "updateWatchUser list size",
                            "ranks: " + newListRank.size() + " seats: " + newListSeat.size());
                    ((RankView) view).showRankList(newListSeat, newListRank);
                    return;
                } else {
                    return;
                }
            // Indicator messages go straight to the view with their status, number, toast and
            // buyer nickname.
            case 136:
                if (msg instanceof DouPlusIndicatorMessage) {
                    DouPlusIndicatorMessage dpMsg = (DouPlusIndicatorMessage) msg;
                    ((RankView) view)
                            .showDouPlusIndicator(dpMsg.status, dpMsg.number, dpMsg.toast, dpMsg.buyerNickname);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

}
