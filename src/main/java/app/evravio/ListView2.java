package app.evravio;

/**
 * A feed list view whose loading state its presenter sets (FeedFetchPresenter,
 * FeedModeDiscoveryPresenter): the flag decides whether list results may move the pager, and the
 * view's load callbacks clear it.
 */
public interface ListView2 {

    void setLoadingState(boolean loadingState);

    /** The same state under the name that the presenters call. */
    default void updateLoadState(boolean loadingState) {
        setLoadingState(loadingState);
    }
}
