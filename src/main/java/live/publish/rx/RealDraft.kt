/*
 * Concrete data-class implementation of DraftInfo, whose equality, hashCode and copy cover every
 * constructor property. Fields such as type, roomTime, shootWay, fragmentId and the anchor
 * business fields go beyond the interface and are never read by DraftConverter.
 */
package live.publish.rx

import app.live.jsbridge.SaveDraftMethod
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room

data class RealDraft(
    override val videoPath: String?,
    override val videoId: String,
    override val title: String,
    val type: String,
    override val roomId: String,
    val roomTime: String,
    override val startTime: Long,
    override val endTime: Long,
    val shootWay: String,
    val fragmentId: String,
    val anchorBusinessType: Int,
    val anchorContent: String,
    val anchorTitle: String,
    val anchorSource: Int,
    override val room: Room?,
    override val anchor: User?,
    override val shoppingExtras: SaveDraftMethod.ShoppingExtras,
    override val promotionId: String,
    override val trackExtras: SaveDraftMethod.TrackExtras,
) : DraftInfo
