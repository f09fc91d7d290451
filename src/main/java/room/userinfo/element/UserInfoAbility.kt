/*
 * Contract for what the user info screen exposes to its elements: the shared DataCenter, the
 * hosting fragment, the view models, and lookups of room state.
 */
package room.userinfo.element

import android.content.Context
import androidx.fragment.app.Fragment
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.room.LiveRoomViewModel
import app.navi.userinfo.context.api.ContextProvider

/**
 * 用户信息界面Ability，提供这些属性，可以根据自己的需要使用属性。
 */
interface UserInfoAbility {

    val dataCenter: DataCenter

    val fragment: Fragment

    /**
     * Nullable, because an implementation can be built without a room view model.
     */
    val roomVM: LiveRoomViewModel?

    val userInfoVM: ContextProvider

    fun getRoom(): Room?

    fun isPortrait(): Boolean

    fun isAnchor(): Boolean

    fun getContext(): Context?
}
