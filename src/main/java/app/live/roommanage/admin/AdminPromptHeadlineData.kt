/*
 * Carries the admin count, slot total and subtitle flag used to bind the headline row.
 */
package app.live.roommanage.admin

data class AdminPromptHeadlineData(
    val currentCount: Int,
    val quantity: Int,
    val shouldShowSubtitle: Boolean
)
