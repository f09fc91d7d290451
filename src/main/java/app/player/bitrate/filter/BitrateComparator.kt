/*
 * Orders bitrate entries ascending by numeric bitrate, so 800 comes before 1200.
 */
package app.player.bitrate.filter

import com.ss.android.ugc.aweme.player.bitrate.api.Bitrate

object BitrateComparator : Comparator<Bitrate> {

    override fun compare(a: Bitrate, b: Bitrate): Int {
        return a.bitrate - b.bitrate
    }
}
