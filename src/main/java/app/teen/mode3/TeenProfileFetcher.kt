/*
 * Blocking teen profile fetch that TeenModeStore.fetchTeenMode runs on a background thread through
 * Task.call when logged in.
 */
package app.teen.mode3

import com.ss.android.ugc.aweme.profile.model.UserResponse
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi
import java.util.concurrent.Callable

object TeenProfileFetcher : Callable<UserResponse> {
    override fun call(): UserResponse {
        return TeenProfileApi.api().getTeenProfile().get()
    }
}
