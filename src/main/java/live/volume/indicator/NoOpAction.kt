/*
 * Serves as an RxJava Action that does nothing, with one shared instance for callers.
 */
package live.volume.indicator

import io.reactivex.functions.Action

/**
 * 空操作
 */
class NoOpAction : Action {
    override fun run() {
    }

    companion object {
        @JvmStatic
        val instance = NoOpAction()
    }
}
