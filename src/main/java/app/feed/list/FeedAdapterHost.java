package app.feed.list;

import android.app.Activity;

import java.util.List;

/** What a feed's pager adapter and its list operations ask of the panel that hosts them. */
public interface FeedAdapterHost {
    /** Removes the item at this index from the feed. */
    void removeItemAt(int index);

    /** Inserts list[index] into the feed at the same index. */
    void insertItem(List list, int index);

    /** Whether the current page is the last item loaded. */
    boolean isLastVideo();

    /** Whether another page can be requested now. */
    boolean canLoadMore();

    /** The index of the current page. */
    int getCurrentPosition();

    /** The panel's mode (1 for a plain feed). */
    int getPanelMode();

    /** The host activity; throws when the panel is not attached to one. */
    Activity requireActivity();

    void onLoadingFailed(String message);

    void onError(Exception e);
}
