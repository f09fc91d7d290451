package app.teen.mode3

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.model.User

/**
 * Helpers of the teen profile pages.
 */
object TeenModeManagerHolder {
    /**
     * Shows the teen [user]'s age on [tagView] (teen_profile_age, or teen_profile_age_over_18 from
     * 18 on); the tag is hidden when the profile has no age.
     */
    fun setUpAgeTag(tagView: TextView, user: User) {
        val age = user.age
        if (age <= 0) {
            tagView.visibility = View.GONE
            return
        }
        tagView.visibility = View.VISIBLE
        tagView.text = if (age >= 18) {
            tagView.context.getString(R.string.teen_profile_age_over_18)
        } else {
            tagView.context.getString(R.string.teen_profile_age, age)
        }
    }
}
