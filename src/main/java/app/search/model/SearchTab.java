package app.search.model;

/**
 * A tab of the search result page, as SearchResultListener.onTabSelected is told of it. The first
 * commit reads none of its members.
 */
public class SearchTab {
}
