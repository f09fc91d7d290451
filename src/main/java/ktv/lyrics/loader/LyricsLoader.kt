/*
 * Loads a song's lyrics from a local file, parses them and reports the outcome through
 * KtvStatsReporter. loadLyricsForPanel unpacks an AccompanimentSong into loadLyrics, which checks
 * the file, picks a format and calls loadFile. loadFile gets a parser from createParser and
 * converts its line map with toLyricsLines. Failures return a result with an empty line list.
 */
package ktv.lyrics.loader

import app.ktv.config.Either
import app.ktv.config.KtvStatsReporter
import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.LyricsParseResult
import app.ktv.lyrics.parser.KrcParser
import app.ktv.lyrics.parser.LrcParser
import app.ktv.lyrics.parser.LyricsParser
import app.live.message.AccompanimentSong
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

object LyricsLoader {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Failed-parse reasons: codes 1 to 3 cover a missing file and are told apart by which input is
     * empty, and code 4 carries the parse error text.
     */
    sealed class LoadStatus(val code: Int, val message: String) {
        object UriEmpty : LoadStatus(1, "uri is empty")
        object LocalPathEmpty : LoadStatus(2, "local path is empty")
        object FileNotFound : LoadStatus(3, "file not exist")
        class Failure(msg: String) : LoadStatus(4, msg)
    }

    fun loadLyrics(musicId: Long, localPath: String, url: String, type: Int): LyricsParseResult {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(musicId, localPath, url, type), this, changeQuickRedirect, false, 73750)
        if (proxyResult.isSupported) {
            return proxyResult.result as LyricsParseResult
        }
        val file = File(localPath)
        if (!file.exists()) {
            // url is checked first, so when both are empty the reason is UriEmpty; FileNotFound
            // needs both non-empty.
            KtvStatsReporter.instance.reportLyricsParse(musicId, url, type, when {
                url.isEmpty() -> LoadStatus.UriEmpty
                localPath.isEmpty() -> LoadStatus.LocalPathEmpty
                else -> LoadStatus.FileNotFound
            })
            return LyricsParseResult(type, mutableListOf())
        }
        // The file extension takes precedence over the given type
        val lyricsType = when {
            // Example: a .krc path passed with type 2 gives 3, so KrcParser is used.
            localPath.endsWith(".lrc") -> 2
            localPath.endsWith(".krc") -> 3
            else -> type
        }

        // Reports carry the caller's type; only a success result takes lyricsType.
        return when (val result = loadFile(file, lyricsType)) {
            is Either.Left -> {
                KtvStatsReporter.instance.reportLyricsParse(musicId, url, type, LoadStatus.Failure(result.a))
                LyricsParseResult(type, mutableListOf())
            }
            is Either.Right -> {
                KtvStatsReporter.instance.reportLyricsParseSuccess(musicId, url, type)
                LyricsParseResult(lyricsType, result.b.toMutableList())
            }
        }
    }

    fun loadLyricsForPanel(musicPanel: AccompanimentSong): LyricsParseResult {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(musicPanel), this, changeQuickRedirect, false, 73752)
        if (proxyResult.isSupported) {
            return proxyResult.result as LyricsParseResult
        }
        val song = musicPanel.songDetail
        val musicId = song.id
        // songName serves as the local path; without lyric URLs url is empty, and url is used only
        // in the reports.
        val localPath = musicPanel.songName
        val url = song.lyricUrlList?.firstOrNull() ?: ""
        val type = song.lyricType
        return loadLyrics(musicId, localPath, url, type)
    }

    private fun createParser(type: Int): LyricsParser? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 73751)
        if (proxyResult.isSupported) {
            return proxyResult.result as LyricsParser?
        }
        // Any type other than 2 or 3 yields null, which loadFile reports as reading nothing.
        return when (type) {
            2 -> LrcParser()
            3 -> KrcParser()
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadFile(file: File, type: Int): Either<String, List<LyricsLine>> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(file, type), this, changeQuickRedirect, false, 73753)
        if (proxyResult.isSupported) {
            return proxyResult.result as Either<String, List<LyricsLine>>
        }
        // A null parser, null map or empty list gives the same Left; an Exception gives its
        // message, or empty text if none.
        return try {
            val parser = createParser(type)
            val value = parser?.parse(file)?.lyricsLineInfoTreeMap?.toLyricsLines()
            if (value.isNullOrEmpty()) {
                Either.Left("read nothing from file or type=$type error")
            } else {
                Either.Right(value)
            }
        } catch (e: Exception) {
            Either.Left(e.message ?: "")
        }
    }
}
