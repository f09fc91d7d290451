/*
 * Immutable pairing of a user id with an integer invite status.
 */
package app.gameinvite.state

data class ProfileInviteState(val userId: Long, val status: Int)
