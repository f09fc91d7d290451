package app.live.player.user

import com.bytedance.android.live.base.model.ImageModel

/**
 * What the paid link profile card shows (BraveVelProfilePresenter.showBraveVelCard): whether the
 * viewer is the anchor, the paid tag's image, the anchor's avatar, how many links the anchor has
 * had and their average satisfaction grade.
 */
data class PaidProfileCardData(
    val isAnchor: Boolean,
    val tagImg: ImageModel?,
    val avatarImg: ImageModel?,
    val commentNum: Long,
    val satisfaction: Float
)
