package app.feed.room;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;

import app.feed.room.data.FeedDataKey;

import io.reactivex.Observable;

import java.util.List;

/**
 * The repository behind one live feed list, as its view model drives it: it asks the view model
 * for the request key and paging values through a FeedRequestProvider, hands out the cache of the
 * list (the paged list with its state), and reports refresh reasons and cover images.
 */
public interface FeedDataSource {

    /** Supplies the request key and the paging values of the list on demand. */
    interface FeedRequestProvider {
        FeedDataKey getRequest();

        int getPageSize();

        int getPageNumber();
    }

    void setRequestProvider(FeedRequestProvider provider);

    /** The cache of the list of the given feed: a FeedCache of its paged list and cache entry. */
    Object obtainCache(String feedId);

    /** The reason of each refresh ("enter_auto", "refresh", ...). */
    Observable<String> observeRefreshReason();

    /** The cover images of the loaded items. */
    Observable<List<ImageModel>> observeImages();

    /** Passes a (column, query) pair to the list, as the paged list's search does. */
    void search(String column, String query);

    /** Loads the list again from its first page. */
    void reload();

    List<FeedItem> getItems();

    FeedDataManager getCallbacks();

    void setGroupingDisabled(boolean disabled);
}
