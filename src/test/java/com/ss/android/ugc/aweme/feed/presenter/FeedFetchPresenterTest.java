/*
 * Tests FeedFetchPresenter attached to a FeedDataProvider. canLoadMore needs hasMore and no
 * refresh in progress: prepareRefresh starts a refresh, and onError or onSuccess ends it.
 * updateLoadState is called on each onSuccess, with true only for the first after
 * markRefreshRequested. A sync requested with setPendingSync is posted once as a SettingItem2 on
 * the default EventBus over the following loads, and the model's pendingSync is cleared.
 */
package com.ss.android.ugc.aweme.feed.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.evravio.FeedDataProvider;
import app.feed.event.SettingItem2;

/** The feed's list presenter: load-more held back by a refresh, the status view and the sync event. */
@RunWith(RobolectricTestRunner.class)
public class FeedFetchPresenterTest {

    /**
     * Collects SettingItem2 events posted on the default EventBus; the test class subscribes
     * itself in setUp.
     */
    private final List<Object> events = new ArrayList<>();
    private FeedDataProvider model;
    private FeedFetchPresenter presenter;

    @Subscribe
    public void onEvent(SettingItem2 event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        model = new FeedDataProvider(10);
        presenter = new FeedFetchPresenter();
        presenter.attachView(model);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving events that later tests post on the
        // shared default bus.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void loadMoreWaitsForTheRefreshToEndAndNeedsMorePages() {
        model.hasMore = false;
        assertFalse(presenter.canLoadMore());

        model.hasMore = true;
        assertTrue(presenter.canLoadMore());
        presenter.prepareRefresh();
        assertFalse(presenter.canLoadMore());

        // A failed load ends the refresh too.
        presenter.onError(new Exception("offline"));
        assertTrue(presenter.canLoadMore());
    }

    @Test
    public void statusViewIsToldOnEveryEndAndAForcedRefreshCountsOnce() {
        List<Boolean> states = new ArrayList<>();
        presenter.statusView = new app.evravio.ListView2() {
            @Override
            public void setLoadingState(boolean loadingState) {
            }

            @Override
            public void updateLoadState(boolean loadingState) {
                states.add(loadingState);
            }
        };
        presenter.markRefreshRequested();
        presenter.lastLoadResult = true;
        presenter.onSuccess();
        presenter.lastLoadResult = true;
        presenter.onSuccess();

        // Two calls give two reports: true for the first success after markRefreshRequested and
        // false for the second, because the request counts only once.
        assertEquals(List.of(true, false), states);
    }

    @Test
    public void aRequestedSyncIsAnnouncedOnceAfterTheNextLoad() {
        presenter.setPendingSync(true);
        presenter.onError(new Exception("offline"));
        presenter.onSuccess();

        assertEquals(1, events.size());
        assertFalse(model.pendingSync);
    }
}
