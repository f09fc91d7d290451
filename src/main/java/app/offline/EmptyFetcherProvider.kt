/*
 * Fetcher provider that returns null for every name.
 */
package app.offline

class EmptyFetcherProvider : FetcherProvider {
    override fun fetcherFor(name: String): PrefetchFetcher? = null
}
