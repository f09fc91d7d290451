/*
 * Declares an empty class with no members.
 */
package live.search.params

class SearchPlaceholder
