package app.ktv.lyrics.parser

import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.LyricsLineMap
import java.io.File
import java.util.TreeMap

/**
 * Parses word-timed KRC lyrics in their text form: "[start,duration]" then each word as
 * "<offset,duration,0>word", times in milliseconds and offsets from the line's start. For example
 * "[1000,800]<0,300,0>Hel<300,500,0>lo" starts "Hello" at 1000 ms with words "Hel" and "lo" at
 * offsets 0 and 300, lasting 300 and 500 ms. Tag lines such as "[ar:name]" are skipped.
 */
class KrcParser : LyricsParser {

    override fun parse(file: File): LyricsLineMap? {
        val map = TreeMap<Int, LyricsLine>()
        file.forEachLine(Charsets.UTF_8) { raw ->
            parseLine(raw)?.let { map[it.timeMs] = it }
        }
        return if (map.isEmpty()) null else LyricsLineMap(map)
    }

    /** One KRC line (a file's line or a lyrics row of the SEI), or null for a tag or other line. */
    fun parseLine(raw: String): LyricsLine? {
        val line = raw.trim()
        val head = LINE.find(line) ?: return null
        if (head.range.first != 0) return null
        val start = head.groupValues[1].toInt()
        val body = line.substring(head.range.last + 1)
        val words = ArrayList<String>()
        val durations = ArrayList<Int>()
        val marks = WORD.findAll(body).toList()
        marks.forEachIndexed { index, mark ->
            val end = if (index + 1 < marks.size) marks[index + 1].range.first else body.length
            words += body.substring(mark.range.last + 1, end)
            durations += mark.groupValues[2].toInt()
        }
        return LyricsLine().apply {
            timeMs = start
            text = if (words.isEmpty()) body else words.joinToString("")
            if (words.isNotEmpty()) {
                this.words = words.toTypedArray()
                // Each word's own duration, as the lyrics views sweep word by word.
                wordTimes = durations.toIntArray()
            }
        }
    }

    companion object {
        private val LINE = Regex("""\[(\d+),(\d+)]""")
        private val WORD = Regex("""<(\d+),(\d+),\d+>""")
    }
}
