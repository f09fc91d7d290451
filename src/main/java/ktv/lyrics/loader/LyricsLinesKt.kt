package ktv.lyrics.loader

import app.ktv.lyrics.LyricsLine
import java.util.TreeMap

/** The parsed lines in ascending start time. */
fun TreeMap<Int, LyricsLine>.toLyricsLines(): List<LyricsLine> = ArrayList(values)
