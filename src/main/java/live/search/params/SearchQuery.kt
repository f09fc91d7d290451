/*
 * Wraps a single nullable query string, null by default, in a data class.
 */
package live.search.params

data class SearchQuery(var query: String? = null)
