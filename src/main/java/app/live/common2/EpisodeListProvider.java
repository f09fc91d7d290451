package app.live.common2;

import android.os.Bundle;

/**
 * The rooms (or episodes) a room pager swipes through, each as the arguments bundle of its page:
 * the pager's adapter asks for the count, a page's bundle and key, finds a page again by its
 * bundle, and listens for changes of the list.
 */
public interface EpisodeListProvider {
    int size();

    /** The arguments of the page at [position]. */
    Bundle getItemBundle(int position);

    /** The position of the page with these arguments, or -1 when the list no longer holds it. */
    int indexOf(Bundle args);

    /** A key that names the page with these arguments (its room), stable while the list changes. */
    String keyOf(Bundle args);

    void addListener(ListChangeNotifier.Listener listener);
}
