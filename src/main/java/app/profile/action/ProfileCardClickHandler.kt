/*
 * Routes clicks on title items to the dialog service by item type; items that are not bold, and
 * types other than 0, 1, 2 and 4, do nothing.
 */
package app.profile.action

import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.model.user.NewProfileUser
import app.live.profile.ProfileDialogService
import app.live.profile.follow.base.ItemClickListener
import app.live.profile.follow.item.ProfileTitleButton
import app.live.room.InteractionViewModel

class ProfileCardClickHandler(val fragment: Fragment, val viewModel: ProfileDialogService) : ItemClickListener<ProfileTitleButton> {
    override fun onItemClick(view: View, user: NewProfileUser, data: ProfileTitleButton) {
        if (!data.bold) {
            return
        }
        when (data.type) {
            // Each branch does nothing once the fragment has lost its context or activity.
            0 -> fragment.context?.let {
                viewModel.showToast(it, user.grade.schema)
            }
            1 -> {
                val room = InteractionViewModel.getOrCreate()?.currentRoom?.value
                // isSelf holds when the current room belongs to this user, so a member viewing
                // their own room sends false.
                val isSelf = room != null && room.ownerUserId == user.baseProfileInfo.id

                fragment.activity?.let {
                    viewModel.sendUserAction(it, "mini_card", user.subscribeInfo?.isMember == true && !isSelf)
                }
            }
            2 -> fragment.context?.let {
                viewModel.showGiftStats(it, user.giftExhibitionInfo)
            }
            4 -> {
                fragment.activity?.let {
                    viewModel.onUserMuted(it)
                }
            }
        }
    }
}
