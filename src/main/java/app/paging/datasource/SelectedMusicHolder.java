/*
 * Supplies one page, as items plus page info, read from an offset with a size limit.
 */
package app.paging.datasource;

import android.util.Pair;

import java.util.List;

import app.feed.model.FeedPageInfo;
import io.reactivex.Observable;

public interface SelectedMusicHolder<V> {
    Observable<Pair<List<V>, FeedPageInfo>> fetchList(boolean refresh, Long offset, int limit);
}
