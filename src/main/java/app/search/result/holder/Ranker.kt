/*
 * Contract that maps a MusicInfo to an integer rank.
 */
package app.search.result.holder

import app.music.model.MusicInfo

interface Ranker {
   fun rank(musicInfo: MusicInfo): Int
}
