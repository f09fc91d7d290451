/*
 * Shared callback that does nothing, for places that require an action.
 */
package ktv.friend.feed

/** 空操作。 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // 默认空操作
    }
}
