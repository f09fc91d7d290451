package app.feed.viewholder;

import android.view.View;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.feed.mapper.DislikeRoomRepository;
import app.feed.room.FeedDataManager;
import app.feed.room.FeedLiveParams;
import app.feed.room.FeedTabRepository;
import app.feed.room.data.FeedDataKey;
import app.live.common2.DataSource2;

import io.reactivex.subjects.PublishSubject;

/**
 * The small live card of the feed pages (layout garvinia_item_feed_live_small, two to a row),
 * built by SmallFeedViewHolderFactory with the same arguments as the large FeedItemBinder, whose
 * views and tap it shares; only the cover width that it keeps is its own.
 */
public class FeedCardRenderer extends FeedItemBinder {
    /** Width of the small cover in pixels, taken from the first laid-out cover; -1 until then. */
    public static int cachedWidth = -1;

    public FeedCardRenderer(View itemView,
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
        super(itemView, dislikeRepository, dataManager, feedDataKey, tabRepository, dataSource,
                itemSubject, visibilitySubject, pauseSignal, stopSignal, feedParams);
    }

    @Override
    public void bindRoom(FeedItem item, Room room, int position) {
        if (cachedWidth <= 0 && coverView != null && coverView.getWidth() > 0) {
            cachedWidth = coverView.getWidth();
        }
        showRoom(room, coverView, titleView, nicknameView, audienceView, cachedWidth);
        itemView.setOnClickListener(v -> openRoom(item, room, "live_cover",
                feedParams != null ? feedParams.getReportParams() : null));
    }
}
