/*
 * Reply whose data payload is one ProgressAmount, alongside the count and error fields.
 */
package app.live.task.model

class ProgressResponse : ListResponse<ProgressAmount>()
