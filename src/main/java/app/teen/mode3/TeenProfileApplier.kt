/*
 * Runs on the UI thread after the logged-in teen profile fetch succeeds. It turns teen mode on,
 * flags the returned user as a teen, makes that user current and calls the listener with true.
 */
package app.teen.mode3

import bolts.Continuation
import bolts.Task
import com.app.android.client.core.teen.mode.api.model.UserFetchListener
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.UserResponse

class TeenProfileApplier(private val listener: UserFetchListener?) :
    Continuation<UserResponse, Unit> {
    override fun then(task: Task<UserResponse>) {
        TeenModeStore.isTeenMode = true

        UserManager.inst().apply {
            val user = task.result.user
            user.isTeenUser = true
            updateCurUser(user)
        }

        listener?.onFetched(true)
    }
}
