/*
 * Describes a named score band with max, min and image url, parsed by Gson or built from the two
 * fixed tables in the companion. getScoreRatings gives seven bands on a 0 to 1 scale, each with an
 * image; getLevelRatings gives three bands on a 0 to 100 scale with an empty url. Each call builds
 * a fresh list, so changing one result does not affect later calls.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class ScoreRatingConfig(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("max")
    var max: Float = 0f,
    @SerializedName("min")
    var min: Float = 0f,
    @SerializedName("url")
    var url: String = "",
) {
    companion object {
        @JvmStatic
        fun getScoreRatings(): List<ScoreRatingConfig> {
            // Ordered from the highest band down; each band's min equals the next band's max, so
            // 1.0 to 0 is covered with no gaps. A score of 0.92 lies between the ss min 0.9 and
            // max 0.95; which band owns a shared edge such as 0.9 depends on how the caller
            // compares.
            val scoreRatings = mutableListOf<ScoreRatingConfig>()
            scoreRatings.add(
                ScoreRatingConfig(
                    "sss",
                    1.0f,
                    0.95f,
                    "http" + "://" + "static-cdn.example" + "/obj/live-android/" + "garvinia_ktv_score_rating_sss.webp"
                )
            )
            scoreRatings.add(
                ScoreRatingConfig(
                    "ss",
                    0.95f,
                    0.9f,
                    "http" + "://" + "static-cdn.example" + "/obj/live-android/" + "garvinia_ktv_score_rating_ss.webp"
                )
            )
            scoreRatings.add(
                ScoreRatingConfig(
                    "s",
                    0.9f,
                    0.85f,
                    "http" + "://" + "static-cdn.example" + "/obj/live-android/" + "garvinia_ktv_score_rating_s.webp"
                )
            )
            scoreRatings.add(
                ScoreRatingConfig(
                    "a",
                    0.85f,
                    0.7f,
                    "http" + "://" + "static-cdn.example" + "/obj/live-android/" + "garvinia_ktv_score_rating_a.webp"
                )
            )
            scoreRatings.add(
                ScoreRatingConfig(
                    "b",
                    0.7f,
                    0.5f,
                    "http" + "://" + "static-cdn.example" + "/obj/live-android/" + "garvinia_ktv_score_rating_b.webp"
                )
            )
            scoreRatings.add(
                ScoreRatingConfig(
                    "c",
                    0.5f,
                    0.3f,
                    "http" + "://" + "static-cdn.example" + "/obj/live-android/" + "garvinia_ktv_score_rating_c.webp"
                )
            )
            scoreRatings.add(
                ScoreRatingConfig(
                    "d",
                    0.3f,
                    0f,
                    "http" + "://" + "static-cdn.example" + "/obj/live-android/" + "garvinia_ktv_score_rating_d.webp"
                )
            )
            return scoreRatings
        }

        @JvmStatic
        fun getLevelRatings(): List<ScoreRatingConfig> {
            // Unlike the score table, these bands stop at 60, so a value of 50 falls in none of
            // them.
            val levelRatings = mutableListOf<ScoreRatingConfig>()
            levelRatings.add(
                ScoreRatingConfig(
                    "perfect",
                    100f,
                    95f
                )
            )
            levelRatings.add(ScoreRatingConfig("great", 95f, 80f))
            levelRatings.add(ScoreRatingConfig("good", 80f, 60f))
            return levelRatings
        }
    }
}
