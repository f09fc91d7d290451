/*
 * Maps a container from_type to a string resource and reads it from the given context.
 */
package app.core.main.feature.module.carplay.setting.helper.title

import android.content.Context
import com.ss.android.ugc.aweme.R

/** The title of a settings sub-page, by the container's from_type. */
object CarplayTitleProvider {
    @JvmStatic
    fun getTitle(fromType: Int, context: Context): String {
        // Types that are not listed, such as 7 or 9, return an empty title without reading a
        // resource.
        val res = when (fromType) {
            1 -> R.string.d_setting_title_account
            2 -> R.string.d_setting_title_general
            3 -> R.string.d_setting_title_community
            4 -> R.string.d_setting_title_user_agreement
            5 -> R.string.d_setting_title_privacy
            6 -> R.string.d_setting_title_about
            8 -> R.string.d_setting_title_data_usage
            10 -> R.string.d_setting_title_challenge
            11 -> R.string.d_setting_title_certification
            else -> return ""
        }
        return context.getString(res)
    }
}
