/*
 * Service contract that maps a name to a prefetch fetcher, or to null.
 */
package app.offline

import app.service2.Service2

interface FetcherProvider : Service2 {
    fun fetcherFor(name: String): PrefetchFetcher?
}
