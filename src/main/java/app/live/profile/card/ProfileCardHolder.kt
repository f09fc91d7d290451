/*
 * Takes a ProfileDataProvider at construction and has only a static ChangeQuickRedirect field in
 * its companion.
 */
package app.live.profile.card

import com.meituan.robust.ChangeQuickRedirect

class ProfileCardHolder(profileViewModel: ProfileDataProvider) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
