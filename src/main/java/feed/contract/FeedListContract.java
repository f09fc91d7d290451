/*
 * Declares a feed list store: results arrive as item and page-info pairs to append or replace,
 * items are found by id or removed, and the list is exposed as a paging DataSource factory plus
 * FeedDataKey caches for items and load state.
 */
package feed.contract;

import android.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedItem;

import app.feed.model.FeedPageInfo;
import app.feed.room.data.FeedDataKey;
import app.paging.cache.DataCache;
import app.paging.cache.ExtraCache;

import java.util.List;

import androidx.paging.DataSource;

public interface FeedListContract {

  void setListener(FeedDataKey key);

  void appendItems(Pair<List<FeedItem>, FeedPageInfo> result);

  FeedItem findItemById(String id);

  void removeItem(FeedItem item);

  void refresh();

  void replaceItems(Pair<List<FeedItem>, FeedPageInfo> result);

  List<FeedItem> getItems();

  DataSource.Factory<Integer, FeedItem> getDataSource();

  DataCache<FeedDataKey, FeedItem> getPagedList();

  ExtraCache<FeedDataKey, FeedPageInfo> getLoadState();
}
