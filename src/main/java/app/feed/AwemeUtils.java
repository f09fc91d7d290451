package app.feed;

import appnav.AwemeFilter;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Checks on a feed item that the feed panels share. */
public final class AwemeUtils {
    private AwemeUtils() {
    }

    /**
     * Whether the current user may not like the item: a private item, or a friends-only item of
     * another author who is not a friend (the same rule as the like button's visibility check).
     */
    public static boolean isDiggDisabled(Aweme aweme) {
        if (AwemeVisibility.isPrivate(aweme)) {
            return true;
        }
        return !AwemeFilter.isSelfAweme(aweme) && AwemeVisibility.isFriendsOnly(aweme)
                && !AwemeVisibility.isFriendOfAuthor(aweme);
    }
}
