package app.live.room.anchor

import com.bytedance.android.live.base.model.user.User
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.mutableNullable
import app.userinfo.model.UserInfoAvatarAnchorPop

class AnchorViewModel : CompletableViewModel() {

    /**
     * Nullable; null may be pushed as well as a User.
     */
    val updateAvatar by mutableNullable<User>()

    val anchorPop by mutableNullable<UserInfoAvatarAnchorPop>()

    // Top margin (px) and visibility of the anchor avatar, set by the follow consumer.
    val avatarMarginTop by mutableNullable<Int>()

    val avatarVisibility by mutableNullable<Int>()

}
