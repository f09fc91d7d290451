/*
 * Declares a check of whether a data list matches a cached list.
 */
package app.feed.room;

import java.util.List;

public interface ListComparator<T> {
    boolean isSameList(List<T> dataList, List<T> cacheList);
}
