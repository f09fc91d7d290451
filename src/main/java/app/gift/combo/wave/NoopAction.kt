/*
 * An RxJava Action whose run returns at once without side effects.
 */
package app.gift.combo.wave

import io.reactivex.functions.Action

object NoopAction : Action {
    public override fun run() {
        return
    }
}
