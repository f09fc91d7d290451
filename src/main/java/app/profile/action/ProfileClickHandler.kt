/*
 * Routes profile icon button clicks by type: type 7 is the place tag and type 0 the authentication
 * badges, and other types do nothing. An anchor picks a new place in a host dialog built from the
 * current place and room, and a viewer follows the place's link. onPoiSelected writes a picked
 * place back into the user and item and rebinds the tag view. Both branches drop the click when
 * the fragment has no context.
 */
package app.profile.action

import android.view.View
import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.profile.ProfileDialogService
import app.live.profile.card.ProfileCardReporter
import app.live.profile.follow.base.ItemClickListener
import app.live.profile.follow.item.ProfileIconButton
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdkapi.depend.model.live.Room
import androidx.fragment.app.FragmentActivity
import app.live.sdk.host.business.model.poi.PoiSearchParams
import app.live.sdk.host.business.model.poi.PoiInfo
import app.live.profile.follow.view.PoiTagView

class ProfileClickHandler(val fragment: Fragment, val mNewProfileInfoViewModel: ProfileDialogService) : ItemClickListener<ProfileIconButton> {

    override fun onItemClick(view: View, user: NewProfileUser, data: ProfileIconButton) {
        val data = data as ProfileIconButton

        when (data.type) {
            7 -> {
                val context = fragment.context ?: return
                val isAnchor = LiveRoomViewModel.getOrCreate()?.isAnchor
                // A null anchor state falls through to the viewer branch.
                if (isAnchor != null && isAnchor.value as Boolean) {
                    val poiInfo = user.baseProfileInfo?.poiInfo
                    val poiId = poiInfo?.poiId ?: 0L
                    // A missing or non-positive POI id opens the dialog with no place preselected.
                    val callback = PoiSelectionHandler(this, poiId, user, view, data)
                    val params = PoiSearchParams()
                    ResUtil.getSystemScreenHeight()
                    if (poiId > 0) params.poiId = poiId.toString()
                    val room: Room? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
                    // A missing room or owner sends empty strings for anchor_id and room_id
                    // instead of leaving the keys out.
                    params.extraParams["anchor_id"] = room?.owner?.id?.toString() ?: ""
                    params.extraParams["live_status"] = "living"
                    params.extraParams["room_id"] = room?.id?.toString() ?: ""

                    val businessService = ServiceLocator.getService(IHostBusiness::class.java)
                    val dialog = businessService?.getPoiSearchModalDialog(context, params, callback)
                    // 使用 FragmentManager 显示 Dialog
                    val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
                    // Nothing is shown if the host service or dialog is absent or the context is
                    // not a FragmentActivity, and showNow adds the dialog at once under the tag
                    // ProfileTag.
                    if (fragmentManager != null && dialog != null) {
                        dialog.showNow(fragmentManager, "ProfileTag")
                    }
                } else if (user.baseProfileInfo.poiInfo.jumpSchema != null) {
                    ServiceLocator.getService(IRoomService::class.java).actionHandler()
                        .handle(fragment.context, user.baseProfileInfo.poiInfo.jumpSchema)
                    mNewProfileInfoViewModel?.showProfileMenu(ProfileCardReporter.PoiViewEvent.POI_VIEW_CLK, HashMap())
                }
            }
            0 -> {
                val context = fragment.context ?: return
                // String?.equals returns false for null, so a null schema passes this check just
                // like a non-empty one, and only an exact empty string is skipped. The
                // certification schema below follows the same rule, so one click can open both
                // links.
                if (!user.mAuthenticationInfo?.authenticationBadge?.schema.equals("")) {
                    mNewProfileInfoViewModel.openProfileLink(context, user.mAuthenticationInfo?.authenticationBadge?.schema)
                }
                if (!user.industryCertification?.profile?.schema.equals("")) {
                    mNewProfileInfoViewModel.openSchemeUrl(context, user.industryCertification?.profile?.schema)
                }
            }
        }
    }

    /**
     * Called once the server took the newly picked place: the user's place id and the button text
     * take the new values, and the tag view shows them.
     */
    fun onPoiSelected(info: PoiInfo, view: View, user: NewProfileUser, data: ProfileIconButton) {
        // A null or non-numeric id keeps the old place id, while the button text is still
        // replaced.
        info.poiId?.toLongOrNull()?.let { user.baseProfileInfo?.poiInfo?.poiId = it }
        data.text = info.poiName
        (view as? PoiTagView)?.bindUser(data, user)
    }
}
