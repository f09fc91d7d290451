/*
 * Reply whose data payload is one DailyRewardAmount, alongside the count and error fields.
 */
package app.live.task.model

class DailyRewardResponse : ListResponse<DailyRewardAmount>()
