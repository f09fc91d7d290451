/*
 * Blocking device teen fetch that TeenModeStore.fetchTeenMode runs on a background thread through
 * Task.call when logged out.
 */
package app.teen.mode3

import com.app.android.client.core.teen.mode.api.model.TeenResponse
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi
import java.util.concurrent.Callable

object DeviceTeenFetcher : Callable<TeenResponse> {
    override fun call(): TeenResponse {
        return TeenProfileApi.api().getDeviceTeen().get()
    }
}
