/*
 * Receives an optional avatar border image and loads it into the border element's shown border
 * view. The binder's own patch hook runs first, then two hooks keyed to BaseElement, and any of
 * them can take over the call. The image is loaded only when none of them does and LiveUtils does
 * not ask to skip image loading. An empty option or a null shown border leaves the view as it was.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.event.value.Option2
import app.event.value.getOrNull
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoAvatarBorderElement
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class AvatarBorderBinder(
    @JvmField val avatarBorderElement: UserInfoAvatarBorderElement
) : (Option2<ImageModel>) -> Unit {
    override fun invoke(optionImageModel: Option2<ImageModel>) {
        if (PatchProxy.proxy(arrayOf<Any>(optionImageModel), this, changeQuickRedirect, false, 31869).isSupported) {
            return
        }
        // getOrNull turns an empty option into null, so an empty value does nothing at all.
        val imageModel = optionImageModel.getOrNull()
        if (imageModel != null) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(avatarBorderElement, imageModel), null,
                    BaseElement.changeQuickRedirect, true, 31873
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any>(imageModel), avatarBorderElement,
                        BaseElement.changeQuickRedirect, false, 31876
                    ).isSupported && !LiveUtils.shouldSkipImageLoad()
                ) {
                    // With dynamic WebP enabled, the image is requested at a fixed square size: 51
                    // dp is converted to pixels, for example 153 px at a density of 3, and passed
                    // as both width and height. Otherwise the loader's default sizing is used.
                    if (LiveConfigSettingKeys.LIVE_AVATAR_USE_DYNAMIC_WEBP.value) {
                        val size = ScreenUtils2.dpToPxInt(51.0f)
                        val borderView = avatarBorderElement.shownBorder
                        if (borderView != null) {
                            ImageLoader.displayModelWithDrawable(borderView, imageModel, null, size, size, null, null, true)
                        }
                    } else {
                        val borderView = avatarBorderElement.shownBorder
                        if (borderView != null) {
                            ImageLoader.displayModel(borderView, imageModel)
                        }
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
