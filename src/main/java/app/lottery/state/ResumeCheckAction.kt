/*
 * Action that re-emits a Visible lottery state, with its flag set to true, on the host stream once
 * the host is at least STARTED and ConfigResult.url matches ConfigResult.matcher.
 */
package app.lottery.state

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.common.util.ActivityUtils
import io.reactivex.functions.Action

internal class ResumeCheckAction(
    private val host: ConfigResult,
    private val result: LotteryViewModel2.LotteryState )
    : Action {

    override fun run() {
        val context = host.context

        val lifecycleOwner =  context as? LifecycleOwner
        // 宿主不是 LifecycleOwner 时退回到所在 Activity 的生命周期
        val lifecycle = lifecycleOwner?.lifecycle
            ?: ActivityUtils.toComponentActivity(host.context)?.lifecycle

        val currentState = (lifecycle as LifecycleRegistry?)?.currentState
        // A missing lifecycle leaves currentState null, which counts as started.
        val isAtLeast = currentState?.isAtLeast(Lifecycle.State.STARTED) ?: true

        // Nothing is emitted unless both checks pass.
        if (isAtLeast && ConfigResult.matcher.matches(Uri.parse(ConfigResult.url))) {
            host.stream.onNext(LotteryViewModel2.LotteryState.Visible((result as LotteryViewModel2.LotteryState.Visible).info, true))
        }
    }


}
