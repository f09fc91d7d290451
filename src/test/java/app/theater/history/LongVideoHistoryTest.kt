package app.theater.history

import app.theater.album.info.EpisodeType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class LongVideoHistoryTest {
    private val gson = Gson()

    @Test
    fun albumTypeMapsKnownCodesAndFallsBackToMovie() {
        val tv = gson.fromJson("""{"album_type":2,"has_update":false}""", LongVideoHistory::class.java)
        assertEquals(EpisodeType.TV, tv.albumType)

        val children = gson.fromJson("""{"album_type":13,"has_update":true}""", LongVideoHistory::class.java)
        assertEquals(EpisodeType.CHILDREN, children.albumType)

        val unknown = gson.fromJson("""{"album_type":6,"has_update":false}""", LongVideoHistory::class.java)
        assertEquals(EpisodeType.MOVIE, unknown.albumType)
    }
}
