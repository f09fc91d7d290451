/*
 * Loads a room's banners for a position as an Observable, and shows one banner using a Context.
 */
package app.ui.banner

import android.content.Context
import app.live.model3.BannerInRoom
import io.reactivex.Observable

interface BannerRepository {
    fun loadBanners(roomId: Long, position: Int): Observable<BannerData>

    fun showBanner(context: Context, banner: BannerInRoom)
}
