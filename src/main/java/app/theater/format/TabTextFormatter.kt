package app.theater.format

import app.theater.album.info.AlbumInfo

/**
 * Texts of the screening page's album cards.
 */
object TabTextFormatter {

    /** The corner of an album card shows either its score or, without one, its tag. */
    object TagHelper {

        /** An album with a score shows the score. */
        @JvmStatic
        fun hasScore(albumInfo: AlbumInfo): Boolean = !albumInfo.score.isNullOrBlank()

        /** The tag: the album's label text, else its first category, else nothing. */
        @JvmStatic
        fun tagText(albumInfo: AlbumInfo): String =
            albumInfo.labelText?.takeIf { it.isNotBlank() }
                ?: albumInfo.categoryStrType.firstOrNull()
                ?: ""
    }
}
