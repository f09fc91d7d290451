/*
 * Handles a successful response, with the branch fixed by the action given at construction; the
 * response is passed only to the PatchProxy check, and its content is not read.
 */
package app.live.multianchor.pk

import g.a.a.b.a.r.callback.MultiAnchorService
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class PkStateActionConsumer<T>(
    private val host: MultiAnchorPkDataContext,
    private val action: Int
) : Consumer<T> {
    override fun accept(value: T) {
        val response = value as ApiResponse<*>
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 18764).isSupported) {
            return
        }

        // Action 3 schedules task 7 tagged close_link and returns the host to idle, 2 only returns
        // to idle, 4 does nothing, and any other value reloads the finished anchors.
        when (action) {
            3 -> {
                MultiAnchorService.provider.getInstance()?.scheduleTask(7, null, true, "close_link")
                host.updatePkState(PkIdleAction())
            }
            2 -> {
                host.updatePkState(PkIdleAction())
            }
            4 -> { // do nothing
            }
            else -> {
                host.loadFinishedAnchors()
            }
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
