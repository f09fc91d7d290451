package danmaku.rights.panel

import app.user.model2.UserInfo
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import io.reactivex.functions.Consumer

// Hands the color to the select listener once the login result arrives
class ColorSubscriber<T>(private val adapter: ColorListAdapter, private val config: BulletStyleConfigResponse.FontColorConfig) : Consumer<UserInfo> {
    /**
     * The user info is ignored; any successful emission counts as logged in and passes the color
     * on, and an error emission never reaches this.
     */
    override fun accept(userInfo: UserInfo) {
        adapter.colorSelectListener?.onColorSelected(config)
    }
}
