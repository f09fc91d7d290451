package app.search.event;

/** Posted on the EventBus to make the search container refresh its result tabs. */
public class SearchTabRefreshEvent {
    public SearchTabRefreshEvent() {
    }
}
