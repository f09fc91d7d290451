package app.live.drawer.feed;

import androidx.fragment.app.Fragment;

/**
 * The live feed's fragment factory (LiveFeedContext.getService()): the pages that the live feed's
 * outer service hands to the host.
 */
public interface FallbackUrlBuilder {
    /** The feed page of a channel, entered under the given name (may be null). */
    Fragment createChannelFragment(String channelEnterName);

    /** The live feed page. */
    Fragment createLiveFeedFragment();
}
