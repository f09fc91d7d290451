package app.live.room.anchor

import com.bytedance.android.live.base.model.user.User
import app.event3.CompletableViewModel
import app.event3.nullableState
import app.userinfo.model.UserInfoAvatarAnchor

class AnchorViewModel : CompletableViewModel() {

    /**
     * Nullable; null may be pushed as well as a User.
     */
    val updateAvatar by nullableState<User>()

    val anchorPop by nullableState<UserInfoAvatarAnchor>()

}
