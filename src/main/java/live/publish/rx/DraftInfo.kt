/*
 * Describes the data a draft must supply to be converted into a publish model; only room, anchor
 * and videoPath may be null, and DraftConverter rejects a null videoPath.
 */
package live.publish.rx

import app.live.jsbridge.SaveDraftMethod
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room

interface DraftInfo {

    val room: Room?

    val promotionId: String

    val anchor: User?

    val startTime: Long

    val endTime: Long

    val videoId: String

    val videoPath: String?

    val shoppingExtras: SaveDraftMethod.ShoppingExtras

    val trackExtras: SaveDraftMethod.TrackExtras

    val roomId: String

    val title: String

}
