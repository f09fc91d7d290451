/*
 * Holds a linked guest's seat index, nickname, avatar and match effect, plus a mutable type that
 * starts at 0.
 */
package app.live.seat.animation

import app.linker.model.MatchEffect
import com.bytedance.android.live.base.model.ImageModel

class LinkSucInfo(val seatIndex: Int, val nickName: String?, val avatarModel: ImageModel?, val matchEffect: MatchEffect?) {
    var type: Int = 0
}
