/*
 * Builds the manage-row views of the profile card from icon buttons, picking a view class by the
 * button's type.
 */
package app.live.profile.action.component

import android.view.View
import android.view.ViewGroup
import app.live.profile.action.base.ProfileHost
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileIconButton
import app.live.profile.follow.view.PoiTagView
import app.live.profile.follow.view.ProfileCertificationView
import app.live.profile.follow.view.ProfileTagView
import com.bytedance.android.live.base.model.user.NewProfileUser

class ManageComponent(hostBehavior: ProfileHost, container: ViewGroup) : ProfileItemAssembler<ProfileIconButton>(container) {

    override fun createView(data: ProfileIconButton, user: NewProfileUser): View? {
        val context = container.context
        // Type 0 gets the certification view and 7 the POI tag view; every other type, unknown
        // ones too, gets a plain tag view.
        return when (data.type) {
            0 -> ProfileCertificationView(context)
            7 -> PoiTagView(context)
            else -> ProfileTagView(context)
        }
    }
}
