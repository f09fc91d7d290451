/*
 * Immutable title data: id, text and a show-more flag.
 */
package app.artist.model

data class TitleInfo(val id: Int, val title: String, val showMore: Boolean)
