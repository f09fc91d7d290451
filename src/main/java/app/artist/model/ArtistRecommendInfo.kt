/*
 * Wraps a non-null, read-only list of Artist entries for recommendations.
 */
package app.artist.model

data class ArtistRecommendInfo(
    val list: List<Artist>
)
