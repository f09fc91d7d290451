package app.tabs.result;

/**
 * What a search screen (app.search.loader.SearchView) binds to take its loader's results.
 * The first commit calls no member of it.
 */
public interface SearchResultCallback {
}
