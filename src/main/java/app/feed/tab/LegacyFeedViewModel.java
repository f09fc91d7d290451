/*
 * Deprecated view model that keeps no state; its constructor and reset leave nothing behind.
 */
package app.feed.tab;

import app.common.util.viewmodel.BaseViewModel;

import io.reactivex.subjects.PublishSubject;

@Deprecated
public class LegacyFeedViewModel extends BaseViewModel {
    public LegacyFeedViewModel() {
        PublishSubject.create();

    }

    public void reset() {
    }

}
