/*
 * Handles a successful mute or unmute response by applying the requested state, not anything read
 * from the response, to the profile user and the handler.
 */
package app.live.profile.follow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class MuteResultConsumer<T>(val owner: ProfileActionHandler, val muted: Boolean) :
    Consumer<ApiResponse3<T>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(Exception::class)
    override fun accept(response: ApiResponse3<T>) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 53004).isSupported) {
            return
        }

        // 同步实体模型
        owner.viewModel.profileUser?.isMuted = muted
        // setVisible stores the state in owner.muted and posts it to the handler's live data.
        owner.setVisible(muted)
    }
}
