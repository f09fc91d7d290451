/*
 * Pairs a song with its integer position in a list, with no behaviour.
 */
package app.ktv.audience.songorder.model

import app.live.message.SongInfo

class SongOrderItem(val music: SongInfo, val index: Int)
