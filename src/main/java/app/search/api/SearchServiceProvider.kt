/*
 * Global access point for the SearchService; the getter shown returns null, so callers must handle
 * null.
 */
package app.search.api

object SearchServiceProvider { val service: SearchService? get() = null }
