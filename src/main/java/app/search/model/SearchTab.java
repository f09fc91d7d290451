package app.search.model;

/**
 * A tab of the search result page, as SearchResultListener.onTabSelected is told of it. No code
 * reads any of its members.
 */
public class SearchTab {
}
