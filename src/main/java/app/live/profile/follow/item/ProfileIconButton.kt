/*
 * Mutable profile item with optional text, an icon resource id or a remote image, all starting as
 * null.
 */
package app.live.profile.follow.item

import com.bytedance.android.live.base.model.ImageModel
import app.live.profile.follow.base.ProfileItem

class ProfileIconButton(index: Int) : ProfileItem(index) {
    var text: String? = null
    var iconRes: Int? = null
    var icon: ImageModel? = null
}
