/*
 * Binds one room to a drawer card and reports its show events. bindRoom stores the room, fills the
 * cover, title, nickname and audience views through the base holder's showRoom, and sets a click
 * that opens the room with the enter method "vs_drawer". logVideoShow and logLiveShow share one
 * parameter map from showParams. Neither sends anything until bindRoom has run, because room
 * starts out null.
 */
package app.feed.drawer;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.feed.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.feed.mapper.DislikeRoomRepository;
import app.feed.room.FeedDataManager;
import app.feed.room.FeedLiveParams;
import app.feed.room.FeedTabRepository;
import app.feed.room.data.FeedDataKey;
import app.feed.viewholder.BaseFeedHolder;
import app.live.common2.DataSource2;
import app.live.drawer.listener.DrawerMarker;
import app.live.stats.EventTracker;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * The small card of the VS (episode) drawer (layout garvinia_feed_item_vs_live_small): cover,
 * title, owner and audience. DrawerFeedAdapter logs its show events on every attach.
 */
public class VsDrawerItemViewHolder extends BaseFeedHolder {
    public final DrawerMarker drawerMarker;
    public final HSImageView coverView;
    public final TextView titleView;
    public final TextView nicknameView;
    public final TextView audienceView;
    /**
     * Replaced on every bind, so a recycled card reports the room it now shows.
     */
    public Room room;

    public VsDrawerItemViewHolder(View itemView,
                                  DislikeRoomRepository dislikeRepository,
                                  FeedDataManager dataManager,
                                  FeedDataKey feedDataKey,
                                  FeedTabRepository tabRepository,
                                  DataSource2 dataSource,
                                  PublishSubject<FeedItem> itemSubject,
                                  PublishSubject<Boolean> visibilitySubject,
                                  PublishSubject<Object> pauseSignal,
                                  PublishSubject<Object> stopSignal,
                                  FeedLiveParams feedParams,
                                  DrawerMarker drawerMarker) {
        super(itemView, dislikeRepository, dataManager, feedDataKey, tabRepository, dataSource,
                itemSubject, visibilitySubject, pauseSignal, stopSignal, feedParams);
        this.drawerMarker = drawerMarker;
        // The views are looked up once here, so each bind only sets their content; the layout must
        // hold all four ids.
        coverView = itemView.findViewById(R.id.cover);
        titleView = itemView.findViewById(R.id.title);
        nicknameView = itemView.findViewById(R.id.nick_name);
        audienceView = itemView.findViewById(R.id.audience_count);
    }

    @Override
    public void bindRoom(FeedItem item, Room room, int position) {
        this.room = room;
        showRoom(room, coverView, titleView, nicknameView, audienceView, -1);
        // The lambda captures this bind's item and room, and each rebind installs a new listener,
        // so a click never opens the card's earlier room. Without feed params, the report params
        // passed are null.
        itemView.setOnClickListener(v -> openRoom(item, room, "vs_drawer",
                feedParams != null ? feedParams.getReportParams() : null));
    }

    /** Reports "vs_video_show" for the bound room. */
    public void logVideoShow() {
        // This check is needed because showParams reads room without one.
        if (room != null) {
            EventTracker.getInstance().sendLog("vs_video_show", showParams());
        }
    }

    /** Reports "vs_livesdk_live_show" for the bound room. */
    public void logLiveShow() {
        if (room != null) {
            EventTracker.getInstance().sendLog("vs_livesdk_live_show", showParams());
        }
    }

    private Map<String, String> showParams() {
        Map<String, String> params = new HashMap<>();
        if (feedParams != null && feedParams.getReportParams() != null) {
            // The report params are copied first so the keys put below win; for example, a report
            // param named room_id is overwritten by the bound room's id.
            params.putAll(feedParams.getReportParams());
        }
        params.put("room_id", String.valueOf(room.getId()));
        params.put("anchor_id", String.valueOf(room.getOwnerUserId()));
        // A null key or an empty label falls back to "live"; a label of "follow" is sent as
        // "follow".
        params.put("enter_from_merge", feedDataKey != null && !TextUtils.isEmpty(feedDataKey.label) ? feedDataKey.label : "live");
        params.put("enter_method", "vs_drawer");
        // feedItem comes from the base holder. When it is null, request_id and log_pb are left
        // out; when it is set, their values may still be null, which HashMap stores.
        if (feedItem != null) {
            params.put("request_id", feedItem.resId);
            params.put("log_pb", feedItem.logPb);
        }
        return params;
    }
}
