/*
 * Loads a filterable artist index and pages of one artist's songs through the common network API,
 * and publishes each result through LiveData. artistType goes into both requests and also picks
 * the source type of every song built. Song paging keeps songOffset, hasMore, isLoadingSongs and
 * songRequestId in step across calls; a refresh bumps the request id so that responses still in
 * flight are dropped. cachedSongs should be set before songs load, so that each new song can take
 * its pageSize from a cached song.
 */
package app.ktv.artist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ktv.music.stats.KtvLogger
import app.live.android.base.common.util.JsonUtil
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.artist.model.Artist
import app.artist.model.ArtistListResponse
import app.artist.model.ArtistSongListResponse
import app.artist.model.CategoryParams
import app.artist.model.FilterGroup
import app.live.message.AccompanimentSong
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.ktvimpl.base.api.ICommonApi
import io.reactivex.functions.Consumer
import kotlin.math.ceil

class ArtistViewModel : ViewModel() {
    /**
     * Sent with the artist and song requests; 2 yields KTV songs, 3 FRIEND_KTV, anything else
     * PRIVINIX.
     */
    var artistType = 2

    private var artistList = mutableListOf<FilterGroup>()
    private val artistNames = mutableListOf<String>()
    val artistListLiveData = MutableLiveData<Pair<List<FilterGroup>, List<Artist>>>()
    val artistNamesLiveData = MutableLiveData<List<String>>()

    private val songList = mutableListOf<AccompanimentSong>()
    val songListLiveData = MutableLiveData<List<AccompanimentSong>>()
    /** The anchor of the room whose artist pages these are. */
    var anchorId: Long = 0
    var artistId: Long = 0
    private var songOffset: Long = 0
    var artistSongCursor: Long = 0
        private set
    /**
     * False once the server reports no further pages; only a refresh sets it back to true.
     */
    private var hasMore = true
    /**
     * Bumped by each refresh; a response is used only if this still equals the id captured when
     * its request was sent.
     */
    private var songRequestId = 0
    private var isLoadingSongs = false
    internal var cachedSongs: MutableList<AccompanimentSong>? = null

    /** The KTV function type that the artist page's reports carry (as KtvReporter sends it). */
    fun functionType(): String = "co_play_ktv"

    /** The current user's role in the room, as the KTV reports name it. */
    fun userType(): String = KtvLogger.userType

    fun loadArtists(lifecycleOwner: LiveWidget, filterParams: Map<String, String>?) {
        NetworkManager.getInstance().getService(ICommonApi::class.java).getArtistList(artistType, JsonUtil.toJSONString(filterParams))
            .compose<ApiResponse3<ArtistListResponse>>(RxTransformers.applySchedulers())
            .map { apiResponse ->
                val response = apiResponse.data
                // Filter groups are replaced only on an unfiltered load that returns some, so a
                // filtered reload keeps the groups already shown.
                if (filterParams == null) {
                    val filterGroups = response.filterList
                    if (!filterGroups.isNullOrEmpty()) {
                        artistList.clear()
                        artistList.addAll(filterGroups)
                    }
                }

                // Names are rebuilt each load, one per artist set that has artists, matching the
                // order of newArtists.
                artistNames.clear()
                val newArtists = arrayListOf<Artist>()
                val artistSets = response.artistSetList
                if (artistSets != null) {
                    // Sets with a null or empty artist list are skipped, so no name is added
                    // without artists under it.
                    for (artistSet in artistSets.filter { !it.artistList.isNullOrEmpty() }) {
                        artistNames.add(artistSet.index ?: "")
                        val artistSizes = artistSet.artistList
                        val size = artistSizes?.size ?: 0
                        artistSizes?.forEachIndexed { index, artist ->
                            artist.setCategory(artistSet.index ?: "", size, index)
                            newArtists.add(artist)
                        }
                    }
                }

                Pair<List<FilterGroup>, List<Artist>>(artistList, newArtists)
            }.`as`(lifecycleOwner.autoDispose<Pair<List<FilterGroup>, List<Artist>>>())
            .subscribe({ pair ->
                artistNamesLiveData.setValue(artistNames)
                artistListLiveData.setValue(pair)
            }, ArtistListErrorHandler.INSTANCE)
    }

