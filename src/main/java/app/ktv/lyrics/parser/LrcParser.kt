package app.ktv.lyrics.parser

import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.LyricsLineMap
import java.io.File
import java.util.TreeMap

/**
 * Parses LRC lyrics: each line holds one or more "[mm:ss.xx]" times followed by the text, e.g.
 * "[00:12.50]hello" starts "hello" at 12500 ms. Tag lines such as "[ar:name]" are skipped.
 */
class LrcParser : LyricsParser {

    override fun parse(file: File): LyricsLineMap? {
        val map = TreeMap<Int, LyricsLine>()
        file.forEachLine(Charsets.UTF_8) { parseInto(map, it) }
        return if (map.isEmpty()) null else LyricsLineMap(map)
    }

    /** Adds LRC text (a file's line or a lyrics row of the SEI) to the map, one entry per time. */
    fun parseInto(map: TreeMap<Int, LyricsLine>, lyrics: String) {
        lyrics.lineSequence().forEach { raw ->
            val line = raw.trim()
            val times = ArrayList<Int>()
            var rest = line
            while (true) {
                val match = TIME.find(rest) ?: break
                if (match.range.first != 0) break
                times += toMillis(match.groupValues[1], match.groupValues[2], match.groupValues[3])
                rest = rest.substring(match.range.last + 1)
            }
            for (time in times) {
                map[time] = LyricsLine().apply {
                    timeMs = time
                    text = rest.trim()
                }
            }
        }
    }

    companion object {
        private val TIME = Regex("""\[(\d+):(\d+)(?:[.:](\d+))?]""")

        /** "01", "02", "5" gives 62500: the fraction counts as tenths, hundredths or thousandths by its length. */
        fun toMillis(minutes: String, seconds: String, fraction: String): Int {
            var millis = minutes.toInt() * 60_000 + seconds.toInt() * 1000
            if (fraction.isNotEmpty()) {
                val digits = fraction.take(3)
                millis += digits.toInt() * when (digits.length) {
                    1 -> 100
                    2 -> 10
                    else -> 1
                }
            }
            return millis
        }
    }
}
