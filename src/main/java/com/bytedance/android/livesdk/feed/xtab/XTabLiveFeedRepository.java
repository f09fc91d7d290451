/*
 * Provides the feed repository for a double-column live tab. It keeps all loading, caching and
 * paging from the drawer feed repository and overrides only the strings it reports for enter
 * method, action type, load-more type and show type.
 */
package com.bytedance.android.livesdk.feed.xtab;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.feed.FeedApi;
import com.bytedance.android.livesdk.feed.drawerfeed.repository.LiveDrawerFeedRepository;

import app.paging.cache.DataCache;
import app.paging.cache.ExtraCache;
import app.feed.model.FeedPageInfo;
import app.feed.room.FeedDataManager;
import app.feed.room.RoomEventListener;
import app.feed.room.data.FeedDataKey;
import app.feed.room.login.LoginChecker;
import app.feed.marker.FeedMarker;

public class XTabLiveFeedRepository extends LiveDrawerFeedRepository {

  public XTabLiveFeedRepository(FeedDataManager feedDataManager,
      FeedApi api,
      ExtraCache<FeedDataKey, FeedPageInfo> roomsExtraCache,
      DataCache<FeedDataKey, FeedItem> roomDataCache,
      ExtraCache<Long, Integer> offsetCache,
      LoginChecker loginChecker,
      RoomEventListener roomEventListener,
      FeedMarker feedMarker) {
    super(feedDataManager, api, roomsExtraCache, roomDataCache, offsetCache, loginChecker, null,
        feedMarker);
  }

  @Override
  public String getEnterMethod() {
    return "xlive_double_column_refresh";
  }

  @Override
  public String getActionType(int mode) {
    // Modes 0 and 1 both report "refresh" and mode 2 reports "loadmore"; any other mode, for
    // example 3, yields null.
    if (mode == 0) {
      return "refresh";
    } else if (mode == 1) {
      return "refresh";
    } else {
      return mode == 2 ? "loadmore" : null;
    }
  }

  @Override
  public String getLoadMoreType() {
    // Reported separately from getActionType, which gives the same "loadmore" for mode 2.
    return "loadmore";
  }

  @Override
  public String getShowType() {
    return "1";
  }
}
