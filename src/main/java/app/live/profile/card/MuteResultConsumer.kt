/*
 * Handles a successful mute response by ignoring the response body and writing back only the mute
 * flag fixed at construction, both to the profile user and to the owning presenter.
 */
package app.live.profile.card

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MuteResultConsumer<T>(
    val owner: ProfileMutePresenter,
    val muted: Boolean
) : Consumer<Any> {

    override fun accept(apiResponse3: Any) {
        val apiResponse3 = apiResponse3 as ApiResponse3<T>?
        if (PatchProxy.proxy(
                arrayOf<ApiResponse3<T>?>(apiResponse3),
                this,
                changeQuickRedirect,
                false,
                39961
            ).isSupported
        ) {
            return
        }
        // The profile model is updated before setVisible, so anything notified through the
        // presenter's LiveData sees a user whose isMuted already matches.
        this.owner.profileViewModel.profileUser.isMuted = this.muted
        this.owner.setVisible(this.muted)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
