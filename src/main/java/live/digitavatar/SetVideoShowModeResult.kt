/*
 * Outcome of switching video show mode between two avatar types.
 */
package live.digitavatar

data class SetVideoShowModeResult(val from: AvatarType, val to: AvatarType, val isSuccess: Boolean)
