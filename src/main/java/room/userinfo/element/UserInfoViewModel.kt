/*
 * Implements UserInfoAbility by reading room state from the DataCenter on every call and taking
 * the context from the fragment.
 */
package room.userinfo.element

import android.content.Context
import androidx.fragment.app.Fragment
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import app.navi.userinfo.context.api.ContextProvider

class UserInfoViewModel(
    override var fragment: Fragment,
    override var dataCenter: DataCenter,
    override var roomVM: LiveRoomViewModel?,
    override var userInfoVM: ContextProvider,
) :
    UserInfoAbility {

    override fun getRoom(): Room? {
        // A missing room is only logged, together with the room view model's current id for
        // comparison, and null is still returned.
        return dataCenter.get<Room>("data_room", null).apply {
            if (this == null) {
                LogUtils.error(
                    "UserInfoWidgetAbility",
                    "cur room is null.room id :${roomVM?.currentRoom?.value?.idStr}"
                )
            }
        }
    }

    override fun isPortrait(): Boolean {
        // Defaults to false when the key is absent.
        return dataCenter.get("data_is_portrait", false)
    }

    override fun getContext(): Context? {
        // Null while the fragment is not attached to a context.
        return fragment.context
    }

    override fun isAnchor(): Boolean {
        return dataCenter.get("data_is_anchor", false)
    }
}
