/*
 * Declares a lifecycle-observing feed session exposing its paged data source, current items,
 * lookup by room id, a source setter and clear.
 */
package app.feed.room;

import com.bytedance.android.live.base.model.feed.FeedItem;

import app.paging.PagedController;

import java.util.List;

public interface FeedSession<T extends FeedItem> extends androidx.lifecycle.LifecycleObserver {

    void setSource(String source);

    PagedController<T> getDataSource();

    List<T> getItems();

    T findItem(String roomId);

    void clear();
}
