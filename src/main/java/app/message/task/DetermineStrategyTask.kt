/*
 * Task type for strategy-determination work, whose result is a FetchResult.
 */
package app.message.task

import app.cache.message.FetchResult

object DetermineStrategyTask : TaskType<FetchResult>("determine_message_strategy") {
}
