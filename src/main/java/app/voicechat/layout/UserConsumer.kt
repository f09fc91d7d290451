/*
 * Callback contract for receiving a user each time it is updated.
 */
package app.voicechat.layout

import com.bytedance.android.live.base.model.user.User

/** 用户更新回调接口 */
interface UserConsumer {
    fun onUserUpdated(user: User)
}
