package app.live.drawer.feed;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.live.drawer2.FeedDrawerFragment;

/**
 * The live feed's fragment factory: both pages are the live feed drawer (FeedDrawerFragment),
 * opened as the main screen's live tab opens it (no tag, no tab type); a channel's page reports the
 * name it was entered under as the feed's pull type.
 */
public class CacheDataContext implements FallbackUrlBuilder {
    @Override
    public Fragment createChannelFragment(String channelEnterName) {
        Bundle arguments = feedArguments();
        if (!TextUtils.isEmpty(channelEnterName)) {
            arguments.putString("pull_type", channelEnterName);
        }
        return FeedDrawerFragment.newInstance(null, arguments, null);
    }

    @Override
    public Fragment createLiveFeedFragment() {
        return FeedDrawerFragment.newInstance(null, feedArguments(), null);
    }

    private static Bundle feedArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("tag_id", -1L);
        bundle.putLong("tab_type", -1L);
        bundle.putBoolean("is_sub_tag", false);
        bundle.putLong("drawer_enter_time", SystemClock.elapsedRealtime());
        return bundle;
    }
}