    // Artists are laid out four to a row; stores the item's row flags, span and column.
    private fun Artist.setCategory(name: String, total: Int, position: Int) {
        val modulo = total % 4
        // First position of the last row: for 6 artists ceil(6/4)=2 rows, so (2-1)*4=4 and
        // positions 4 and 5 count as last row; for exactly 4 it is 0, so every item counts as last
        // row.
        val lastRowCount = (ceil(total.toFloat() / 4).toInt() - 1) * 4
        // The final item of a short last row stretches over the empty columns: 6 artists give
        // modulo 2, so position 5 gets span 4-2+1=3.
        val span = if (modulo != 0 && position == total - 1) (4 - modulo + 1) else 1
        // Reuses the artist's CategoryParams or creates one and attaches it before filling it.
        val category = this.category ?: CategoryParams().apply {
            this@setCategory.category = this
        }
        val isFirstRow = position < 4
        val isLastRow = position >= lastRowCount
        val col = position % 4

        category.setCategory(name, isFirstRow, isLastRow, span, col)
    }

    fun loadArtistSongs(lifecycleOwner: LiveWidget, isRefresh: Boolean, artistId: Long, songSource: String) {
        // A refresh resets paging and runs even while a load is pending; the bumped id makes that
        // older response be discarded.
        if (isRefresh) {
            songOffset = 0
            hasMore = true
            songList.clear()
            songRequestId++
        } else if (isLoadingSongs) {
            return
        }
        if (!hasMore) {
            return
        }
        val requestId = songRequestId
        isLoadingSongs = true

        // Requests a page of 20 songs starting at songOffset.
        NetworkManager.getInstance().getService(ICommonApi::class.java).getArtistSongList(artistId, artistType, songOffset, 20)
            .compose<ApiResponse3<ArtistSongListResponse>>(RxTransformers.applySchedulers())
            .map { apiResponse ->
                if (requestId != songRequestId) {
                    // A stale response yields an empty list, which the subscriber ignores, so it
                    // touches neither offset nor list.
                    return@map emptyList<AccompanimentSong>()
                }
                val response = apiResponse.data
                // The offset advances by the page size of 20, not by the number of songs returned.
                songOffset += 20
                hasMore = response.hasMore

                response.songList?.map { song ->
                    AccompanimentSong(song,
                        1,
                        fromRequestType = songSource,
                        source = getSourceType())
                }.orEmpty()
            }
            .doFinally {
                // Only the current request clears the flag, so a stale request ending late cannot
                // unlock a newer one's load.
                if (requestId == songRequestId) {
                    isLoadingSongs = false
                }
            }
            .`as`(lifecycleOwner.autoDispose<List<AccompanimentSong>>())
            .subscribe({ songs ->
                if (songs.isNotEmpty()) {
                    songs.forEach {
                        restoreHighlight(it)
                    }
                    songList.addAll(songs)
                    // Publishes the whole accumulated list, not only the new page.
                    songListLiveData.setValue(songList)
                }
            }, ArtistSongErrorHandler.INSTANCE)
    }

    // Takes the state over from the first cached song with the same id.
    private fun restoreHighlight(music: AccompanimentSong) {
        cachedSongs?.let { songs ->
            for (cached in songs) {
                // Only pageSize is copied over from the cached song.
                if (cached.songDetail.id == music.songDetail.id) {
                    music.pageSize = cached.pageSize
                    break
                }
            }
        }
    }

    fun setCachedSongs(songs: MutableList<AccompanimentSong>?) {
        this.cachedSongs = songs
    }

    private fun getSourceType(): AccompanimentSong.SourceType {
        // Type 2, the default, maps to KTV and 3 to FRIEND_KTV; any other value maps to PRIVINIX.
        return when(artistType) {
            2 -> AccompanimentSong.SourceType.KTV
            3 -> AccompanimentSong.SourceType.FRIEND_KTV
            else -> AccompanimentSong.SourceType.PRIVINIX
        }
    }

    /**
     * A single shared instance, since the constructor is private; accept does nothing with the
     * error it gets.
     */
    class ArtistListErrorHandler<T> private constructor(): Consumer<T> {
        companion object {
            val INSTANCE = ArtistListErrorHandler<Any>()
        }

        override fun accept(r: T) {
        }
    }

    /**
     * Same shape as ArtistListErrorHandler; after a song error, doFinally still clears
     * isLoadingSongs for the current request.
     */
    class ArtistSongErrorHandler<T> private constructor(): Consumer<T> {
        companion object {
            val INSTANCE = ArtistSongErrorHandler<Any>()
        }

        override fun accept(r: T) {
        }
    }
}
