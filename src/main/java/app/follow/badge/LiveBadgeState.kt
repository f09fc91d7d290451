/*
 * Holds one process-wide mutable flag for the live badge, false until assigned.
 */
package app.follow.badge

object LiveBadgeState {
    var liveBadgeEnabled = false
}
