package app.tabs.result;

/**
 * What a search screen (app.search.loader.SearchView) binds to take its loader's results.
 * No code calls a member of it.
 */
public interface SearchResultCallback {
}
