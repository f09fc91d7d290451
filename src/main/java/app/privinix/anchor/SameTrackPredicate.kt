/*
 * Matches any song whose songDetail.songId equals the captured track's; Kotlin == compares with
 * equals, not identity.
 */
package app.privinix.anchor

import app.live.message.AccompanimentSong

internal class SameTrackPredicate(private val track: AccompanimentSong) : (AccompanimentSong) -> Boolean {
    override fun invoke(song: AccompanimentSong): Boolean {
        return song.songDetail.songId == track.songDetail.songId
    }
}
