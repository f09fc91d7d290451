/*
 * Pairs the request kind that ran with its success or failure outcome.
 */
package app.cache.handler

import app.task.dispatch.RequestKind

class TaskResult(
    val taskId: RequestKind,
    val result: Result<*, Exception>
)
