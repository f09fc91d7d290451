/*
 * Turns a song list into an Observable of only the songs whose detail tags contain "effect", in
 * list order.
 */
package app.atmosphere.segments

import app.live.message.AccompanimentSong
import io.reactivex.Observable

object EffectFilter : io.reactivex.functions.Function<List<AccompanimentSong>, Observable<AccompanimentSong>> {

    override fun apply(items: List<AccompanimentSong>): Observable<AccompanimentSong> {
        val effectItems = items.filter { it.songDetail.tags.contains("effect") }
        return Observable.fromIterable(effectItems)
    }
}
