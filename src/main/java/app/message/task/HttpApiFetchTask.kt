/*
 * Task type for HTTP API fetches, whose result is a FetchResult.
 */
package app.message.task

import app.cache.message.FetchResult

object HttpApiFetchTask : TaskType<FetchResult>("http_api_fetch") {
}
