/*
 * Callback that posts to the main looper a switch of the host stream to DirectStrategy; invoke
 * returns before the switch runs.
 */
package app.lottery.state

import android.os.Handler
import android.os.Looper
import app.state.rx.SwitchableStream

internal class PostMainThreadAction(private val host: ConfigResult) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post { host.stream.setStrategy(SwitchableStream.BufferStrategy.DirectStrategy()) }
    }

   }
