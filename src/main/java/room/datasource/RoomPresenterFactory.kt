/*
 * Builds the page container for an activity, attaching the room host chosen from the state along
 * with the state and its extras.
 */
package room.datasource

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.config.PageContainer
import app.live.room.config.PageContainer.State

object RoomPresenterFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun create(activity: Activity, state: State?): PageContainer {

        val patch = PatchProxy.proxy(
            arrayOf(activity, state),
            null,
            changeQuickRedirect,
            true,
            61008
        )
        return if (patch.isSupported) {
            patch.result as PageContainer
        } else {
            PageContainer(activity).apply {
                // A null state still yields a container, with the current-room host and null
                // extras and state.
                this.host = RoomDataSourceProvider.create(state)
                this.extras = state?.extras
                this.state = state
            }
        }
    }
}
