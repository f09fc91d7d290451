/*
 * Maps clicks on text items to dialog service actions by type; types 0, 1, 7 and any others are
 * ignored.
 */
package app.profile.action

import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.model.user.NewProfileUser
import app.live.profile.ProfileDialogService
import app.live.profile.follow.base.ItemClickListener
import app.live.profile.follow.item.ProfileTextButton

class ProfileNavigationHandler(val fragment: Fragment, val viewModel: ProfileDialogService) : ItemClickListener<ProfileTextButton> {
    override fun onItemClick(view: View, user: NewProfileUser, data: ProfileTextButton) {
        when (data.type) {
            // Types 2, 3, 4 and 6 pass the fragment's context or activity even when it is null,
            // while 5, 8 and 9 run only with a non-null context.
            2 -> viewModel.showFollowDialog(fragment.context)
            3 -> viewModel.showNewProfileDialog(fragment.activity)
            4 -> viewModel.onUserBlocked(fragment.activity)
            5 -> fragment.context?.let {
                viewModel.showGiftPanel(it)
            }
            6 -> viewModel.onUserReported(fragment.activity)
            8 -> fragment.context?.let {
                viewModel.dismissProfile(it)
            }
            9 -> fragment.context?.let {
                viewModel.showLoading(it)
            }
        }
    }
}
