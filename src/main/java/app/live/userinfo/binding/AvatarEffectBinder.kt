/*
 * Shows a popup anchored on the user's avatar when an optional anchor model arrives. It passes the
 * same three levels of patch hooks used by the avatar border binder. The anchor's popup, if it has
 * one, is then shown against the avatar view using the gravity and offset values the model
 * carries. An empty option, or a model without a popup, does nothing.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import app.event.value.Option2
import app.event.value.getOrNull
import app.userinfo.model.UserInfoAvatarAnchorPop
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoAvatarElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarEffectBinder(
    @JvmField val avatarElement: UserInfoAvatarElement
) : (Option2<UserInfoAvatarAnchorPop>) -> Unit {
    override fun invoke(optionAnchor: Option2<UserInfoAvatarAnchorPop>) {
        if (PatchProxy.proxy(arrayOf<Any>(optionAnchor), this, changeQuickRedirect, false, 31878).isSupported) {
            return
        }
        val anchor = optionAnchor.getOrNull()
        if (anchor != null) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(avatarElement, anchor), null,
                    BaseElement.changeQuickRedirect, true, 31889
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any>(anchor), avatarElement,
                        BaseElement.changeQuickRedirect, false, 31886
                    ).isSupported
                ) {
                    val popup = anchor.LivePopup
                    if (popup != null) {
                        // Arguments follow the model's own fields: vertical gravity, then
                        // horizontal gravity, then the x and y offsets, all relative to the avatar
                        // view.
                        popup.show(
                            avatarElement.userAvatar,
                            anchor.vertGravity,
                            anchor.horizGravity,
                            anchor.x,
                            anchor.y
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
