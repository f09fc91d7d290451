/*
 * Reply whose data payload is one GiftRewardAmount, alongside the count and error fields.
 */
package app.live.task.model

class GiftRewardResponse : ListResponse<GiftRewardAmount>()
