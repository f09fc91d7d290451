/*
 * Supplies an Action whose run does nothing, for RxJava calls that need one.
 */
package app.gift.combo.wave

import io.reactivex.functions.Action

/**
 * 空事件回调
 */
internal object EmptyAction : Action {
    override fun run() {
    }
}
