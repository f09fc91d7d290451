/*
 * Keeps lyrics lines in a TreeMap, sorted by integer key.
 */
package app.ktv.lyrics

import java.util.TreeMap

class LyricsLineMap(val lyricsLineInfoTreeMap: TreeMap<Int, LyricsLine>)
