/*
 * A Dialog that keeps the room, an optional user and presenter, the anchor's ids and live id, a
 * category and an optional DataCenter as read-only properties.
 */
package live.gift

import android.app.Dialog
import android.content.Context
import app.user.model2.UserInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import g.a.a.b.gift.presenter.PresenterMarker

class GiftAlertDialog(
    context: Context,
    val room: Room,
    val user: UserInfo?,
    val presenter: PresenterMarker?,
    val anchorId: Long,
    val anchorLiveId: String?,
    val anchorOwnerId: Long,
    val category: String?,
    val dataCenter: DataCenter?
) : Dialog(context)
