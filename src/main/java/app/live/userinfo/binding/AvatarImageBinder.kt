/*
 * Loads a user's avatar thumbnail into the avatar element when an optional user arrives, with the
 * small default head drawable as the placeholder. Patch hooks on the binder and on BaseElement run
 * first and can replace the work. The bitmap crop setting decides which loader call is used.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.event.value.Option2
import app.event.value.getOrNull
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoAvatarElement
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarImageBinder(
    @JvmField val avatarElement: UserInfoAvatarElement
) : (Option2<User>) -> Unit {
    override fun invoke(optionUser: Option2<User>) {
        if (PatchProxy.proxy(arrayOf<Any>(optionUser), this, changeQuickRedirect, false, 31879).isSupported) {
            return
        }
        val user = optionUser.getOrNull()
        if (user != null) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(avatarElement, user), null,
                    BaseElement.changeQuickRedirect, true, 31884
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any>(user), avatarElement,
                        BaseElement.changeQuickRedirect, false, 31890
                    ).isSupported
                ) {
                    // The user is stored as a tag on the avatar view before loading starts, so
                    // anything reading that tag id later can tell which user the current image
                    // request belongs to.
                    avatarElement.userAvatar.setTag(R.id.garvinia_tag_image_request, user)
                    // With cropping enabled, the thumbnail is requested at 32 by 32 dp converted
                    // to pixels. Otherwise the fixed-size loader chooses the size itself.
                    if (LiveSettingKeys.ENABLE_BITMAP_CROP.value) {
                        ImageLoader.showModelSizedWithPlaceholder(
                            avatarElement.userAvatar, user.avatarThumb, ScreenUtils2.dpToPxInt(32.0f),
                            ScreenUtils2.dpToPxInt(32.0f), R.drawable.garvinia_ic_default_head_small
                        )
                    } else {
                        ImageLoader.showModelHSFixed(
                            avatarElement.userAvatar, user.avatarThumb, R.drawable.garvinia_ic_default_head_small
                        )
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
