/*
 * Daily reward entry with exactly RewardAmount's amount, type and toast fields, nothing added.
 */
package app.live.task.model

class DailyRewardAmount : RewardAmount()
