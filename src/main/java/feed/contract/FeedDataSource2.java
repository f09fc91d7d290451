/*
 * Declares one feed query that emits an ApiResponse holding FeedItem data and FeedPageInfo.
 */
package feed.contract;

import com.bytedance.android.live.base.model.feed.FeedItem;

import app.feed.model.FeedPageInfo;
import app.live.sdk.base.network.api.ApiResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedDataSource2 {
  Observable<ApiResponse<FeedItem, FeedPageInfo>> queryFeed(String categoryId, long cursor, String orderType, String feedDelete, Map<String, Object> params, boolean isLoadMore);
}
