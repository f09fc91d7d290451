package app.search.model.item

/**
 * One item of a search result list; PlaceholderLists fills its placeholder lists with empty ones.
 * No code reads any of its members.
 */
open class SearchItem
