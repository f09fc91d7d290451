package app.feed.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.feed.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ImageLoader;
import app.events.EventBus;
import app.feed.mapper.DislikeRoomRepository;
import app.feed.room.FeedDataManager;
import app.feed.room.FeedLiveParams;
import app.feed.room.FeedTabRepository;
import app.feed.room.data.FeedDataKey;
import app.live.common2.DataSource2;
import app.live.layout4.BaseViewHolder;
import app.live.seat.ActivityJumpRequest;
import app.live.sdk.core.feed.room.DrawerItem;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

/**
 * Base of the live room cards of the feed pages. Every card factory of LiveFeedViewHolderFactory
 * hands its card the same inputs: the dislike repository, the feed data manager, the key of the
 * feed shown, the tab repository, the dislike source and the adapter's signals (FeedAdapter
 * .bindDataSource: the opened item, pause, stop and visibility). bind() keeps the item and passes
 * its room to bindRoom(); an item without a room binds nothing.
 */
public abstract class BaseFeedHolder extends BaseViewHolder<FeedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final DislikeRoomRepository dislikeRepository;
    public final FeedDataManager dataManager;
    public final FeedDataKey feedDataKey;
    public final FeedTabRepository tabRepository;
    public final DataSource2 dataSource;
    /** The adapter's item signal: a card posts the item it opens, which stops exposure tracking. */
    public final PublishSubject<FeedItem> itemSubject;
    /** The adapter's visibility signal (FeedAdapter.setExposureEnabled). */
    public final PublishSubject<Boolean> visibilitySubject;
    public final PublishSubject<Object> pauseSignal;
    public final PublishSubject<Object> stopSignal;
    public final FeedLiveParams feedParams;

    /** The item bound last, and its adapter position. */
    public FeedItem feedItem;
    public int enterLiveOrder = -1;
    /** True from a bind (or onVisible) until onRecycle. */
    public boolean isActive;
    /** The tab the page shows (the page's adapter source), read at each bind. */
    public DrawerItem mCurrentTab;
    /** The room bound last. */
    public Room loadingViewContainer;
    /** Set by the cards of the drawer: a drawer cover opens rooms with the drawer_cover enter method. */
    public boolean isWidgetRoom;
    public boolean isDrawerCover;
    /** The page's own report params, handed to the card by its factory (may be null). */
    public Map<String, String> params;

    public BaseFeedHolder(View itemView,
                          DislikeRoomRepository dislikeRepository,
                          FeedDataManager dataManager,
                          FeedDataKey feedDataKey,
                          FeedTabRepository tabRepository,
                          DataSource2 dataSource,
                          PublishSubject<FeedItem> itemSubject,
                          PublishSubject<Boolean> visibilitySubject,
                          PublishSubject<Object> pauseSignal,
                          PublishSubject<Object> stopSignal,
                          FeedLiveParams feedParams) {
        super(itemView);
        this.dislikeRepository = dislikeRepository;
        this.dataManager = dataManager;
        this.feedDataKey = feedDataKey;
        this.tabRepository = tabRepository;
        this.dataSource = dataSource;
        this.itemSubject = itemSubject;
        this.visibilitySubject = visibilitySubject;
        this.pauseSignal = pauseSignal;
        this.stopSignal = stopSignal;
        this.feedParams = feedParams;
    }

    @Override
    public void bind(FeedItem item, int position) {
        if (PatchProxy.proxy(new Object[]{item, Integer.valueOf(position)}, this, changeQuickRedirect, false, 58990).isSupported) {
            return;
        }
        this.enterLiveOrder = position;
        onBindItem(item, false, feedDataKey != null ? feedDataKey.label : null, null);
    }

    /**
     * Binds the item's room; false when the item has no room (nothing is bound then).
     */
    public boolean onBindItem(FeedItem item, boolean showDislike, String pageName, Bundle extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, Boolean.valueOf(showDislike), pageName, extra}, this, changeQuickRedirect, false, 58991);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (item == null || item.getRoom() == null) {
            return false;
        }
        this.feedItem = item;
        this.loadingViewContainer = item.getRoom();
        this.isActive = true;
        this.mCurrentTab = feedParams != null ? feedParams.getAdapterSource() : null;
        bindRoom(item, item.getRoom(), enterLiveOrder);
        return true;
    }

    /** Shows the room of the item at this position. */
    public abstract void bindRoom(FeedItem item, Room room, int position);

    /** The card left the list. */
    public void onRecycle() {
        this.isActive = false;
    }

    /** The page came back to this card (after a restore): it is active again. */
    public void onVisible() {
        this.isActive = true;
    }

    /**
     * Shows a room on the card's views; any view may be missing from a layout. The cover keeps
     * the image's aspect ratio at coverWidth pixels wide when coverWidth is known (> 0).
     */
    public void showRoom(Room room, HSImageView cover, TextView title, TextView nickname, TextView audience, int coverWidth) {
        if (cover != null) {
            ImageModel model = room.getCover();
            if (model == null || model.getUrls() == null || model.getUrls().isEmpty()) {
                cover.setImageResource(R.drawable.garvinia_cover_err);
            } else if (coverWidth > 0) {
                int coverHeight = model.width > 0 && model.height > 0 ? coverWidth * model.height / model.width : coverWidth;
                ViewGroup.LayoutParams params = cover.getLayoutParams();
                if (params != null && (params.width != coverWidth || params.height != coverHeight)) {
                    params.width = coverWidth;
                    params.height = coverHeight;
                    cover.setLayoutParams(params);
                }
                ImageLoader.displayModelSized(cover, model, coverWidth, coverHeight);
            } else {
                ImageLoader.displayModel(cover, model);
            }
        }
        if (title != null) {
            title.setText(room.getTitle());
        }
        User owner = room.getOwner();
        if (nickname != null) {
            nickname.setText(owner != null && owner.getRealNickName() != null ? owner.getRealNickName() : "");
        }
        if (audience != null) {
            audience.setText(String.valueOf(room.getUserCount()));
        }
    }

    /**
     * Opens the card's room: posts the item on the adapter's item signal (which stops the page's
     * exposure tracking) and asks the room screen to jump to the room. The extras carry the
     * item's log values, the page's report params and the given enter method.
     */
    public void openRoom(FeedItem item, Room room, String enterMethod, Map<String, String> reportParams) {
        if (PatchProxy.proxy(new Object[]{item, room, enterMethod, reportParams}, this, changeQuickRedirect, false, 58992).isSupported) {
            return;
        }
        if (room == null) {
            return;
        }
        if (itemSubject != null && item != null) {
            itemSubject.onNext(item);
        }
        Bundle extras = new Bundle();
        if (reportParams != null) {
            for (Map.Entry<String, String> entry : reportParams.entrySet()) {
                extras.putString(entry.getKey(), entry.getValue());
            }
        }
        String enterFrom = getEnterFrom();
        extras.putString("enter_from_merge", enterFrom);
        extras.putString("enter_method", enterMethod);
        extras.putLong("anchor_id", room.getOwnerUserId());
        if (item != null) {
            extras.putString("log_pb", item.logPb);
            extras.putString("request_id", item.resId);
            extras.putInt("live.intent.extra.ITEM_TYPE", item.type);
        }
        ActivityJumpRequest request = new ActivityJumpRequest(room.getId(), enterFrom, extras);
        request.ownerId = room.getOwnerUserId();
        request.enterMethod = enterMethod;
        EventBus.getInstance().post(request);
    }

    /** Where the rooms of this card are entered from: the page's feed label, "live" when it has none. */
    public String getEnterFrom() {
        return feedDataKey != null && !TextUtils.isEmpty(feedDataKey.label) ? feedDataKey.label : "live";
    }

    /** The feed the opened room pages through; empty: the room screen's own. */
    public String getInnerStreamUrl() {
        return "";
    }

    public String getMobEnterMethod() {
        return isDrawerCover ? "drawer_cover" : "live_cover";
    }

    /** True on the follow page. */
    public boolean isFollowPage() {
        return "homepage_follow".equals(getEnterFrom());
    }

    /** True where the card's page shows the tab titles in bold. */
    public boolean xTabBold() {
        return false;
    }

    /** Adds the report params of an opened room. */
    public void addRoomParams(Room room, Map<String, String> params) {
        if (room == null || params == null) {
            return;
        }
        params.put("room_id", String.valueOf(room.getId()));
        params.put("anchor_id", String.valueOf(room.getOwnerUserId()));
        params.put("enter_from_merge", getEnterFrom());
        params.put("enter_method", getMobEnterMethod());
        if (feedParams != null && feedParams.getReportParams() != null) {
            params.putAll(feedParams.getReportParams());
        }
    }

    /**
     * Opens the item's room with the given extras (the page's report params and the room's go
     * with them; keys already in args win). liveSource is the card style (e.g. "small_picture"); bold is the
     * page's bold-tab style, which the open does not change.
     * False when the item has no room.
     */
    public boolean openLive(FeedItem item, boolean bold, String liveSource, Bundle args) {
        if (item == null || item.getRoom() == null) {
            return false;
        }
        Room room = item.getRoom();
        Map<String, String> report = new java.util.HashMap<>();
        addRoomParams(room, report);
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : report.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        extras.putString("live_source", liveSource);
        String innerUrl = getInnerStreamUrl();
        if (!TextUtils.isEmpty(innerUrl)) {
            extras.putString("live.intent.extra.CURRENT_ROOM_INNER_URL", innerUrl);
        }
        if (args != null) {
            extras.putAll(args);
        }
        if (itemSubject != null) {
            itemSubject.onNext(item);
        }
        ActivityJumpRequest request = new ActivityJumpRequest(room.getId(), getEnterFrom(), extras);
        request.ownerId = room.getOwnerUserId();
        request.enterMethod = getMobEnterMethod();
        EventBus.getInstance().post(request);
        return true;
    }
}
