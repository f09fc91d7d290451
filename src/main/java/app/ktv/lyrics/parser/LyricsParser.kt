package app.ktv.lyrics.parser

import app.ktv.lyrics.LyricsLineMap
import java.io.File

/**
 * Reads a lyrics file into its lines keyed by start time in milliseconds.
 */
interface LyricsParser {
    /** Returns null when the file holds no lyrics line. */
    fun parse(file: File): LyricsLineMap?
}
