/*
 * Maps a settings page number to its localized title, read from the given context's resources.
 * Pages 1 to 8 and 10 to 13 each have their own string. Any other number returns an empty string
 * rather than failing, so callers must handle a blank title.
 */
package app.settings.text

import android.content.Context
import com.ss.android.ugc.aweme.R

object TitleProvider {

    fun getTitle(page: Int, context: Context): String {

        return when (page) {
            1 -> {
                context.resources.getString(R.string.account_safety)
            }

            2 -> {
                context.resources.getString(R.string.general_setting)
            }

            3 -> {
                context.resources.getString(R.string.community_regulation)
            }

            4 -> {
                context.resources.getString(R.string.protocol)
            }

            5 -> {
                context.resources.getString(R.string.privacy_policy)
            }

            6 -> {
                context.resources.getString(R.string.about)
            }

            7 -> {
                context.resources.getString(R.string.clear_cache)
            }

            8 -> {
                context.resources.getString(R.string.flow_statistic)
            }

            // There is no branch for 9, so page 9 falls through to the empty string.
            10 -> {
                context.resources.getString(R.string.challenge)
            }

            11 -> {
                context.resources.getString(R.string.business_certificate)
            }
            12 -> {
                context.resources.getString(R.string.sticker)
            }
            13 -> {
                context.resources.getString(R.string.video_report)
            }
            else -> {
                ""
            }
        }
    }
}
