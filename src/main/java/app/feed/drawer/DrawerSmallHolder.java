/*
 * Binds one live room into the small drawer card. The constructor finds the cover, title, nickname
 * and audience views once, and each bindRoom passes them to the base holder's showRoom with a
 * cover width, then sets the tap that opens the room. The rest of the feed wiring (data manager,
 * repositories, subjects and params) goes unchanged to BaseFeedHolder.
 */
package app.feed.drawer;

import android.view.View;
import android.view.ViewGroup;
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

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

/**
 * The small live card of the drawer (layout garvinia_feed_item_drawer_feed_live_small), two to a
 * row: the cover is half the list's width and keeps the image's aspect ratio. A tap opens the
 * room with the drawer's report params.
 */
public class DrawerSmallHolder extends BaseFeedHolder {
    public final ViewGroup parent;
    public final Map<String, String> reportParams;
    public final HSImageView coverView;
    public final TextView titleView;
    public final TextView nicknameView;
    public final TextView audienceView;

    public DrawerSmallHolder(View itemView,
                             DislikeRoomRepository dislikeRepository,
                             FeedDataManager dataManager,
                             FeedDataKey feedDataKey,
                             FeedTabRepository tabRepository,
                             DataSource2 dataSource,
                             PublishSubject<FeedItem> itemSubject,
                             PublishSubject<Boolean> visibilitySubject,
                             PublishSubject<Object> pauseSignal,
                             PublishSubject<Object> stopSignal,
                             ViewGroup parent,
                             Map<String, String> reportParams,
                             FeedLiveParams feedParams) {
        super(itemView, dislikeRepository, dataManager, feedDataKey, tabRepository, dataSource,
                itemSubject, visibilitySubject, pauseSignal, stopSignal, feedParams);
        this.parent = parent;
        this.reportParams = reportParams;
        coverView = itemView.findViewById(R.id.cover);
        titleView = itemView.findViewById(R.id.title);
        nicknameView = itemView.findViewById(R.id.nick_name);
        audienceView = itemView.findViewById(R.id.audience_count);
    }

    @Override
    public void bindRoom(FeedItem item, Room room, int position) {
        // The width is half of what the list has measured, 540 for a 1080-pixel list, and -1 when
        // no parent was given. Before layout the measured width is 0, which gives 0.
        int coverWidth = parent != null ? parent.getMeasuredWidth() / 2 : -1;
        showRoom(room, coverView, titleView, nicknameView, audienceView, coverWidth);
        // The listener is set anew on each bind so a recycled card opens the room it shows now,
        // with drawer_cover as the source passed to openRoom.
        itemView.setOnClickListener(v -> openRoom(item, room, "drawer_cover", reportParams));
    }
}
