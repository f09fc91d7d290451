/*
 * Lists animation states: unknown, static, or looping.
 */
package rank.entrance.switcher

enum class AnimState {
    ANIM_STATE_UNKNOWN,
    ANIM_STATE_STATIC,
    ANIM_STATE_LOOP
}
