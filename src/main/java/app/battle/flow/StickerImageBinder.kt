/*
 * Shows the big crown animation on a seat ranked first, or the big poop animation on one ranked
 * last, loaded and autoplayed through Fresco. Anchor seats and seats with neither rank are left
 * unchanged.
 */
package app.battle.flow

import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import app.live.config.GuestBattleResources

internal object StickerImageBinder : (GuestBattleSeatView) -> Unit {

    override fun invoke(guestBattleSeatView: GuestBattleSeatView) {
        var imgUrl: String? = ""
        val seatInfo = guestBattleSeatView.seatInfo
        // First place takes precedence if a seat is flagged both first and last.
        if (seatInfo?.isRankFirst == true) {
            imgUrl = GuestBattleResources.getBigCrownAnimation()
        } else if (seatInfo?.isRankLast == true) {
            imgUrl = GuestBattleResources.getBigPoopAnimation()
        }

        // A missing or empty URL from resources also leaves the seat untouched.
        if (!guestBattleSeatView.isAnchorGuest() && !imgUrl.isNullOrEmpty()) {
            guestBattleSeatView.avatarImage.controller = Fresco.newDraweeControllerBuilder()
                .setUri(imgUrl)
                .setAutoPlayAnimations(true)
                .setControllerListener(GuestBattleImageListener(guestBattleSeatView))
                .build()
            guestBattleSeatView.avatarImage.visibility = View.VISIBLE
        }
    }
}
