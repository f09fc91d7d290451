package app.ktv.lyrics.parser

import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.LyricsLineMap
import java.io.File
import java.util.TreeMap

/**
 * Parses word-timed KRC lyrics in their text form: "[start,duration]" then each word as
 * "<offset,duration,0>word", times in milliseconds and offsets from the line's start. For example
 * "[1000,800]<0,300,0>Hel<300,500,0>lo" starts "Hello" at 1000 ms with words "Hel" and "lo" at
 * offsets 0 and 300. Tag lines such as "[ar:name]" are skipped.
 */
class KrcParser : LyricsParser {

    override fun parse(file: File): LyricsLineMap? {
        val map = TreeMap<Int, LyricsLine>()
        file.forEachLine(Charsets.UTF_8) { raw ->
            val line = raw.trim()
            val head = LINE.find(line) ?: return@forEachLine
            if (head.range.first != 0) return@forEachLine
            val start = head.groupValues[1].toInt()
            val body = line.substring(head.range.last + 1)
            val words = ArrayList<String>()
            val offsets = ArrayList<Int>()
            val marks = WORD.findAll(body).toList()
            marks.forEachIndexed { index, mark ->
                val end = if (index + 1 < marks.size) marks[index + 1].range.first else body.length
                words += body.substring(mark.range.last + 1, end)
                offsets += mark.groupValues[1].toInt()
            }
            map[start] = LyricsLine().apply {
                timeMs = start
                text = if (words.isEmpty()) body else words.joinToString("")
                if (words.isNotEmpty()) {
                    this.words = words.toTypedArray()
                    wordTimes = offsets.toIntArray()
                }
            }
        }
        return if (map.isEmpty()) null else LyricsLineMap(map)
    }

    companion object {
        private val LINE = Regex("""\[(\d+),(\d+)]""")
        private val WORD = Regex("""<(\d+),(\d+),\d+>""")
    }
}
