package app.live.drawer.feed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import g.a.a.a.u1.feedcards.XTabFeedFragment;

/**
 * The live feed's fragment factory: both pages are the live tab feed (XTabFeedFragment); a
 * channel's page reports the name it was entered under as the feed's pull type.
 */
public class CacheDataContext implements FallbackUrlBuilder {
    @Override
    public Fragment createChannelFragment(String channelEnterName) {
        XTabFeedFragment fragment = new XTabFeedFragment();
        if (!TextUtils.isEmpty(channelEnterName)) {
            Bundle arguments = new Bundle();
            arguments.putString("pull_type", channelEnterName);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public Fragment createLiveFeedFragment() {
        return new XTabFeedFragment();
    }
}
