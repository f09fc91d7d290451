/*
 * Declares an empty singleton object with no members or state.
 */
package live.skylight

object FollowMobHelper
