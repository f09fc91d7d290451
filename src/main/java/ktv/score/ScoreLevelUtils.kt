/*
 * Maps scores to levels taken from live config lists. findScoreLevel returns the name and image
 * URL of the first level whose inclusive min..max range holds the score. findRateDrawable does the
 * same for integer sentence rates and then looks up a local drawable by level name. Both return
 * null when no range matches.
 */
package ktv.score

import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

object ScoreLevelUtils {

    /**
     * Only the names good, great and perfect have drawables. Any other config name makes
     * findRateDrawable return null.
     */
    val scoreDrawables: Map<String, Int> = mapOf(
        "good" to R.drawable.garvinia_ktv_score_good,
        "great" to R.drawable.garvinia_ktv_score_great,
        "perfect" to R.drawable.garvinia_ktv_score_perfect
    )

    @JvmStatic
    fun findScoreLevel(score: Float): Pair<String, String?>? {
        LiveConfigSettingKeys.LIVE_KTV_SCORE_LEVEL_CONFIG.value.forEach { scoreLevel ->
            if (score <= scoreLevel.max && score >= scoreLevel.min) {
                return Pair(scoreLevel.name, scoreLevel.url)
            }
        }
        return null
    }

    @JvmStatic
    fun findRateDrawable(rate: Int): Int? {
        LiveConfigSettingKeys.LIVE_KTV_SENTENCE_RATE_CONFIG.value.forEach { scoreLevel ->
            if (rate.toFloat() <= scoreLevel.max && rate >= scoreLevel.min) {
                return scoreDrawables[scoreLevel.name]
            }
        }
        return null
    }
}
